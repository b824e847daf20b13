/*
 * Keeps direct references to the views of one inflated menu layout so callers can reach them
 * without repeated lookups. inflate turns the layout resource into a view tree and hands its root
 * to bind. bind looks up every required child by id and stops with a NullPointerException naming
 * the first id it cannot find. Only when all lookups succeed does it build the instance through
 * the private constructor. The root view fills both the private root reference and contentPanel.
 */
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
 * Instances come only from inflate or bind, since the constructor is private, so no half-filled
 * binding can exist outside this class.
 */
public final class MenuScreenBinding {
    /**
     * Exposed only through getRoot. It is the same object as contentPanel, since bind passes the
     * root view for both parameters.
     */
    private final RelativeLayout rootLayout;

    /**
     * Each public field is set once by the constructor. Because bind throws before constructing if
     * any lookup fails, none of them is null, and callers may use them without null checks.
     */
    public final EditText inputField;
    public final ImageView articleImage1;
    public final ImageView articleImage2;
    public final RelativeLayout articlesPanel;
    public final RelativeLayout adWaitPanel;
    public final LinearLayout extrasPanel;
    public final ImageView wallpaperImage1;
    public final ImageView wallpaperImage2;
    public final TextView labelText;
    public final ImageView surveyCloseIcon;
    public final LinearLayout createButton;
    public final LinearLayout askPanel;
    public final BlurView blurView;
    public final TextView captionText;
    public final RelativeLayout bannerPanel;
    public final ImageView bannerImage;
    public final ImageView jarImage;
    public final RecyclerView appsList;
    public final RelativeLayout jarPanel;
    public final LinearLayout likedPanel;
    public final LinearLayout aiLoadingPanel;
    public final LottieAnimationView animationView;
    public final LinearLayout askInputPanel;
    public final RecyclerView categoriesList;
    public final RelativeLayout contentPanel;
    public final TextView headerText;
    public final RotateLoading loadingIndicator;
    public final ImageView badgeIcon;
    /**
     * starsBackground and surveyStars share a type but come from different ids in bind, so the
     * compiler cannot catch them being swapped.
     */
    public final AnimatedStarsView starsBackground;
    public final AnimatedStarsView surveyStars;
    public final TextView footerText;
    public final LinearLayout trendsPanel;
    public final RelativeLayout wallpapersPanel;
    public final TextView titleText;

    /**
     * The parameters come in a different order from the field declarations, with titleText second
     * after the root. Arguments match only by position, and several parameters share ImageView,
     * LinearLayout or RelativeLayout. Reordering the arguments in bind would therefore still
     * compile yet point fields at the wrong views.
     */
    private MenuScreenBinding(RelativeLayout rootLayout,
                               TextView titleText,
                               EditText inputField,
                               ImageView articleImage1,
                               ImageView articleImage2,
                               RelativeLayout articlesPanel,
                               RelativeLayout adWaitPanel,
                               LinearLayout extrasPanel,
                               ImageView wallpaperImage1,
                               ImageView wallpaperImage2,
                               TextView labelText,
                               ImageView surveyCloseIcon,
                               LinearLayout createButton,
                               LinearLayout askPanel,
                               BlurView blurView,
                               TextView captionText,
                               RelativeLayout bannerPanel,
                               ImageView bannerImage,
                               ImageView jarImage,
                               RecyclerView appsList,
                               RelativeLayout jarPanel,
                               LinearLayout likedPanel,
                               LinearLayout aiLoadingPanel,
                               LottieAnimationView animationView,
                               LinearLayout askInputPanel,
                               RecyclerView categoriesList,
                               RelativeLayout contentPanel,
                               TextView headerText,
                               RotateLoading loadingIndicator,
                               ImageView badgeIcon,
                               AnimatedStarsView starsBackground,
                               AnimatedStarsView surveyStars,
                               TextView footerText,
                               LinearLayout trendsPanel,
                               RelativeLayout wallpapersPanel) {

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.articleImage1 = articleImage1;
        this.articleImage2 = articleImage2;
        this.articlesPanel = articlesPanel;
        this.adWaitPanel = adWaitPanel;
        this.extrasPanel = extrasPanel;
        this.wallpaperImage1 = wallpaperImage1;
        this.wallpaperImage2 = wallpaperImage2;
        this.labelText = labelText;
        this.surveyCloseIcon = surveyCloseIcon;
        this.createButton = createButton;
        this.askPanel = askPanel;
        this.blurView = blurView;
        this.captionText = captionText;
        this.bannerPanel = bannerPanel;
        this.bannerImage = bannerImage;
        this.jarImage = jarImage;
        this.appsList = appsList;
        this.jarPanel = jarPanel;
        this.likedPanel = likedPanel;
        this.aiLoadingPanel = aiLoadingPanel;
        this.animationView = animationView;
        this.askInputPanel = askInputPanel;
        this.categoriesList = categoriesList;
        this.contentPanel = contentPanel;
        this.headerText = headerText;
        this.loadingIndicator = loadingIndicator;
        this.badgeIcon = badgeIcon;
        this.starsBackground = starsBackground;
        this.surveyStars = surveyStars;
        this.footerText = footerText;
        this.trendsPanel = trendsPanel;
        this.wallpapersPanel = wallpapersPanel;
    }

    /**
     * Never null, since bind's only construction passes the cast rootView, which is annotated
     * non-null.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {

        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than parent, and that root is what bind needs. parent still supplies the layout
        // parameters for the root.
        View root = inflater.inflate(2131492919, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent is dereferenced here and must be non-null. The
            // root is added before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuScreenBinding bind(@NonNull View rootView) {
        // viewId holds the id currently being looked up, so each failure check hands missingId the
        // exact id that returned null.
        int viewId;

        // Lookups run in a fixed order and the first missing view ends bind. If the ids at the
        // first two lookups are both absent, the message names only the first, and later views are
        // never checked.
        viewId = 2131296329;
        // The found view is cast to the declared type at this assignment. A view under this id
        // with an incompatible class therefore fails with ClassCastException rather than the
        // missing-id message.
        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) throw missingId(rootView, viewId);

        viewId = 2131296336;
        EditText inputField = ViewBindings.findChildViewById(rootView, viewId);
        if (inputField == null) throw missingId(rootView, viewId);

        viewId = 2131296351;
        ImageView articleImage1 = ViewBindings.findChildViewById(rootView, viewId);
        if (articleImage1 == null) throw missingId(rootView, viewId);

        viewId = 2131296352;
        ImageView articleImage2 = ViewBindings.findChildViewById(rootView, viewId);
        if (articleImage2 == null) throw missingId(rootView, viewId);

        viewId = 2131296354;
        RelativeLayout articlesPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (articlesPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296378;
        RelativeLayout adWaitPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (adWaitPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296394;
        LinearLayout extrasPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (extrasPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296408;
        ImageView wallpaperImage1 = ViewBindings.findChildViewById(rootView, viewId);
        if (wallpaperImage1 == null) throw missingId(rootView, viewId);

        viewId = 2131296409;
        ImageView wallpaperImage2 = ViewBindings.findChildViewById(rootView, viewId);
        if (wallpaperImage2 == null) throw missingId(rootView, viewId);

        viewId = 2131296422;
        TextView labelText = ViewBindings.findChildViewById(rootView, viewId);
        if (labelText == null) throw missingId(rootView, viewId);

        viewId = 2131296441;
        ImageView surveyCloseIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (surveyCloseIcon == null) throw missingId(rootView, viewId);

        viewId = 2131296457;
        LinearLayout createButton = ViewBindings.findChildViewById(rootView, viewId);
        if (createButton == null) throw missingId(rootView, viewId);

        viewId = 2131296471;
        LinearLayout askPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (askPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296527;
        BlurView blurView = ViewBindings.findChildViewById(rootView, viewId);
        if (blurView == null) throw missingId(rootView, viewId);

        viewId = 2131296528;
        TextView captionText = ViewBindings.findChildViewById(rootView, viewId);
        if (captionText == null) throw missingId(rootView, viewId);

        viewId = 2131296598;
        RelativeLayout bannerPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (bannerPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296607;
        ImageView bannerImage = ViewBindings.findChildViewById(rootView, viewId);
        if (bannerImage == null) throw missingId(rootView, viewId);

        viewId = 2131296608;
        ImageView jarImage = ViewBindings.findChildViewById(rootView, viewId);
        if (jarImage == null) throw missingId(rootView, viewId);

        viewId = 2131296616;
        RecyclerView appsList = ViewBindings.findChildViewById(rootView, viewId);
        if (appsList == null) throw missingId(rootView, viewId);

        viewId = 2131296619;
        RelativeLayout jarPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (jarPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296631;
        LinearLayout likedPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (likedPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296639;
        LinearLayout aiLoadingPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (aiLoadingPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296640;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, viewId);
        if (animationView == null) throw missingId(rootView, viewId);

        viewId = 2131296646;
        LinearLayout askInputPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (askInputPanel == null) throw missingId(rootView, viewId);

        viewId = 2131296679;
        RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, viewId);
        if (categoriesList == null) throw missingId(rootView, viewId);

        // The root view itself serves as this panel.
        RelativeLayout contentPanel = (RelativeLayout) rootView;

        // If rootView is not a RelativeLayout, the cast just above has already thrown
        // ClassCastException, and none of the remaining ids are checked.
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
        AnimatedStarsView starsBackground = ViewBindings.findChildViewById(rootView, viewId);
        if (starsBackground == null) throw missingId(rootView, viewId);

        viewId = 2131296899;
        AnimatedStarsView surveyStars = ViewBindings.findChildViewById(rootView, viewId);
        if (surveyStars == null) throw missingId(rootView, viewId);

        viewId = 2131296914;
        TextView footerText = ViewBindings.findChildViewById(rootView, viewId);
        if (footerText == null) throw missingId(rootView, viewId);

        viewId = 2131296980;
        LinearLayout trendsPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (trendsPanel == null) throw missingId(rootView, viewId);

        viewId = 2131297006;
        RelativeLayout wallpapersPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (wallpapersPanel == null) throw missingId(rootView, viewId);

        // The root view is passed twice: once as the private root and once as contentPanel.
        return new MenuScreenBinding(contentPanel, titleText, inputField, articleImage1, articleImage2, articlesPanel,
                adWaitPanel, extrasPanel, wallpaperImage1, wallpaperImage2, labelText, surveyCloseIcon, createButton,
                askPanel, blurView, captionText, bannerPanel, bannerImage, jarImage, appsList,
                jarPanel, likedPanel, aiLoadingPanel, animationView, askInputPanel, categoriesList,
                contentPanel, headerText, loadingIndicator, badgeIcon, starsBackground, surveyStars,
                footerText, trendsPanel, wallpapersPanel);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads as a throw statement
     * and the compiler knows control stops there.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int missingId) {
        // getResourceName yields the id in package:type/entry form, which keeps the message
        // readable. If the id is not a known resource, it throws Resources.NotFoundException, and
        // that exception escapes bind in place of this one.
        String missingResourceNickname = rootView.getResources().getResourceName(missingId);
        // The NullPointerException type matches the null that findChildViewById returned for the
        // lookup.
        return new NullPointerException("Missing required view with ID: ".concat(missingResourceNickname));
    }
}
