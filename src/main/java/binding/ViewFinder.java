package binding;

import android.view.View;

/**
 * Looks up a view by id under the given root, the root included. Returns null when absent, so the
 * bindings can report the missing id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findById(View root, int id) {
        return root.findViewById(id);
    }
}
