/*
 * Holds two compile-time int constants, firstId and secondId, as static members.
 */
package resources;

public abstract class ViewIds {
    public static final int firstId = 2131296820;
    public static final int secondId = 2131296975;
}
