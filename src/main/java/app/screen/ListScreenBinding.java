/*
 * Wraps one inflated layout and exposes twenty-nine of its child views as typed public fields,
 * with the root kept behind getRoot. inflate creates the tree from a fixed layout resource and
 * hands it to bind. bind looks up every child by id in a fixed sequence, stopping at the first
 * miss, and only then casts the root and builds the instance. Any missing view makes bind throw a
 * NullPointerException that carries the missing resource's name, so a returned instance never
 * holds a null reference. All fields are final and set once by the private constructor.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.jetradarmobile.snowfall.SnowfallView;

/**
 * The only way to get an instance is bind or inflate, since the constructor is private.
 */
@SuppressWarnings("ALL")
public final class ListScreenBinding {
  /**
   * Holds the cast root. Unlike DetailScreenBinding, no public field refers to this object, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout listenButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * This field and fadingEdgePanel have library view types. findChildViewById's generic result is
   * assigned straight to the declared type, so a view with the right id but another class makes
   * bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SnowfallView snowView;

  @NonNull
  public final ImageView spellImage;

  @NonNull
  public final LinearLayout ratePanel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageButton dislikeButton;

  @NonNull
  public final LinearLayout rateStarsPanel;

  @NonNull
  public final FadingEdgeLayout fadingEdgePanel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView listenIcon;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Looked up with the same id that DetailScreenBinding uses for spellsList. A RecyclerView with
   * that id is required in both layouts.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView listenLabel;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningText;

  /**
   * The five rating buttons are held as separate fields, not as a collection, so code that treats
   * them as a row has to name each of rateStar1 through rateStar5.
   */
  @NonNull
  public final ImageButton rateStar1;

  @NonNull
  public final ImageButton rateStar2;

  @NonNull
  public final ImageButton rateStar3;

  @NonNull
  public final ImageButton rateStar4;

  @NonNull
  public final ImageButton rateStar5;

  @NonNull
  public final TextView rateHint;

  @NonNull
  public final TextView spellTitle;

  @NonNull
  public final LinearLayout votePanel;

  @NonNull
  public final LinearLayout warningPanel;

  /**
   * Parameters follow the root and then the same order as the lookups in bind. Seven are
   * ImageButtons and six are TextViews, so swapping two arguments of the same type would still
   * compile but assign the wrong views. Every argument is stored as given, with no checks.
   */
  private ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RelativeLayout listenButton, @NonNull ImageView backgroundImage,
      @NonNull SnowfallView snowView, @NonNull ImageView spellImage,
      @NonNull LinearLayout ratePanel, @NonNull CardView cardView, @NonNull ImageView dividerImage,
      @NonNull TextView contentText, @NonNull ImageButton dislikeButton,
      @NonNull LinearLayout rateStarsPanel, @NonNull FadingEdgeLayout fadingEdgePanel,
      @NonNull Button actionButton, @NonNull ImageView listenIcon,
      @NonNull ImageButton likeButton, @NonNull ScrollView scrollView,
      @NonNull RecyclerView listView, @NonNull TextView listenLabel, @NonNull ImageView warningIcon,
      @NonNull TextView warningText, @NonNull ImageButton rateStar1,
      @NonNull ImageButton rateStar2, @NonNull ImageButton rateStar3,
      @NonNull ImageButton rateStar4, @NonNull ImageButton rateStar5,
      @NonNull TextView rateHint, @NonNull TextView spellTitle,
      @NonNull LinearLayout votePanel, @NonNull LinearLayout warningPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.listenButton = listenButton;
    this.backgroundImage = backgroundImage;
    this.snowView = snowView;
    this.spellImage = spellImage;
    this.ratePanel = ratePanel;
    this.cardView = cardView;
    this.dividerImage = dividerImage;
    this.contentText = contentText;
    this.dislikeButton = dislikeButton;
    this.rateStarsPanel = rateStarsPanel;
    this.fadingEdgePanel = fadingEdgePanel;
    this.actionButton = actionButton;
    this.listenIcon = listenIcon;
    this.likeButton = likeButton;
    this.scrollView = scrollView;
    this.listView = listView;
    this.listenLabel = listenLabel;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateHint = rateHint;
    this.spellTitle = spellTitle;
    this.votePanel = votePanel;
    this.warningPanel = warningPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, so the returned view is the layout's own root, not the parent. That root is what bind
    // needs to find the children and to cast.
    View root = inflater.inflate(2131492921, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind. If a view turns out to be missing, the root stays added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each step assigns id before looking it up, so after a break id names the failing view. For
      // example, if titleText and listenButton are found but backgroundImage is not, id holds the
      // third value and the message names that resource. Later views are never looked up.
      id = 2131296335;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296357;
      RelativeLayout listenButton = ViewBindings.findChildViewById(rootView, id);
      if (listenButton == null) {
        break missingId;
      }

      id = 2131296367;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131296368;
      SnowfallView snowView = ViewBindings.findChildViewById(rootView, id);
      if (snowView == null) {
        break missingId;
      }

      id = 2131296380;
      ImageView spellImage = ViewBindings.findChildViewById(rootView, id);
      if (spellImage == null) {
        break missingId;
      }

      id = 2131296384;
      LinearLayout ratePanel = ViewBindings.findChildViewById(rootView, id);
      if (ratePanel == null) {
        break missingId;
      }

      id = 2131296410;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296418;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = 2131296487;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131296506;
      ImageButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = 2131296537;
      LinearLayout rateStarsPanel = ViewBindings.findChildViewById(rootView, id);
      if (rateStarsPanel == null) {
        break missingId;
      }

      id = 2131296550;
      FadingEdgeLayout fadingEdgePanel = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgePanel == null) {
        break missingId;
      }

      id = 2131296558;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296599;
      ImageView listenIcon = ViewBindings.findChildViewById(rootView, id);
      if (listenIcon == null) {
        break missingId;
      }

      id = 2131296630;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131296635;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296679;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131296718;
      TextView listenLabel = ViewBindings.findChildViewById(rootView, id);
      if (listenLabel == null) {
        break missingId;
      }

      id = 2131296745;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = 2131296793;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The five rating buttons are looked up one by one. Each of them is required, so a layout
      // with fewer stars fails here.
      id = 2131296892;
      ImageButton rateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar1 == null) {
        break missingId;
      }

      id = 2131296893;
      ImageButton rateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar2 == null) {
        break missingId;
      }

      id = 2131296894;
      ImageButton rateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar3 == null) {
        break missingId;
      }

      id = 2131296895;
      ImageButton rateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar4 == null) {
        break missingId;
      }

      id = 2131296896;
      ImageButton rateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar5 == null) {
        break missingId;
      }

      id = 2131296916;
      TextView rateHint = ViewBindings.findChildViewById(rootView, id);
      if (rateHint == null) {
        break missingId;
      }

      id = 2131296967;
      TextView spellTitle = ViewBindings.findChildViewById(rootView, id);
      if (spellTitle == null) {
        break missingId;
      }

      id = 2131297004;
      LinearLayout votePanel = ViewBindings.findChildViewById(rootView, id);
      if (votePanel == null) {
        break missingId;
      }

      id = 2131297012;
      LinearLayout warningPanel = ViewBindings.findChildViewById(rootView, id);
      if (warningPanel == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore throws ClassCastException here, never the missing-view error.
      return new ListScreenBinding((RelativeLayout) rootView, titleText, listenButton, backgroundImage,
          snowView, spellImage, ratePanel, cardView, dividerImage, contentText, dislikeButton,
          rateStarsPanel, fadingEdgePanel, actionButton, listenIcon, likeButton, scrollView,
          listView, listenLabel, warningIcon, warningText, rateStar1, rateStar2, rateStar3,
          rateStar4, rateStar5, rateHint, spellTitle, votePanel, warningPanel);
    }
    // Reached only through a break. getResourceName converts the numeric id into the resource's
    // name so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
