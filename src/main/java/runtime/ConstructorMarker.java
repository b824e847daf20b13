package runtime;

/**
 * Marks the constructors that take a default-argument mask, so their signature differs from the
 * plain ones. Never instantiated; callers pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
