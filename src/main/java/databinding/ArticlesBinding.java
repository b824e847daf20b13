/*
 * Binds the articles layout. inflate inflates R.layout.articles and passes it to bind, which finds
 * headerImage, titleText, loadingView and recyclerList under the root. The lookups are nested, so
 * the first missing view leaves id naming it and falls through to one NullPointerException
 * carrying its resource name. getRoot returns the root cast to RelativeLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lorrinex.magiablanca.hechizosmagiablanca.R;

/**
 * Binding for the articles layout: the blurred header image, its title, the loading view and the
 * list. All four are required, as in the app/screen bindings.
 */
public final class ArticlesBinding {
    private final RelativeLayout rootView;
    public final ImageView headerImage;
    public final TextView titleText;
    /**
     * This field has the plain View type, so any view class may carry the loadingView id here.
     */
    public final View loadingView;
    public final RecyclerView recyclerList;

    private ArticlesBinding(RelativeLayout rootView, ImageView headerImage, TextView titleText, View loadingView, RecyclerView recyclerList) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.recyclerList = recyclerList;
    }

    public static ArticlesBinding bind(View rootView) {
        int id = R.id.headerImage;
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.loadingView;
                View loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.recyclerList;
                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerList != null) {
                        // The cast runs only after all four lookups succeed, so a root that is not
                        // a RelativeLayout raises ClassCastException rather than the missing-view
                        // error.
                        return new ArticlesBinding((RelativeLayout) rootView, headerImage, titleText, loadingView, recyclerList);
                    }
                }
            }
        }

        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ArticlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the new view rather than parent, and bind needs that view
        // as its root. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.articles, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
