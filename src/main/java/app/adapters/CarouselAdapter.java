/*
 * Feeds a CarouselRecyclerview with one card per wallpaper, each showing a poster loaded with
 * Glide and a spinner that appears only for slow loads. Each bind posts a delayed spinner start to
 * the shared main-thread handler, tagged with the holder. A Glide listener then either stops the
 * spinner or cancels that pending start once the load ends. Tapping a card scrolls the carousel to
 * that card. Which image loads, preview or full, depends on a float the activity stores for the
 * wallpaper and on MainActivity's isAdsRemoved flag.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.os.HandlerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class CarouselAdapter extends RecyclerView.Adapter {
    private Context context;
    private MainActivity activity;
    /**
     * This is the caller's list itself, not a copy, and getItemCount and every bind read it, so
     * changes to it show only after the caller notifies the adapter.
     */
    private ArrayList<MenuFragment.Wallpaper> items;
    /**
     * Used only to scroll when a card is tapped.
     */
    private CarouselRecyclerview carousel;
    // One handler for all binds, so a rebind can cancel the delayed start left by the holder's previous bind.
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class CarouselViewHolder extends RecyclerView.ViewHolder {
        private ImageView poster;
        private View overlay;
        private RotateLoading loader;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.poster = itemView.findViewById(R.id.gradient);
            Intrinsics.checkNotNullExpressionValue(this.poster, "findViewById(...)");
            this.overlay = itemView.findViewById(R.id.frame);
            Intrinsics.checkNotNullExpressionValue(this.overlay, "findViewById(...)");
            this.loader = itemView.findViewById(R.id.spin_kit);
            Intrinsics.checkNotNullExpressionValue(this.loader, "findViewById(...)");
        }

        public final ImageView getPoster() {
            return this.poster;
        }

        public final View getOverlay() {
            return this.overlay;
        }

        public final RotateLoading getLoader() {
            return this.loader;
        }
    }

    public CarouselAdapter(Context mContext, MainActivity activity, ArrayList<MenuFragment.Wallpaper> item, CarouselRecyclerview carouselRecyclerview) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(carouselRecyclerview, "carouselRecyclerview");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
        this.carousel = carouselRecyclerview;
    }

    /**
     * The position is the one captured by the bind that set this listener.
     */
    private static final void onItemClick(CarouselAdapter adapter, int position, View v) {
        adapter.carousel.smoothScrollToPosition(position);
    }

    /**
     * Runs only from the delayed post. The flag stops a second start, and once set it tells the
     * Glide listener to stop the spinner instead of cancelling the post.
     */
    private static final void startLoaderOnce(Ref.BooleanRef loaderStarted, CarouselViewHolder holder) {
        if (!loaderStarted.element) {
            holder.getLoader().start();
            loaderStarted.element = true;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CarouselViewHolder.
        bindItem((CarouselViewHolder) holder, position);
    }

    public void bindItem(CarouselViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The listener is set again on every bind, so a recycled card scrolls to its new position.
        holder.getOverlay().setOnClickListener(view -> onItemClick(this, position, view));
        // Each bind gets a new flag, shared by the delayed runnable and the listener below, so
        // each load's callbacks read only their own bind's state.
        final Ref.BooleanRef loaderStarted = new Ref.BooleanRef();
        // The spinner only appears if the image takes longer than 500 ms to load
        final Runnable runnable = () -> startLoaderOnce(loaderStarted, holder);
        // Stops a spinner still running from the holder's previous bind before the new load
        // starts.
        holder.getLoader().stop();
        loaderStarted.element = false;
        // Drops any start still pending from the previous bind. The holder is the token, which is
        // why the post below tags the runnable with it.
        handler.removeCallbacksAndMessages(holder);
        HandlerCompat.postDelayed(handler, runnable, holder, 500L);
        // When the value stored under "wp" + id equals exactly -1.0f and the user is not
        // premium, the entry's preview loads; otherwise its full downloadUrl image loads. For id
        // "Luna" the key is "wpLuna".
        Glide.with(this.context).load(this.activity.getStoredFloat("wp" + this.items.get(position).getId()) == -1.0f && !MainActivity.Companion.isAdsRemoved() ? this.items.get(position).getPreviewUrl() : this.items.get(position).getDownloadUrl()).thumbnail(0.5f).listener(new RequestListener() {
            // thumbnail(0.5f) also requests a half-size version that is shown until the full image
            // arrives. Both callbacks return false, so Glide still sets the image or handles the
            // failure itself. An exception while stopping is swallowed, and false is still
            // returned.
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                try {
                    // If the 500 ms start has already run, the spinner is stopped. Otherwise the
                    // pending start is removed, so the spinner does not show for this load.
                    if (loaderStarted.element) {
                        holder.getLoader().stop();
                    } else {
                        handler.removeCallbacks(runnable);
                    }
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(target, "target");
                try {
                    // A failed load is handled the same way, so no spinner is left running or
                    // scheduled.
                    if (loaderStarted.element) {
                        holder.getLoader().stop();
                    } else {
                        handler.removeCallbacks(runnable);
                    }
                    return false;
                } catch (Exception e2) {
                    return false;
                }
            }
        }).into(holder.getPoster());
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlecardcards, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new CarouselViewHolder(itemView);
    }
}
