/*
 * Wraps one inflated layout and holds typed references to fifteen of its views, so callers don't
 * have to look them up again. inflate builds the view tree from a fixed layout resource and passes
 * it to bind. bind resolves each child by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. The root also serves as contentPanel,
 * so the tree's root must be a RelativeLayout. Every field is final and set only by the private
 * constructor, so an instance never holds a null view.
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

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
@SuppressWarnings("ALL")
public final class DetailScreenBinding {
  /**
   * This field is typed RelativeLayout, which is why bind casts the root before it constructs an
   * instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aiEmptyPanel;

  @NonNull
  public final ImageView searchClearIcon;

  @NonNull
  public final ImageView savedFilterIcon;

  @NonNull
  public final LinearLayout spellsColumn;

  @NonNull
  public final RelativeLayout contentPanel;

  /**
   * This list is looked up with the same id that ListScreenBinding uses for listView.
   */
  @NonNull
  public final RecyclerView spellsList;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout ideaButton;

  @NonNull
  public final AnimatedStarsView starsView;

  @NonNull
  public final ImageView aiEmptyImage;

  @NonNull
  public final TextView captionText;

  /**
   * The constructor only stores references and performs no checks; it relies on bind to pass views
   * that were all found.
   */
  private DetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aiEmptyPanel,
      @NonNull ImageView searchClearIcon, @NonNull ImageView savedFilterIcon,
      @NonNull LinearLayout spellsColumn, @NonNull RelativeLayout contentPanel,
      @NonNull RecyclerView spellsList, @NonNull LottieAnimationView animationView,
      @NonNull TextView titleText, @NonNull LinearLayout emptyPanel,
      @NonNull RelativeLayout searchBar, @NonNull EditText inputField,
      @NonNull LinearLayout ideaButton, @NonNull AnimatedStarsView starsView,
      @NonNull ImageView aiEmptyImage, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.aiEmptyPanel = aiEmptyPanel;
    this.searchClearIcon = searchClearIcon;
    this.savedFilterIcon = savedFilterIcon;
    this.spellsColumn = spellsColumn;
    this.contentPanel = contentPanel;
    this.spellsList = spellsList;
    this.animationView = animationView;
    this.titleText = titleText;
    this.emptyPanel = emptyPanel;
    this.searchBar = searchBar;
    this.inputField = inputField;
    this.ideaButton = ideaButton;
    this.starsView = starsView;
    this.aiEmptyImage = aiEmptyImage;
    this.captionText = captionText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the new root, and attaching is done separately below. This way bind always
    // receives the layout's own root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(2131492920, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the one just tried. For example, if
      // aiEmptyPanel is found but searchClearIcon is not, findChildViewById returns null, the
      // break leaves id at the second value, and the message names that resource.
      id = 2131296337;
      RelativeLayout aiEmptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (aiEmptyPanel == null) {
        break missingId;
      }

      id = 2131296434;
      ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = 2131296494;
      ImageView savedFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedFilterIcon == null) {
        break missingId;
      }

      id = 2131296606;
      LinearLayout spellsColumn = ViewBindings.findChildViewById(rootView, id);
      if (spellsColumn == null) {
        break missingId;
      }

      // The root itself is used as contentPanel, so rootView must be a RelativeLayout. Otherwise
      // this cast throws ClassCastException once the four lookups above have succeeded.
      RelativeLayout contentPanel = (RelativeLayout) rootView;

      id = 2131296679;
      RecyclerView spellsList = ViewBindings.findChildViewById(rootView, id);
      if (spellsList == null) {
        break missingId;
      }

      id = 2131296735;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131296736;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296737;
      LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = 2131296829;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131296840;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131296846;
      LinearLayout ideaButton = ViewBindings.findChildViewById(rootView, id);
      if (ideaButton == null) {
        break missingId;
      }

      id = 2131296897;
      AnimatedStarsView starsView = ViewBindings.findChildViewById(rootView, id);
      if (starsView == null) {
        break missingId;
      }

      id = 2131296909;
      ImageView aiEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (aiEmptyImage == null) {
        break missingId;
      }

      id = 2131296988;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // contentPanel is passed both as the root and as the contentPanel field, so getRoot() and
      // contentPanel return the same object.
      return new DetailScreenBinding(contentPanel, aiEmptyPanel, searchClearIcon, savedFilterIcon,
          spellsColumn, contentPanel, spellsList, animationView, titleText, emptyPanel, searchBar,
          inputField, ideaButton, starsView, aiEmptyImage, captionText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
