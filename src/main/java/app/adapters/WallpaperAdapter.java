/*
 * Binds wallpapers to cards that show a preview image, the wallpaper's id as a title, and a
 * spinner that appears only when loading is slow. Each bind posts a delayed spinner start on the
 * shared main-thread handler, tagged with the holder. A Glide listener then stops the spinner or
 * cancels that post when the load ends. Tapping a card passes its wallpaper to the selection
 * callback held by the wallpapers companion, if one is set.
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
import android.widget.TextView;

import androidx.core.os.HandlerCompat;
import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;
import lorrinex.magiablanca.hechizosmagiablanca.wallpapers;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    private Context context;
    private MainActivity activity;
    /**
     * This is the caller's list itself, indexed by the positions used in binds.
     */
    private ArrayList<MenuFragment.Wallpaper> items;
    // One handler for all binds, so a rebind can cancel the delayed start left by the holder's previous bind.
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ImageView poster;
        private View overlay;
        private TextView title;
        private RotateLoading loader;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.poster = itemView.findViewById(R.id.gradient);
            Intrinsics.checkNotNullExpressionValue(this.poster, "findViewById(...)");
            this.overlay = itemView.findViewById(R.id.frame);
            Intrinsics.checkNotNullExpressionValue(this.overlay, "findViewById(...)");
            this.title = itemView.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(this.title, "findViewById(...)");
            this.loader = itemView.findViewById(R.id.spin_kit);
            Intrinsics.checkNotNullExpressionValue(this.loader, "findViewById(...)");
        }

        public final ImageView getPoster() {
            return this.poster;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final View getOverlay() {
            return this.overlay;
        }

        public final RotateLoading getLoader() {
            return this.loader;
        }
    }

    public WallpaperAdapter(Context mContext, MainActivity activity, ArrayList<MenuFragment.Wallpaper> item) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(item, "item");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
    }

    /**
     * Called only from the delayed post. Setting the flag tells the listener to stop the spinner
     * rather than cancel the post.
     */
    private static final void startLoaderOnce(Ref.BooleanRef loaderStarted, LoadingViewHolder holder) {
        if (!loaderStarted.element) {
            holder.getLoader().start();
            loaderStarted.element = true;
        }
    }

    /**
     * Nothing happens when no callback is registered. Otherwise the wallpaper at the position
     * captured by the bind is passed on.
     */
    private static final void onOpenWallpaper(WallpaperAdapter adapter, int position, View v) {
        kotlin.jvm.functions.Function1 wallpaperListener = wallpapers.Companion.getOnWallpaperSelected();
        if (wallpaperListener != null) {
            MenuFragment.Wallpaper wallpaper = adapter.items.get(position);
            Intrinsics.checkNotNullExpressionValue(wallpaper, "get(...)");
            wallpaperListener.invoke(wallpaper);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a LoadingViewHolder.
        bindItem((LoadingViewHolder) holder, position);
    }

    public void bindItem(LoadingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each bind gets a new flag, shared by the runnable and the listener, so each load's
        // callbacks read only their own bind's state.
        final Ref.BooleanRef loaderStarted = new Ref.BooleanRef();
        // The spinner only appears if the image takes longer than 500 ms to load
        final Runnable runnable = () -> startLoaderOnce(loaderStarted, holder);
        // Stops a spinner still running from the holder's previous bind.
        holder.getLoader().stop();
        loaderStarted.element = false;
        // Removes any start still pending from the previous bind. That start was posted with the
        // holder as its token, just like the post below.
        handler.removeCallbacksAndMessages(holder);
        HandlerCompat.postDelayed(handler, runnable, holder, 500L);
        // Always loads the preview URL, decoded at 400 by 800, plus a half-size thumbnail that is
        // shown until the full image arrives.
        Glide.with(this.context).load(this.items.get(position).getPreviewUrl()).apply(new RequestOptions().override(400, 800)).thumbnail(0.5f).listener(new RequestListener() {
            // Both callbacks return false, so Glide still sets the image or handles the failure
            // itself. Exceptions while stopping are swallowed.
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                try {
                    // Once the delayed start has run, the spinner is stopped. Before that, the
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
        // Set again on every bind, so a recycled card opens its current wallpaper.
        holder.getOverlay().setOnClickListener(view -> onOpenWallpaper(this, position, view));
        // The wallpaper's id is shown as the card's title.
        holder.getTitle().setText(this.items.get(position).getId());
    }

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlewallpaper, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new LoadingViewHolder(itemView);
    }
}
