/*
 * Binds the wallpapers layout. inflate inflates R.layout.wallpapers unattached, adds it to parent
 * by hand when asked, and hands it to bind. bind looks up 21 child views by id in a fixed order
 * inside a labeled block. The first one not found breaks out with id still naming it, and a
 * NullPointerException reports that id's resource name. Only after every lookup succeeds is the
 * root cast to RelativeLayout and the binding built; getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import lorrinex.magiablanca.hechizosmagiablanca.BlurView;
import lorrinex.magiablanca.hechizosmagiablanca.R;

/**
 * Binding for the wallpapers layout (RelativeLayout root). All public fields are non-null once bind
 * returns, since the constructor runs only after every lookup succeeds.
 */
@SuppressWarnings("ALL")
public final class WallpapersBinding {
  /**
   * Set from the view given to bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomFrameButton;

  @NonNull
  public final ImageView bottomFrameIcon;

  @NonNull
  public final RelativeLayout carouselLayout;

  /**
   * Typed as the carousel library's CarouselRecyclerview, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final CarouselRecyclerview carouselRecyclerview;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ImageView firstPreview;

  /**
   * Here loadingView must be a RelativeLayout, whereas ArticlesBinding accepts any View under its
   * own loadingView id.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView secondPreview;

  @NonNull
  public final LinearLayout topFrameButton;

  @NonNull
  public final ImageView topFrameIcon;

  @NonNull
  public final LinearLayout wallpaperButton;

  @NonNull
  public final ImageView wallpaperButtonIcon;

  @NonNull
  public final TextView wallpaperButtonText;

  /**
   * BlurView is the app's own class from its main package, not a platform view.
   */
  @NonNull
  public final BlurView wallpaperpan;

  @NonNull
  public final LinearLayout wallpaperpanContent;

  @NonNull
  public final RelativeLayout wallpapersLayout;

  @NonNull
  public final RecyclerView wallpapersRecyclerView;

  /**
   * Parameters follow the field declaration order, which is also the order of the lookups in bind.
   * Swapping two arguments of the same type at the call still compiles but binds views to the
   * wrong fields.
   */
  private WallpapersBinding(@NonNull RelativeLayout rootView,
      TextView applyButton,
      ImageView backgroundImage,
      LinearLayout bottomFrameButton,
      ImageView bottomFrameIcon,
      RelativeLayout carouselLayout,
      CarouselRecyclerview carouselRecyclerview,
      RecyclerView categoriesRecyclerView,
      TextView closeButton,
      TextView downloadButton,
      ImageView firstPreview,
      RelativeLayout loadingView,
      ImageView secondPreview,
      LinearLayout topFrameButton,
      ImageView topFrameIcon,
      LinearLayout wallpaperButton,
      ImageView wallpaperButtonIcon,
      TextView wallpaperButtonText,
      BlurView wallpaperpan,
      LinearLayout wallpaperpanContent,
      RelativeLayout wallpapersLayout,
      RecyclerView wallpapersRecyclerView) {
    // Only the root parameter is annotated NonNull; the other fields are non-null because bind
    // checks each one before calling.
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backgroundImage = backgroundImage;
    this.bottomFrameButton = bottomFrameButton;
    this.bottomFrameIcon = bottomFrameIcon;
    this.carouselLayout = carouselLayout;
    this.carouselRecyclerview = carouselRecyclerview;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.firstPreview = firstPreview;
    this.loadingView = loadingView;
    this.secondPreview = secondPreview;
    this.topFrameButton = topFrameButton;
    this.topFrameIcon = topFrameIcon;
    this.wallpaperButton = wallpaperButton;
    this.wallpaperButtonIcon = wallpaperButtonIcon;
    this.wallpaperButtonText = wallpaperButtonText;
    this.wallpaperpan = wallpaperpan;
    this.wallpaperpanContent = wallpaperpanContent;
    this.wallpapersLayout = wallpapersLayout;
    this.wallpapersRecyclerView = wallpapersRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the inflated view rather than parent, and bind needs that view
    // as its root. parent may still supply layout parameters.
    View root = inflater.inflate(R.layout.wallpapers, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the generic result to a typed local. A view found under an id but of
   * another class therefore throws ClassCastException at that lookup instead of the missing-view
   * error.
   */
  @NonNull
  public static WallpapersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still set to it, and the error below names it.
    int id;
    // break skips the return at the block's end, so the code after the block runs only when a
    // lookup failed.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id that just returned
      // null.
      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottomFrameButton;
      LinearLayout bottomFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameButton == null) {
        break missingId;
      }

      id = R.id.bottomFrameIcon;
      ImageView bottomFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameIcon == null) {
        break missingId;
      }

      id = R.id.carouselLayout;
      RelativeLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      // For example, if carouselRecyclerview is absent, the five earlier lookups pass and the
      // break fires with id set to R.id.carouselRecyclerview. The message then ends in
      // id/carouselRecyclerview.
      id = R.id.carouselRecyclerview;
      CarouselRecyclerview carouselRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerview == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.firstPreview;
      ImageView firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.secondPreview;
      ImageView secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      id = R.id.topFrameButton;
      LinearLayout topFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (topFrameButton == null) {
        break missingId;
      }

      id = R.id.topFrameIcon;
      ImageView topFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (topFrameIcon == null) {
        break missingId;
      }

      id = R.id.wallpaperButton;
      LinearLayout wallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperButton == null) {
        break missingId;
      }

      id = R.id.wallpaperButtonIcon;
      ImageView wallpaperButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperButtonIcon == null) {
        break missingId;
      }

      id = R.id.wallpaperButtonText;
      TextView wallpaperButtonText = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperButtonText == null) {
        break missingId;
      }

      id = R.id.wallpaperpan;
      BlurView wallpaperpan = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperpan == null) {
        break missingId;
      }

      id = R.id.wallpaperpanContent;
      LinearLayout wallpaperpanContent = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperpanContent == null) {
        break missingId;
      }

      id = R.id.wallpapersLayout;
      RelativeLayout wallpapersLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersLayout == null) {
        break missingId;
      }

      // This is the last lookup; passing it leads straight to the constructor call below.
      id = R.id.wallpapersRecyclerView;
      RecyclerView wallpapersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersRecyclerView == null) {
        break missingId;
      }

      // The cast runs only once all 21 lookups pass, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new WallpapersBinding((RelativeLayout) rootView, applyButton, backgroundImage,
          bottomFrameButton, bottomFrameIcon, carouselLayout, carouselRecyclerview,
          categoriesRecyclerView, closeButton, downloadButton, firstPreview, loadingView,
          secondPreview, topFrameButton, topFrameIcon, wallpaperButton, wallpaperButtonIcon,
          wallpaperButtonText, wallpaperpan, wallpaperpanContent, wallpapersLayout,
          wallpapersRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
