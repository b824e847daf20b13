/*
 * Finds the twenty-eight required child views of the screen_spell layout once and keeps them as
 * public fields named after their IDs; they include the third-party SnowfallView and
 * FadingEdgeLayout, the app's RotateLoading and a WebView. inflate builds the tree unattached,
 * adds it to the parent only when asked, and passes it to bind. bind runs the lookups in a fixed
 * order and records each ID before trying it; on the first null it throws with that ID's resource
 * name. Only when all lookups succeed does it call the private constructor, so every field of a
 * returned binding is non-null.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.jetradarmobile.snowfall.SnowfallView;

import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the views of one
 * inflated tree; inflating again needs a new binding.
 */
public final class SpellScreenBinding {
    /**
     * Unlike ShopScreenBinding, field names here match their IDs, so R.id.button is button and
     * R.id.textOne is textOne.
     */
    public final Button button;
    public final ImageButton buttonFifth;
    public final ImageButton buttonFirst;
    public final ImageButton buttonFourth;
    public final ImageButton buttonSecond;
    public final ImageButton buttonThird;
    public final CardView cardView;
    public final RelativeLayout containerRelative;
    /**
     * fadingEdgeLayout and snowfallView use library classes, so the casts in bind need those
     * libraries on the classpath.
     */
    public final FadingEdgeLayout fadingEdgeLayout;
    public final ImageView imageBackground;
    public final ImageView imageIcon;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final LinearLayout linearLeft;
    public final LinearLayout linearRight;
    public final LinearLayout linearTop;
    public final RelativeLayout relativeBottom;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final SeekBar seekBar;
    /**
     * This is a NestedScrollView, while ShopScreenBinding binds the same R.id.scrollView as a
     * ScrollView; each layout must declare the class its own binding expects.
     */
    public final NestedScrollView scrollView;
    public final SnowfallView snowfallView;
    /**
     * RotateLoading comes from the app's main package, not from a library; the view at
     * R.id.rotateLoading must be that class or a subclass of it.
     */
    public final RotateLoading rotateLoading;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTitle;
    public final TextView textTwo;
    public final WebView webView;

    /**
     * Parameters are positional and repeat types heavily (five TextViews, five ImageButtons, four
     * ImageViews, three LinearLayouts, and three RelativeLayouts counting the root), so the
     * argument order in bind must follow this list exactly; a swap compiles and quietly binds the
     * wrong view.
     */
    private SpellScreenBinding(RelativeLayout rootView, TextView textTitle, ImageView imageIcon, SnowfallView snowfallView, RelativeLayout containerRelative, ImageView imageBackground, LinearLayout linearTop, CardView cardView, RelativeLayout relativeBottom, LinearLayout linearLeft, LinearLayout linearRight, FadingEdgeLayout fadingEdgeLayout, Button button,
                               NestedScrollView scrollView, ImageView imageLeft, ImageView imageRight, RecyclerView recyclerView, RotateLoading rotateLoading, SeekBar seekBar, ImageButton buttonFirst, ImageButton buttonSecond, ImageButton buttonThird, ImageButton buttonFourth, ImageButton buttonFifth, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, WebView webView) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.snowfallView = snowfallView;
        this.containerRelative = containerRelative;
        this.imageBackground = imageBackground;
        this.linearTop = linearTop;
        this.cardView = cardView;
        this.relativeBottom = relativeBottom;
        this.linearLeft = linearLeft;
        this.linearRight = linearRight;
        this.fadingEdgeLayout = fadingEdgeLayout;
        this.button = button;
        this.scrollView = scrollView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.recyclerView = recyclerView;
        this.rotateLoading = rotateLoading;
        this.seekBar = seekBar;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.buttonFifth = buttonFifth;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.webView = webView;
    }

    /**
     * Each nested block runs only if the previous lookup found its view, so the checks stop at the
     * first gap. Example: if only seekBar is missing, the eighteen lookups up to it run, and id is
     * R.id.seekBar when control falls out of the nesting. The five star buttons, the four text
     * views and webView are then never looked up.
     */
    public static SpellScreenBinding bind(View rootView) {
        // Starting id at the first ID keeps the message right even when textTitle is absent.
        int id = R.id.textTitle;
        // The ID is written twice per step, once into id and once in the call; both must change
        // together, or the error names the wrong view.
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle != null) {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
            if (imageIcon != null) {
                id = R.id.snowfallView;
                // findChildViewById is generic and returns whatever view has the ID; the cast to
                // SnowfallView happens at this assignment. A different class under that ID
                // therefore throws ClassCastException instead of reaching the missing-view error,
                // and the same holds for every typed lookup here.
                SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, R.id.snowfallView);
                if (snowfallView != null) {
                    id = R.id.containerRelative;
                    RelativeLayout containerRelative = ViewBindings.findChildViewById(rootView, R.id.containerRelative);
                    if (containerRelative != null) {
                        id = R.id.imageBackground;
                        ImageView imageBackground = ViewBindings.findChildViewById(rootView, R.id.imageBackground);
                        if (imageBackground != null) {
                            id = R.id.linearTop;
                            LinearLayout linearTop = ViewBindings.findChildViewById(rootView, R.id.linearTop);
                            if (linearTop != null) {
                                id = R.id.cardView;
                                CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
                                if (cardView != null) {
                                    id = R.id.relativeBottom;
                                    RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, R.id.relativeBottom);
                                    if (relativeBottom != null) {
                                        id = R.id.linearLeft;
                                        LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, R.id.linearLeft);
                                        if (linearLeft != null) {
                                            id = R.id.linearRight;
                                            LinearLayout linearRight = ViewBindings.findChildViewById(rootView, R.id.linearRight);
                                            if (linearRight != null) {
                                                id = R.id.fadingEdgeLayout;
                                                // FadingEdgeLayout is required like every other view
                                                // here, so the layout cannot drop it without this
                                                // class changing too.
                                                FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, R.id.fadingEdgeLayout);
                                                if (fadingEdgeLayout != null) {
                                                    id = R.id.button;
                                                    Button button = ViewBindings.findChildViewById(rootView, R.id.button);
                                                    if (button != null) {
                                                        id = R.id.scrollView;
                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                        if (scrollView != null) {
                                                            id = R.id.imageLeft;
                                                            ImageView imageLeft = ViewBindings.findChildViewById(rootView, R.id.imageLeft);
                                                            if (imageLeft != null) {
                                                                id = R.id.imageRight;
                                                                ImageView imageRight = ViewBindings.findChildViewById(rootView, R.id.imageRight);
                                                                if (imageRight != null) {
                                                                    id = R.id.recyclerView;
                                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                                                    if (recyclerView != null) {
                                                                        id = R.id.rotateLoading;
                                                                        RotateLoading rotateLoading = ViewBindings.findChildViewById(rootView, R.id.rotateLoading);
                                                                        if (rotateLoading != null) {
                                                                            id = R.id.seekBar;
                                                                            // The SeekBar is only located here; nothing in this
                                                                            // class sets its range or listener, which is left to
                                                                            // the code that uses the binding.
                                                                            SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
                                                                            if (seekBar != null) {
                                                                                id = R.id.buttonFirst;
                                                                                // Star buttons are checked first to fifth;
                                                                                // R.id.buttonFirst to R.id.buttonFifth are the same
                                                                                // IDs that ShopScreenBinding binds as rateStar1 to
                                                                                // rateStar5.
                                                                                ImageButton buttonFirst = ViewBindings.findChildViewById(rootView, R.id.buttonFirst);
                                                                                if (buttonFirst != null) {
                                                                                    id = R.id.buttonSecond;
                                                                                    ImageButton buttonSecond = ViewBindings.findChildViewById(rootView, R.id.buttonSecond);
                                                                                    if (buttonSecond != null) {
                                                                                        id = R.id.buttonThird;
                                                                                        ImageButton buttonThird = ViewBindings.findChildViewById(rootView, R.id.buttonThird);
                                                                                        if (buttonThird != null) {
                                                                                            id = R.id.buttonFourth;
                                                                                            ImageButton buttonFourth = ViewBindings.findChildViewById(rootView, R.id.buttonFourth);
                                                                                            if (buttonFourth != null) {
                                                                                                id = R.id.buttonFifth;
                                                                                                ImageButton buttonFifth = ViewBindings.findChildViewById(rootView, R.id.buttonFifth);
                                                                                                if (buttonFifth != null) {
                                                                                                    id = R.id.textOne;
                                                                                                    // This is the same R.id.textOne that
                                                                                                    // ShopScreenBinding exposes as rateHint.
                                                                                                    TextView textOne = ViewBindings.findChildViewById(rootView, R.id.textOne);
                                                                                                    if (textOne != null) {
                                                                                                        id = R.id.textTwo;
                                                                                                        // textTwo to textFour follow textOne in order;
                                                                                                        // adding another text view would need a new lookup
                                                                                                        // here and a new constructor parameter.
                                                                                                        TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.textTwo);
                                                                                                        if (textTwo != null) {
                                                                                                            id = R.id.textThree;
                                                                                                            TextView textThree = ViewBindings.findChildViewById(rootView, R.id.textThree);
                                                                                                            if (textThree != null) {
                                                                                                                id = R.id.textFour;
                                                                                                                TextView textFour = ViewBindings.findChildViewById(rootView, R.id.textFour);
                                                                                                                if (textFour != null) {
                                                                                                                    id = R.id.webView;
                                                                                                                    // webView is the last check, so it is reported
                                                                                                                    // missing only after the other twenty-seven views
                                                                                                                    // were found.
                                                                                                                    WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                                                                                                                    if (webView != null) {
                                                                                                                        // The root itself is not looked up; it is cast to
                                                                                                                        // RelativeLayout, so a screen_spell layout whose
                                                                                                                        // root has another type throws ClassCastException.
                                                                                                                        return new SpellScreenBinding((RelativeLayout) rootView, textTitle, imageIcon, snowfallView, containerRelative, imageBackground, linearTop, cardView, relativeBottom, linearLeft, linearRight, fadingEdgeLayout, button, scrollView, imageLeft, imageRight, recyclerView, rotateLoading, seekBar, buttonFirst, buttonSecond, buttonThird, buttonFourth, buttonFifth, textOne, textTwo, textThree, textFour, webView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by every failed lookup; getResourceName gives the full package:type/entry name,
        // which ends in id/webView when the last check failed.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static SpellScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attaching off, parent only supplies layout parameters; the optional addView below
        // attaches the root, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.screen_spell, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the view bind was given, already cast to RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
