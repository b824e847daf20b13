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
 * Holds references to the views of one inflated layout. Every public field is non-null once bind
 * returns, because the constructor runs only after all lookups succeed.
 */
@SuppressWarnings("ALL")
public final class ListScreenBinding {
  /**
   * Reachable only through getRoot. Unlike the other bindings, no public field refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout headerPanel;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final SnowfallView snowView;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final FadingEdgeLayout fadingEdgePanel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final ImageButton fifthButton;

  @NonNull
  public final ImageButton sixthButton;

  @NonNull
  public final ImageButton seventhButton;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final LinearLayout firstBottomPanel;

  @NonNull
  public final LinearLayout secondBottomPanel;

  /**
   * Parameters are positional and many share a type: seven ImageButton and six TextView. A swapped
   * argument in bind therefore still compiles but binds the wrong view to a field.
   */
  private ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RelativeLayout headerPanel, @NonNull ImageView firstIcon,
      @NonNull SnowfallView snowView, @NonNull ImageView secondIcon,
      @NonNull LinearLayout firstPanel, @NonNull CardView cardView, @NonNull ImageView thirdIcon,
      @NonNull TextView subtitleText, @NonNull ImageButton firstButton,
      @NonNull LinearLayout secondPanel, @NonNull FadingEdgeLayout fadingEdgePanel,
      @NonNull Button actionButton, @NonNull ImageView fourthIcon,
      @NonNull ImageButton secondButton, @NonNull ScrollView scrollView,
      @NonNull RecyclerView listView, @NonNull TextView firstLabel, @NonNull ImageView fifthIcon,
      @NonNull TextView secondLabel, @NonNull ImageButton thirdButton,
      @NonNull ImageButton fourthButton, @NonNull ImageButton fifthButton,
      @NonNull ImageButton sixthButton, @NonNull ImageButton seventhButton,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull LinearLayout firstBottomPanel, @NonNull LinearLayout secondBottomPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerPanel = headerPanel;
    this.firstIcon = firstIcon;
    this.snowView = snowView;
    this.secondIcon = secondIcon;
    this.firstPanel = firstPanel;
    this.cardView = cardView;
    this.thirdIcon = thirdIcon;
    this.subtitleText = subtitleText;
    this.firstButton = firstButton;
    this.secondPanel = secondPanel;
    this.fadingEdgePanel = fadingEdgePanel;
    this.actionButton = actionButton;
    this.fourthIcon = fourthIcon;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.listView = listView;
    this.firstLabel = firstLabel;
    this.fifthIcon = fifthIcon;
    this.secondLabel = secondLabel;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstBottomPanel = firstBottomPanel;
    this.secondBottomPanel = secondBottomPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which bind needs as its
    // root, while parent still supplies layout parameters. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(2131492921, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in order and stops at the first missing one.
   * Nothing is constructed unless all of them are found.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // The label and the String declared after the block share the name missingId. Labels live in
    // their own namespace, so both are legal.
    missingId: {
      // Each literal must match an id in the layout under rootView. One that is absent makes bind
      // throw rather than return a partially filled binding.
      id = 2131296335;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296357;
      RelativeLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = 2131296367;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296368;
      SnowfallView snowView = ViewBindings.findChildViewById(rootView, id);
      if (snowView == null) {
        break missingId;
      }

      id = 2131296380;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296384;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131296410;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296418;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296487;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296506;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131296537;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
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
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131296630;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296635;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The same id is also looked up by the other bindings. Ids are app-wide, but each search
      // stays under the given rootView.
      id = 2131296679;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131296718;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296745;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = 2131296793;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131296892;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131296893;
      ImageButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = 2131296894;
      ImageButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = 2131296895;
      ImageButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = 2131296896;
      ImageButton seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      id = 2131296916;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131296967;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131297004;
      LinearLayout firstBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstBottomPanel == null) {
        break missingId;
      }

      id = 2131297012;
      LinearLayout secondBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondBottomPanel == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails with ClassCastException only when all views are present.
      return new ListScreenBinding((RelativeLayout) rootView, titleText, headerPanel, firstIcon,
          snowView, secondIcon, firstPanel, cardView, thirdIcon, subtitleText, firstButton,
          secondPanel, fadingEdgePanel, actionButton, fourthIcon, secondButton, scrollView,
          listView, firstLabel, fifthIcon, secondLabel, thirdButton, fourthButton, fifthButton,
          sixthButton, seventhButton, thirdLabel, fourthLabel, firstBottomPanel, secondBottomPanel);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
