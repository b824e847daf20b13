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
 * Holds references to the views of one inflated layout. All public fields are non-null once bind
 * returns, since the constructor runs only after every lookup succeeds.
 */
@SuppressWarnings("ALL")
public final class DetailScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final RelativeLayout fourthPanel;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout fifthPanel;

  @NonNull
  public final AnimatedStarsView starsView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView captionText;

  private DetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout topPanel,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout firstPanel, @NonNull RelativeLayout secondPanel,
      @NonNull RecyclerView firstList, @NonNull LottieAnimationView animationView,
      @NonNull TextView titleText, @NonNull LinearLayout thirdPanel,
      @NonNull RelativeLayout fourthPanel, @NonNull EditText inputField,
      @NonNull LinearLayout fifthPanel, @NonNull AnimatedStarsView starsView,
      @NonNull ImageView thirdIcon, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstList = firstList;
    this.animationView = animationView;
    this.titleText = titleText;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.inputField = inputField;
    this.fifthPanel = fifthPanel;
    this.starsView = starsView;
    this.thirdIcon = thirdIcon;
    this.captionText = captionText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the inflated root rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On the first view not found, control breaks out of the labeled block with id still set to that
   * view's id, and the error below reports it. Views after it are never looked up.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels in a separate namespace, so they do not clash.
    missingId: {
      id = 2131296337;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = 2131296434;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296494;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296606;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      // The root itself is used as secondPanel, so rootView must be a RelativeLayout. Otherwise
      // this cast throws ClassCastException once the four lookups above have succeeded.
      RelativeLayout secondPanel = (RelativeLayout) rootView;

      id = 2131296679;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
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
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = 2131296829;
      RelativeLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = 2131296840;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131296846;
      LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      id = 2131296897;
      AnimatedStarsView starsView = ViewBindings.findChildViewById(rootView, id);
      if (starsView == null) {
        break missingId;
      }

      id = 2131296909;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296988;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // secondPanel is passed both as the root and as the secondPanel field, so getRoot() and
      // secondPanel return the same object.
      return new DetailScreenBinding(secondPanel, topPanel, firstIcon, secondIcon,
          firstPanel, secondPanel, firstList, animationView, titleText, thirdPanel, fourthPanel,
          inputField, fifthPanel, starsView, thirdIcon, captionText);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
