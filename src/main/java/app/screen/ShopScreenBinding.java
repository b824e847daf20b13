/*
 * Finds the nineteen required child views of the screen_shop layout once and keeps them as public
 * fields, with the root RelativeLayout reachable through getRoot. inflate creates the view tree
 * unattached, adds it to the parent only when asked, and hands it to bind. bind looks the IDs up
 * one after another and builds the object only if every lookup succeeds; otherwise it throws with
 * the resource name of the first ID that came back null. Several IDs here, such as textTitle,
 * linearTop, button and the five star buttons, are also looked up by SpellScreenBinding under its
 * own root.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lorrinex.magiablanca.hechizosmagiablanca.R;

/**
 * Binding for screen_shop. Field names differ from the IDs they hold: textHeader is textTitle,
 * ratePanel is linearTop, rateStarsPanel is linearLeft, buttonAction is button, imageIcon is
 * imageLeft, rateStar1 to rateStar5 are buttonFirst to buttonFifth, and rateHint is textOne.
 * Search by ID, not by field name, when changing the layout.
 */
public final class ShopScreenBinding {
    /**
     * The order these fields are declared in has no effect; the constructor assigns each one from
     * its parameter, and bind passes the stars first to fifth into rateStar1 to rateStar5.
     */
    public final ImageButton rateStar5;
    public final ImageButton rateStar4;
    public final ImageButton rateStar1;
    public final ImageButton rateStar2;
    public final ImageButton rateStar3;
    public final ImageView imageIcon;
    public final LinearLayout ratePanel;
    public final LinearLayout rateStarsPanel;
    public final RelativeLayout relativeFooter;
    public final RecyclerView recyclerList;
    private final RelativeLayout rootView;
    /**
     * This is a plain ScrollView, whereas SpellScreenBinding expects a NestedScrollView under the
     * same R.id.scrollView; a layout that supplies the other class fails this lookup with
     * ClassCastException at the assignment, not with the missing-view error.
     */
    public final ScrollView scrollView;
    public final TextView rateHint;
    public final Button buttonAction;
    public final TextView textDetail;
    public final TextView textFooter;
    public final TextView textHeader;
    public final TextView textLabel;
    public final TextView textStatus;
    public final TextView textSummary;

    /**
     * Arguments are matched by position only, and many share a type (seven TextViews, five
     * ImageButtons), so swapping two in bind still compiles but ties a field to the wrong view.
     */
    private ShopScreenBinding(RelativeLayout rootView, TextView textHeader, LinearLayout ratePanel, LinearLayout rateStarsPanel, TextView textSummary, Button buttonAction, TextView textDetail, TextView textFooter, ScrollView scrollView, ImageView imageIcon, TextView textLabel, RelativeLayout relativeFooter, ImageButton rateStar1, ImageButton rateStar2, ImageButton rateStar3, ImageButton rateStar4, ImageButton rateStar5, TextView rateHint, TextView textStatus, RecyclerView recyclerList) {
        this.rootView = rootView;
        this.textHeader = textHeader;
        this.ratePanel = ratePanel;
        this.rateStarsPanel = rateStarsPanel;
        this.textSummary = textSummary;
        this.buttonAction = buttonAction;
        this.textDetail = textDetail;
        this.textFooter = textFooter;
        this.scrollView = scrollView;
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
        this.relativeFooter = relativeFooter;
        this.rateStar1 = rateStar1;
        this.rateStar2 = rateStar2;
        this.rateStar3 = rateStar3;
        this.rateStar4 = rateStar4;
        this.rateStar5 = rateStar5;
        this.rateHint = rateHint;
        this.textStatus = textStatus;
        this.recyclerList = recyclerList;
    }

    /**
     * Succeeds only when all nineteen lookups return a view; the first null ends the nesting and
     * falls through to the throw. Example: if every view is present except textFooter, id was last
     * set to R.id.textFooter, so the message ends with that ID's full resource name.
     */
    public static ShopScreenBinding bind(View rootView) {
        // id starts at the first ID, so a failure on the very first lookup is still reported
        // correctly.
        int id = R.id.textTitle;
        // Each lookup states its ID twice, once in the id assignment and once in the call; when
        // adding or renaming a view both must change together, or the error names a different view
        // from the one that is missing.
        TextView textHeader = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textHeader != null) {
            id = R.id.linearTop;
            LinearLayout ratePanel = ViewBindings.findChildViewById(rootView, R.id.linearTop);
            if (ratePanel != null) {
                id = R.id.linearLeft;
                LinearLayout rateStarsPanel = ViewBindings.findChildViewById(rootView, R.id.linearLeft);
                if (rateStarsPanel != null) {
                    id = R.id.textSummary;
                    TextView textSummary = ViewBindings.findChildViewById(rootView, R.id.textSummary);
                    if (textSummary != null) {
                        id = R.id.button;
                        Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.button);
                        if (buttonAction != null) {
                            id = R.id.textDetail;
                            TextView textDetail = ViewBindings.findChildViewById(rootView, R.id.textDetail);
                            if (textDetail != null) {
                                id = R.id.textFooter;
                                TextView textFooter = ViewBindings.findChildViewById(rootView, R.id.textFooter);
                                if (textFooter != null) {
                                    id = R.id.scrollView;
                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                    if (scrollView != null) {
                                        id = R.id.imageLeft;
                                        ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.imageLeft);
                                        if (imageIcon != null) {
                                            id = R.id.textLabel;
                                            TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.textLabel);
                                            if (textLabel != null) {
                                                id = R.id.relativeFooter;
                                                RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, R.id.relativeFooter);
                                                if (relativeFooter != null) {
                                                    // Each of the five star buttons is required on its
                                                    // own, so a layout with fewer than five stars cannot
                                                    // be bound.
                                                    id = R.id.buttonFirst;
                                                    ImageButton rateStar1 = ViewBindings.findChildViewById(rootView, R.id.buttonFirst);
                                                    if (rateStar1 != null) {
                                                        id = R.id.buttonSecond;
                                                        ImageButton rateStar2 = ViewBindings.findChildViewById(rootView, R.id.buttonSecond);
                                                        if (rateStar2 != null) {
                                                            id = R.id.buttonThird;
                                                            ImageButton rateStar3 = ViewBindings.findChildViewById(rootView, R.id.buttonThird);
                                                            if (rateStar3 != null) {
                                                                id = R.id.buttonFourth;
                                                                ImageButton rateStar4 = ViewBindings.findChildViewById(rootView, R.id.buttonFourth);
                                                                if (rateStar4 != null) {
                                                                    id = R.id.buttonFifth;
                                                                    ImageButton rateStar5 = ViewBindings.findChildViewById(rootView, R.id.buttonFifth);
                                                                    if (rateStar5 != null) {
                                                                        id = R.id.textOne;
                                                                        // Field rateHint holds R.id.textOne.
                                                                        TextView rateHint = ViewBindings.findChildViewById(rootView, R.id.textOne);
                                                                        if (rateHint != null) {
                                                                            // textStatus keeps its ID name here, while
                                                                            // ListItemBinding exposes the same R.id.textStatus
                                                                            // as textTwo.
                                                                            id = R.id.textStatus;
                                                                            TextView textStatus = ViewBindings.findChildViewById(rootView, R.id.textStatus);
                                                                            if (textStatus != null) {
                                                                                id = R.id.recyclerList;
                                                                                RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recyclerList);
                                                                                if (recyclerList != null) {
                                                                                    // The root must be a RelativeLayout, or this cast
                                                                                    // throws ClassCastException.
                                                                                    return new ShopScreenBinding((RelativeLayout) rootView, textHeader, ratePanel, rateStarsPanel, textSummary, buttonAction, textDetail, textFooter, scrollView, imageIcon, textLabel, relativeFooter, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5, rateHint, textStatus, recyclerList);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ShopScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets layout parameters from it, but attaching is off here,
        // so inflate returns the layout's own root rather than parent; parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.screen_shop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the same view bind received, typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
