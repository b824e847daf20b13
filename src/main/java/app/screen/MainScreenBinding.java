/*
 * Holds typed references to the child views of the main_screen layout, so callers can reach each
 * view without looking it up by id. Either inflate method builds the view tree and passes its root
 * to bind; callers that already have an inflated tree call bind directly. bind looks up 109 ids in
 * a fixed order and stops at the first one it cannot find, throwing an exception that names that
 * id. Only when every lookup succeeds does it call the private constructor, so any instance a
 * caller holds has every field filled in. The root view itself is reached through getRoot.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jetradarmobile.snowfall.SnowfallView;
import com.sofakingforever.stars.AnimatedStarsView;

import lorrinex.magiablanca.hechizosmagiablanca.BlurView;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;

/**
 * Bundles one root view with its 109 looked-up children; all fields are final and are set once, by
 * the private constructor, which only bind calls.
 */
public final class MainScreenBinding {
    /**
     * Kept private and handed out through getRoot. It is the same object that was passed to bind,
     * cast to RelativeLayout there.
     */
    private final RelativeLayout rootView;

    /**
     * Found under R.id.header_column, the first id bind checks. When the root is not a ViewGroup,
     * this is the id the missing-view exception reports.
     */
    public final LinearLayout headerColumn;

    /**
     * Each field name is the camel-case form of its id, here R.id.content_layout. Renaming an id
     * in the layout means changing both the lookup and this field.
     */
    public final RelativeLayout contentLayout;

    /**
     * One of many TextView fields. The constructor takes them all by position, so two TextView
     * arguments can be swapped without any compile error.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * One of four LottieAnimationView fields, along with footerAnimation, celebrationAnimation and
     * sideAnimation. This class only looks the view up; it never starts or loads an animation.
     */
    public final LottieAnimationView introAnimation;

    /**
     * Found under R.id.snowfall_view. The view must really be of this type, because the generic
     * lookup casts its result to the declared type at the assignment.
     */
    public final SnowfallView snowfallView;

    public final FrameLayout frameHolder;

    public final ImageView logoImage;

    public final RelativeLayout panelLayout;

    /**
     * Found under R.id.primary_button. Like the other Button fields it has no listener attached
     * here; callers wire up clicks after bind returns.
     */
    public final Button primaryButton;

    public final LinearLayout leftColumn;

    public final LinearLayout middleColumn;

    public final LinearLayout rightColumn;

    /**
     * Found under R.id.scroll_view and stored as the plain ScrollView type. The binding keeps no
     * separate field for the scroll view's content.
     */
    public final ScrollView scrollView;

    /**
     * One of two BlurView fields; glassOverlay is the other. Because the types match, a swap in
     * the constructor call would compile and point each field at the wrong view.
     */
    public final BlurView blurOverlay;

    public final TextView infoText;

    public final RelativeLayout footerLayout;

    public final LottieAnimationView footerAnimation;

    public final Button secondaryButton;

    public final RelativeLayout bannerLayout;

    public final LinearLayout bannerColumn;

    public final RelativeLayout actionLayout;

    public final LinearLayout actionColumn;

    public final LinearLayout statusColumn;

    public final TextView statusText;

    /**
     * One of four RotateLoading fields, with progressSpinner, miniSpinner and largeSpinner. They
     * differ only by id, so each must keep its own id in bind.
     */
    public final RotateLoading loadingSpinner;

    public final RelativeLayout overlayLayout;

    /**
     * One of two EditText fields, with searchField. Their text is never read or set here.
     */
    public final EditText inputField;

    public final LinearLayout formColumn;

    public final RelativeLayout formLayout;

    public final LinearLayout formFooter;

    /**
     * The second BlurView, found under R.id.glass_overlay. This is a separate view from
     * blurOverlay.
     */
    public final BlurView glassOverlay;

    /**
     * labelOne through labelFour come from four consecutive lookups, label_one to label_four.
     * Their order there matches the constructor order.
     */
    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView messageText;

    public final LinearLayout messageColumn;

    public final RelativeLayout messageLayout;

    public final LinearLayout messageFooter;

    public final TextView messageHeader;

    /**
     * negativeButton and positiveButton are both Button, so the constructor tells them apart only
     * by argument position.
     */
    public final Button negativeButton;

    public final Button positiveButton;

    public final LinearLayout optionsColumn;

    public final TextView optionText;

    public final Button extraButton;

    public final LinearLayout listColumn;

    public final RelativeLayout listLayout;

    public final LinearLayout listFooter;

    public final TextView captionText;

    public final ImageView iconImage;

    public final RotateLoading progressSpinner;

    public final TextView detailText;

    public final LinearLayout detailColumn;

    /**
     * Found under R.id.item_list. Nothing here sets an adapter or a layout manager, so the list
     * stays empty until a caller supplies them.
     */
    public final RecyclerView itemList;

    public final TextView emptyText;

    public final RelativeLayout adLayout;

    /**
     * Found under R.id.ad_template. bind only stores the view and loads no content into it.
     */
    public final TemplateView adTemplate;

    /**
     * Found under R.id.fragment_container. This class adds no fragment to it.
     */
    public final FragmentContainerView fragmentContainer;

    public final TextView fragmentTitle;

    public final ImageView badgeImage;

    public final LottieAnimationView celebrationAnimation;

    public final TextView scoreText;

    public final TextView timerText;

    public final TextView counterText;

    public final RelativeLayout toolbarLayout;

    public final LinearLayout toolbarColumn;

    public final TextView toolbarTitle;

    public final LinearLayout sideColumn;

    public final LottieAnimationView sideAnimation;

    public final ImageView sideImage;

    public final TextView sideText;

    /**
     * Found under R.id.subtitle_label. It is a different view from subtitleText, which uses
     * R.id.subtitle_text, despite the similar name.
     */
    public final TextView subtitleLabel;

    public final LinearLayout bottomColumn;

    public final TextView bottomText;

    public final TextView bottomLabel;

    public final ImageView bottomImage;

    public final Button closeButton;

    public final RotateLoading miniSpinner;

    public final RotateLoading largeSpinner;

    public final Button retryButton;

    public final LinearLayout gridColumnOne;

    public final LinearLayout gridColumnTwo;

    /**
     * cardOne through cardSix are CardView fields. In bind, the cardTitle and cardSubtitle lookups
     * come between cardFour and cardFive, and the constructor keeps that same interleaving.
     */
    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final TextView cardTitle;

    public final TextView cardSubtitle;

    public final CardView cardFive;

    public final CardView cardSix;

    public final LinearLayout gridFooter;

    public final RelativeLayout gridLayout;

    /**
     * One of five ImageButton fields, with pauseButton, nextButton, prevButton and stopButton.
     * They are declared and looked up in the same order.
     */
    public final ImageButton playButton;

    public final ImageButton pauseButton;

    public final ImageButton nextButton;

    public final ImageButton prevButton;

    public final ImageButton stopButton;

    /**
     * Found under R.id.stars_background. As with every field, bind only finds the view and leaves
     * its animation state alone.
     */
    public final AnimatedStarsView starsBackground;

    public final TextView rankText;

    public final TextView levelText;

    public final EditText searchField;

    public final TextView nameText;

    public final LinearLayout summaryColumn;

    public final TextView summaryText;

    public final TextView totalText;

    /**
     * The last field. Its lookup, R.id.change_text, is the last check in bind, so a layout missing
     * only this view fails after the other 108 lookups have already succeeded.
     */
    public final TextView changeText;

    /**
     * Private, so bind is the only way to build an instance. The parameter order must match the
     * argument list at the end of bind exactly; many parameters share a type, so a mismatch
     * compiles but points fields at the wrong views.
     */
    private MainScreenBinding(RelativeLayout rootView, LinearLayout headerColumn,
            RelativeLayout contentLayout, TextView titleText, TextView subtitleText,
            LottieAnimationView introAnimation, SnowfallView snowfallView, FrameLayout frameHolder,
            ImageView logoImage, RelativeLayout panelLayout, Button primaryButton,
            LinearLayout leftColumn, LinearLayout middleColumn, LinearLayout rightColumn,
            ScrollView scrollView, BlurView blurOverlay, TextView infoText,
            RelativeLayout footerLayout, LottieAnimationView footerAnimation, Button secondaryButton,
            RelativeLayout bannerLayout, LinearLayout bannerColumn, RelativeLayout actionLayout,
            LinearLayout actionColumn, LinearLayout statusColumn, TextView statusText,
            RotateLoading loadingSpinner, RelativeLayout overlayLayout, EditText inputField,
            LinearLayout formColumn, RelativeLayout formLayout, LinearLayout formFooter,
            BlurView glassOverlay, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, Button cancelButton, Button confirmButton, TextView messageText,
            LinearLayout messageColumn, RelativeLayout messageLayout, LinearLayout messageFooter,
            TextView messageHeader, Button negativeButton, Button positiveButton,
            LinearLayout optionsColumn, TextView optionText, Button extraButton,
            LinearLayout listColumn, RelativeLayout listLayout, LinearLayout listFooter,
            TextView captionText, ImageView iconImage, RotateLoading progressSpinner,
            TextView detailText, LinearLayout detailColumn, RecyclerView itemList,
            TextView emptyText, RelativeLayout adLayout, TemplateView adTemplate,
            FragmentContainerView fragmentContainer, TextView fragmentTitle, ImageView badgeImage,
            LottieAnimationView celebrationAnimation, TextView scoreText, TextView timerText,
            TextView counterText, RelativeLayout toolbarLayout, LinearLayout toolbarColumn,
            TextView toolbarTitle, LinearLayout sideColumn, LottieAnimationView sideAnimation,
            ImageView sideImage, TextView sideText, TextView subtitleLabel,
            LinearLayout bottomColumn, TextView bottomText, TextView bottomLabel,
            ImageView bottomImage, Button closeButton, RotateLoading miniSpinner,
            RotateLoading largeSpinner, Button retryButton, LinearLayout gridColumnOne,
            LinearLayout gridColumnTwo, CardView cardOne, CardView cardTwo, CardView cardThree,
            CardView cardFour, TextView cardTitle, TextView cardSubtitle, CardView cardFive,
            CardView cardSix, LinearLayout gridFooter, RelativeLayout gridLayout,
            ImageButton playButton, ImageButton pauseButton, ImageButton nextButton,
            ImageButton prevButton, ImageButton stopButton, AnimatedStarsView starsBackground,
            TextView rankText, TextView levelText, EditText searchField, TextView nameText,
            LinearLayout summaryColumn, TextView summaryText, TextView totalText,
            TextView changeText) {
        // Stores every argument unchanged. No null check is done here, because bind has already
        // rejected any missing view.
        this.rootView = rootView;
        this.headerColumn = headerColumn;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.introAnimation = introAnimation;
        this.snowfallView = snowfallView;
        this.frameHolder = frameHolder;
        this.logoImage = logoImage;
        this.panelLayout = panelLayout;
        this.primaryButton = primaryButton;
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
        this.scrollView = scrollView;
        this.blurOverlay = blurOverlay;
        this.infoText = infoText;
        this.footerLayout = footerLayout;
        this.footerAnimation = footerAnimation;
        this.secondaryButton = secondaryButton;
        this.bannerLayout = bannerLayout;
        this.bannerColumn = bannerColumn;
        this.actionLayout = actionLayout;
        this.actionColumn = actionColumn;
        this.statusColumn = statusColumn;
        this.statusText = statusText;
        this.loadingSpinner = loadingSpinner;
        this.overlayLayout = overlayLayout;
        this.inputField = inputField;
        this.formColumn = formColumn;
        this.formLayout = formLayout;
        this.formFooter = formFooter;
        this.glassOverlay = glassOverlay;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.messageColumn = messageColumn;
        this.messageLayout = messageLayout;
        this.messageFooter = messageFooter;
        this.messageHeader = messageHeader;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.optionsColumn = optionsColumn;
        this.optionText = optionText;
        this.extraButton = extraButton;
        this.listColumn = listColumn;
        this.listLayout = listLayout;
        this.listFooter = listFooter;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.progressSpinner = progressSpinner;
        this.detailText = detailText;
        this.detailColumn = detailColumn;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.adLayout = adLayout;
        this.adTemplate = adTemplate;
        this.fragmentContainer = fragmentContainer;
        this.fragmentTitle = fragmentTitle;
        this.badgeImage = badgeImage;
        this.celebrationAnimation = celebrationAnimation;
        this.scoreText = scoreText;
        this.timerText = timerText;
        this.counterText = counterText;
        this.toolbarLayout = toolbarLayout;
        this.toolbarColumn = toolbarColumn;
        this.toolbarTitle = toolbarTitle;
        this.sideColumn = sideColumn;
        this.sideAnimation = sideAnimation;
        this.sideImage = sideImage;
        this.sideText = sideText;
        this.subtitleLabel = subtitleLabel;
        this.bottomColumn = bottomColumn;
        this.bottomText = bottomText;
        this.bottomLabel = bottomLabel;
        this.bottomImage = bottomImage;
        this.closeButton = closeButton;
        this.miniSpinner = miniSpinner;
        this.largeSpinner = largeSpinner;
        this.retryButton = retryButton;
        this.gridColumnOne = gridColumnOne;
        this.gridColumnTwo = gridColumnTwo;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.gridFooter = gridFooter;
        this.gridLayout = gridLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.stopButton = stopButton;
        this.starsBackground = starsBackground;
        this.rankText = rankText;
        this.levelText = levelText;
        this.searchField = searchField;
        this.nameText = nameText;
        this.summaryColumn = summaryColumn;
        this.summaryText = summaryText;
        this.totalText = totalText;
        this.changeText = changeText;
    }

    /**
     * Returns the view that was passed to bind. This is the top of the tree a caller displays or
     * attaches.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, so the inflated tree stays detached and gets no layout params
     * from a parent.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives addView. When it
     * is false, parent may be null.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and a non-null parent lets the parent build layout
        // params for the root without adding it. The root, not the parent, is then passed to bind.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        // The root is attached only after inflation succeeds. This runs before bind, so a view
        // that bind then finds missing still leaves the root attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw. In that case neither inflate method returns a
        // binding.
        return bind(root);
    }

    /**
     * Checks each id in a fixed order and returns a binding only if all 109 are found. The first
     * null lookup ends the checks, and later ids are never tried.
     */
    public static MainScreenBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // A labelled block rather than a method. A break jumps straight to the error path after
        // the block, while success returns from inside it.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and returns null
            // when rootView is not a ViewGroup. A leaf view passed here therefore fails at this
            // first id.
            id = R.id.header_column;
            // The generic lookup returns a value typed by this assignment. A view with this id but
            // a different class throws ClassCastException here rather than being reported as
            // missing.
            LinearLayout headerColumn = ViewBindings.findChildViewById(rootView, id);
            // A null here means no child of rootView has this id. The break leaves id pointing at
            // header_column for the message.
            if (headerColumn == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.intro_animation;
            LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
            if (introAnimation == null) {
                break missingId;
            }

            id = R.id.snowfall_view;
            SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, id);
            if (snowfallView == null) {
                break missingId;
            }

            id = R.id.frame_holder;
            FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, id);
            if (frameHolder == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.left_column;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.middle_column;
            LinearLayout middleColumn = ViewBindings.findChildViewById(rootView, id);
            if (middleColumn == null) {
                break missingId;
            }

            id = R.id.right_column;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            // The lookup searches the whole subtree, not just direct children, so a nested layout
            // can move in the XML without changing this code.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.blur_overlay;
            BlurView blurOverlay = ViewBindings.findChildViewById(rootView, id);
            if (blurOverlay == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footer_animation;
            LottieAnimationView footerAnimation = ViewBindings.findChildViewById(rootView, id);
            if (footerAnimation == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.banner_column;
            LinearLayout bannerColumn = ViewBindings.findChildViewById(rootView, id);
            if (bannerColumn == null) {
                break missingId;
            }

            id = R.id.action_layout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.action_column;
            LinearLayout actionColumn = ViewBindings.findChildViewById(rootView, id);
            if (actionColumn == null) {
                break missingId;
            }

            id = R.id.status_column;
            LinearLayout statusColumn = ViewBindings.findChildViewById(rootView, id);
            if (statusColumn == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            RotateLoading loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.form_column;
            LinearLayout formColumn = ViewBindings.findChildViewById(rootView, id);
            if (formColumn == null) {
                break missingId;
            }

            id = R.id.form_layout;
            RelativeLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.form_footer;
            LinearLayout formFooter = ViewBindings.findChildViewById(rootView, id);
            if (formFooter == null) {
                break missingId;
            }

            // The second BlurView lookup uses its own id. Reusing blur_overlay here would bind the
            // same view to both fields.
            id = R.id.glass_overlay;
            BlurView glassOverlay = ViewBindings.findChildViewById(rootView, id);
            if (glassOverlay == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.message_column;
            LinearLayout messageColumn = ViewBindings.findChildViewById(rootView, id);
            if (messageColumn == null) {
                break missingId;
            }

            id = R.id.message_layout;
            RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.message_footer;
            LinearLayout messageFooter = ViewBindings.findChildViewById(rootView, id);
            if (messageFooter == null) {
                break missingId;
            }

            id = R.id.message_header;
            TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.negative_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.options_column;
            LinearLayout optionsColumn = ViewBindings.findChildViewById(rootView, id);
            if (optionsColumn == null) {
                break missingId;
            }

            id = R.id.option_text;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.extra_button;
            Button extraButton = ViewBindings.findChildViewById(rootView, id);
            if (extraButton == null) {
                break missingId;
            }

            id = R.id.list_column;
            LinearLayout listColumn = ViewBindings.findChildViewById(rootView, id);
            if (listColumn == null) {
                break missingId;
            }

            id = R.id.list_layout;
            RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.list_footer;
            LinearLayout listFooter = ViewBindings.findChildViewById(rootView, id);
            if (listFooter == null) {
                break missingId;
            }

            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Each RotateLoading lookup is checked separately. If progress_spinner is missing, the
            // message names it even when loading_spinner was found.
            id = R.id.progress_spinner;
            RotateLoading progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.detail_column;
            LinearLayout detailColumn = ViewBindings.findChildViewById(rootView, id);
            if (detailColumn == null) {
                break missingId;
            }

            // A RecyclerView found here can still be empty; bind only checks that the view exists.
            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ad_template;
            TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
            if (adTemplate == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.fragment_title;
            TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTitle == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.celebration_animation;
            LottieAnimationView celebrationAnimation = ViewBindings.findChildViewById(rootView, id);
            if (celebrationAnimation == null) {
                break missingId;
            }

            id = R.id.score_text;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_column;
            LinearLayout toolbarColumn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarColumn == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.side_column;
            LinearLayout sideColumn = ViewBindings.findChildViewById(rootView, id);
            if (sideColumn == null) {
                break missingId;
            }

            id = R.id.side_animation;
            LottieAnimationView sideAnimation = ViewBindings.findChildViewById(rootView, id);
            if (sideAnimation == null) {
                break missingId;
            }

            id = R.id.side_image;
            ImageView sideImage = ViewBindings.findChildViewById(rootView, id);
            if (sideImage == null) {
                break missingId;
            }

            id = R.id.side_text;
            TextView sideText = ViewBindings.findChildViewById(rootView, id);
            if (sideText == null) {
                break missingId;
            }

            // This lookup is for subtitle_label, distinct from the subtitle_text lookup near the
            // top. Both must exist in the layout.
            id = R.id.subtitle_label;
            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.bottom_column;
            LinearLayout bottomColumn = ViewBindings.findChildViewById(rootView, id);
            if (bottomColumn == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.bottom_label;
            TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            id = R.id.bottom_image;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mini_spinner;
            RotateLoading miniSpinner = ViewBindings.findChildViewById(rootView, id);
            if (miniSpinner == null) {
                break missingId;
            }

            id = R.id.large_spinner;
            RotateLoading largeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (largeSpinner == null) {
                break missingId;
            }

            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.grid_column_one;
            LinearLayout gridColumnOne = ViewBindings.findChildViewById(rootView, id);
            if (gridColumnOne == null) {
                break missingId;
            }

            id = R.id.grid_column_two;
            LinearLayout gridColumnTwo = ViewBindings.findChildViewById(rootView, id);
            if (gridColumnTwo == null) {
                break missingId;
            }

            id = R.id.card_one;
            CardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.card_three;
            CardView cardThree = ViewBindings.findChildViewById(rootView, id);
            if (cardThree == null) {
                break missingId;
            }

            id = R.id.card_four;
            CardView cardFour = ViewBindings.findChildViewById(rootView, id);
            if (cardFour == null) {
                break missingId;
            }

            // This lookup sits between card_four and card_five. Moving it changes which missing id
            // is reported first, but not the result when every view exists.
            id = R.id.card_title;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (cardSubtitle == null) {
                break missingId;
            }

            id = R.id.card_five;
            CardView cardFive = ViewBindings.findChildViewById(rootView, id);
            if (cardFive == null) {
                break missingId;
            }

            id = R.id.card_six;
            CardView cardSix = ViewBindings.findChildViewById(rootView, id);
            if (cardSix == null) {
                break missingId;
            }

            id = R.id.grid_footer;
            LinearLayout gridFooter = ViewBindings.findChildViewById(rootView, id);
            if (gridFooter == null) {
                break missingId;
            }

            id = R.id.grid_layout;
            RelativeLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.pause_button;
            ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prev_button;
            ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.stop_button;
            ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }

            id = R.id.stars_background;
            AnimatedStarsView starsBackground = ViewBindings.findChildViewById(rootView, id);
            if (starsBackground == null) {
                break missingId;
            }

            id = R.id.rank_text;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.search_field;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.summary_column;
            LinearLayout summaryColumn = ViewBindings.findChildViewById(rootView, id);
            if (summaryColumn == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all 109 ids resolved.
            id = R.id.change_text;
            TextView changeText = ViewBindings.findChildViewById(rootView, id);
            if (changeText == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only after every lookup succeeds. A root of
            // another type gets all children checked and then fails here with ClassCastException.
            return new MainScreenBinding((RelativeLayout) rootView, headerColumn, contentLayout,
                    titleText, subtitleText, introAnimation, snowfallView, frameHolder, logoImage,
                    panelLayout, primaryButton, leftColumn, middleColumn, rightColumn, scrollView,
                    blurOverlay, infoText, footerLayout, footerAnimation, secondaryButton,
                    bannerLayout, bannerColumn, actionLayout, actionColumn, statusColumn,
                    statusText, loadingSpinner, overlayLayout, inputField, formColumn, formLayout,
                    formFooter, glassOverlay, labelOne, labelTwo, labelThree, labelFour,
                    cancelButton, confirmButton, messageText, messageColumn, messageLayout,
                    messageFooter, messageHeader, negativeButton, positiveButton, optionsColumn,
                    optionText, extraButton, listColumn, listLayout, listFooter, captionText,
                    iconImage, progressSpinner, detailText, detailColumn, itemList, emptyText,
                    adLayout, adTemplate, fragmentContainer, fragmentTitle, badgeImage,
                    celebrationAnimation, scoreText, timerText, counterText, toolbarLayout,
                    toolbarColumn, toolbarTitle, sideColumn, sideAnimation, sideImage, sideText,
                    subtitleLabel, bottomColumn, bottomText, bottomLabel, bottomImage, closeButton,
                    miniSpinner, largeSpinner, retryButton, gridColumnOne, gridColumnTwo, cardOne,
                    cardTwo, cardThree, cardFour, cardTitle, cardSubtitle, cardFive, cardSix,
                    gridFooter, gridLayout, playButton, pauseButton, nextButton, prevButton,
                    stopButton, starsBackground, rankText, levelText, searchField, nameText,
                    summaryColumn, summaryText, totalText, changeText);
        }
        // Reached only through a break, so id holds the id that failed. getResourceName turns the
        // int into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that resource name. For example, if the second
        // lookup fails, it names content_layout and no later id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
