/*
 * Binds the screen_spellitem layout, whose root RelativeLayout must contain one TextView with
 * R.id.textItemTitle, exposed as textTitle. inflate creates the tree unattached, optionally adds
 * it to the parent, and passes it to bind, which throws naming that ID when the view is missing.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import lorrinex.magiablanca.hechizosmagiablanca.R;

public final class SpellItemBinding {
    private final RelativeLayout rootView;
    public final TextView textTitle;

    private SpellItemBinding(RelativeLayout rootView, TextView textTitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
    }

    public static SpellItemBinding bind(View rootView) {
        // With a single lookup, no running id variable is needed; the same constant appears in the
        // lookup and in the error.
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textItemTitle);
        if (textTitle != null) {
            // A root of another type throws ClassCastException here.
            return new SpellItemBinding((RelativeLayout) rootView, textTitle);
        } else {
            String name = rootView.getResources().getResourceName(R.id.textItemTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    public static SpellItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.screen_spellitem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
