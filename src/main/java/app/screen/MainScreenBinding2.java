package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sofakingforever.stars.AnimatedStarsView;

import lorrinex.magiablanca.hechizosmagiablanca.BlurView;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;

/**
 * Holds direct references to the views of one inflated layout so callers avoid repeated id
 * lookups. Every public field is non-null once bind returns, because bind throws before the
 * constructor runs if any view is absent.
 */
public final class MainScreenBinding2 {
    /**
     * Exposed only through getRoot. It is the same object as eleventhPanel, since bind passes the
     * root view for both parameters.
     */
    private final RelativeLayout rootLayout;

    public final EditText inputField;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final TextView labelText;
    public final ImageView fifthIcon;
    public final LinearLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final BlurView blurView;
    public final TextView captionText;
    public final RelativeLayout sixthPanel;
    public final ImageView sixthIcon;
    public final ImageView seventhIcon;
    public final RecyclerView firstList;
    public final RelativeLayout seventhPanel;
    public final LinearLayout eighthPanel;
    public final LinearLayout ninthPanel;
    public final LottieAnimationView animationView;
    public final LinearLayout tenthPanel;
    public final RecyclerView secondList;
    public final RelativeLayout eleventhPanel;
    public final TextView headerText;
    public final RotateLoading loadingIndicator;
    public final ImageView badgeIcon;
    public final AnimatedStarsView firstStarsView;
    public final AnimatedStarsView secondStarsView;
    public final TextView footerText;
    public final LinearLayout twelfthPanel;
    public final RelativeLayout thirteenthPanel;
    public final TextView titleText;

    /**
     * Parameters are positional and many share a type, so swapping two TextView or ImageView
     * arguments at the call site still compiles but binds views to the wrong fields. The call in
     * bind must follow this parameter order, not the field declaration order. For example,
     * titleText is second here although it is declared last.
     */
    private MainScreenBinding2(RelativeLayout rootLayout,
                               TextView titleText,
                               EditText inputField,
                               ImageView firstIcon,
                               ImageView secondIcon,
                               RelativeLayout firstPanel,
                               RelativeLayout secondPanel,
                               LinearLayout thirdPanel,
                               ImageView thirdIcon,
                               ImageView fourthIcon,
                               TextView labelText,
                               ImageView fifthIcon,
                               LinearLayout fourthPanel,
                               LinearLayout fifthPanel,
                               BlurView blurView,
                               TextView captionText,
                               RelativeLayout sixthPanel,
                               ImageView sixthIcon,
                               ImageView seventhIcon,
                               RecyclerView firstList,
                               RelativeLayout seventhPanel,
                               LinearLayout eighthPanel,
                               LinearLayout ninthPanel,
                               LottieAnimationView animationView,
                               LinearLayout tenthPanel,
                               RecyclerView secondList,
                               RelativeLayout eleventhPanel,
                               TextView headerText,
                               RotateLoading loadingIndicator,
                               ImageView badgeIcon,
                               AnimatedStarsView firstStarsView,
                               AnimatedStarsView secondStarsView,
                               TextView footerText,
                               LinearLayout twelfthPanel,
                               RelativeLayout thirteenthPanel) {

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.labelText = labelText;
        this.fifthIcon = fifthIcon;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.blurView = blurView;
        this.captionText = captionText;
        this.sixthPanel = sixthPanel;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.firstList = firstList;
        this.seventhPanel = seventhPanel;
        this.eighthPanel = eighthPanel;
        this.ninthPanel = ninthPanel;
        this.animationView = animationView;
        this.tenthPanel = tenthPanel;
        this.secondList = secondList;
        this.eleventhPanel = eleventhPanel;
        this.headerText = headerText;
        this.loadingIndicator = loadingIndicator;
        this.badgeIcon = badgeIcon;
        this.firstStarsView = firstStarsView;
        this.secondStarsView = secondStarsView;
        this.footerText = footerText;
        this.twelfthPanel = twelfthPanel;
        this.thirteenthPanel = thirteenthPanel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {

        // Inflating with attachToRoot false still lets parent supply layout parameters, but it
        // returns the inflated view itself rather than parent. bind needs that view as its root,
        // so attaching is done by hand below.
        View root = inflater.inflate(2131492919, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view under rootView in turn and throws on the first one not found,
     * so the error names only that first id. rootView must be a RelativeLayout. The cast sits
     * between the lookups, so a wrong root type raises ClassCastException only after all earlier
     * lookups have succeeded.
     */
    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        // Holds the id currently being looked up so the failure path can report it.
        int viewId;

        // Each literal must match an id present in the layout under rootView. A view removed or
        // renamed in the layout makes bind throw rather than return a partial binding.
        viewId = 2131296329;
        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) throw missingId(rootView, viewId);

        viewId = 2131296336;
        EditText inputField = ViewBindings.findChildViewById(rootView, viewId);
        if (inputField == null) throw missingId(rootView, viewId);

        viewId = 2131296351;
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (firstIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296352;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (secondIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296354;
        RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (firstPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296378;
        RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (secondPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296394;
        LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (thirdPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296408;
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (thirdIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296409;
        ImageView fourthIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (fourthIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296422;
        TextView labelText = ViewBindings.findChildViewById(rootView, viewId);
        if (labelText == null) throw missingId(rootView, viewId);

        viewId = 2131296441;
        ImageView fifthIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (fifthIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296457;
        LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (fourthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296471;
        LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (fifthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296527;
        BlurView blurView = ViewBindings.findChildViewById(rootView, viewId);
        if (blurView == null) throw missingId(rootView, viewId);

        viewId = 2131296528;
        TextView captionText = ViewBindings.findChildViewById(rootView, viewId);
        if (captionText == null) throw missingId(rootView, viewId);

        viewId = 2131296598;
        RelativeLayout sixthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (sixthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296607;
        ImageView sixthIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (sixthIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296608;
        ImageView seventhIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (seventhIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296616;
        RecyclerView firstList = ViewBindings.findChildViewById(rootView, viewId);
        if (firstList == null) throw missingId(rootView, viewId);

        viewId = 2131296619;
        RelativeLayout seventhPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (seventhPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296631;
        LinearLayout eighthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (eighthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296639;
        LinearLayout ninthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (ninthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296640;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, viewId);
        if (animationView == null) throw missingId(rootView, viewId);

        viewId = 2131296646;
        LinearLayout tenthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (tenthPanel == null) throw missingId(rootView, viewId);

        // The same id is also looked up by the other bindings. Ids are app-wide, but each search
        // stays under the given rootView, so the lookups do not interfere.
        viewId = 2131296679;
        RecyclerView secondList = ViewBindings.findChildViewById(rootView, viewId);
        if (secondList == null) throw missingId(rootView, viewId);

        // The root view itself serves as this panel.
        RelativeLayout eleventhPanel = (RelativeLayout) rootView;

        viewId = 2131296752;
        TextView headerText = ViewBindings.findChildViewById(rootView, viewId);
        if (headerText == null) throw missingId(rootView, viewId);

        viewId = 2131296814;
        RotateLoading loadingIndicator = ViewBindings.findChildViewById(rootView, viewId);
        if (loadingIndicator == null) throw missingId(rootView, viewId);

        viewId = 2131296891;
        ImageView badgeIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (badgeIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296897;
        AnimatedStarsView firstStarsView = ViewBindings.findChildViewById(rootView, viewId);
        if (firstStarsView == null) throw missingId(rootView, viewId);

        viewId = 2131296899;
        AnimatedStarsView secondStarsView = ViewBindings.findChildViewById(rootView, viewId);
        if (secondStarsView == null) throw missingId(rootView, viewId);

        viewId = 2131296914;
        TextView footerText = ViewBindings.findChildViewById(rootView, viewId);
        if (footerText == null) throw missingId(rootView, viewId);

        viewId = 2131296980;
        LinearLayout twelfthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (twelfthPanel == null) throw missingId(rootView, viewId);

        viewId = 2131297006;
        RelativeLayout thirteenthPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (thirteenthPanel == null) throw missingId(rootView, viewId);

        // The root view is passed twice: once as the private root and once as eleventhPanel.
        return new MainScreenBinding2(eleventhPanel, titleText, inputField, firstIcon, secondIcon, firstPanel,
                secondPanel, thirdPanel, thirdIcon, fourthIcon, labelText, fifthIcon, fourthPanel,
                fifthPanel, blurView, captionText, sixthPanel, sixthIcon, seventhIcon, firstList,
                seventhPanel, eighthPanel, ninthPanel, animationView, tenthPanel, secondList,
                eleventhPanel, headerText, loadingIndicator, badgeIcon, firstStarsView, secondStarsView,
                footerText, twelfthPanel, thirteenthPanel);
    }

    /**
     * Builds the exception but does not throw it. Callers throw it, so each check reads as a throw
     * statement and the compiler knows control stops there.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int missingId) {
        // getResourceName gives the package:type/entry name of the id, which makes the message
        // readable without looking up the number.
        String missingResourceNickname = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: ".concat(missingResourceNickname));
    }
}
