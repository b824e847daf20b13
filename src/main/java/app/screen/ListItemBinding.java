/*
 * Wraps the screen_list layout so its title text, list and two further text views are found once
 * and held as fields. inflate builds the tree without attaching it, adds it to the parent by hand
 * only when asked, and passes it to bind. bind either returns a complete binding or throws, naming
 * the first ID it could not find.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lorrinex.magiablanca.hechizosmagiablanca.R;

public final class ListItemBinding {
    private final LinearLayout rootView;
    /**
     * Field names differ from their IDs: textTitle holds R.id.textListTitle, recyclerList holds
     * R.id.recyclerItems, textOne holds R.id.textListOne and textTwo holds R.id.textStatus.
     */
    public final TextView textTitle;
    public final TextView textOne;
    public final RecyclerView recyclerList;
    public final TextView textTwo;

    private ListItemBinding(LinearLayout rootView, TextView textTitle, RecyclerView recyclerList, TextView textOne, TextView textTwo) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.recyclerList = recyclerList;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    /**
     * id always holds the ID just tried, so the throw below names the first missing view; with
     * textListOne absent, id is R.id.textListOne when the throw is reached.
     */
    public static ListItemBinding bind(View rootView) {
        int id = R.id.textListTitle;
        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle != null) {
            id = R.id.recyclerItems;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList != null) {
                id = R.id.textListOne;
                TextView textOne = ViewBindings.findChildViewById(rootView, id);
                if (textOne != null) {
                    id = R.id.textStatus;
                    TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                    if (textTwo != null) {
                        // A root that is not a LinearLayout fails here with ClassCastException,
                        // not with the missing-view error.
                        return new ListItemBinding((LinearLayout) rootView, textTitle, recyclerList, textOne, textTwo);
                    }
                }
            }
        }

        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.screen_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
