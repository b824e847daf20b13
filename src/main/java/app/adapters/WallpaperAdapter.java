package app.adapters;

import R2.r_2;
import R2.y_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;
import lorrinex.magiablanca.hechizosmagiablanca.wallpapers;

import java.util.ArrayList;

import f1.a_2;

import x1.e_2;

import y1.i_2;

/**
 * Grid of wallpaper entries, each with its label image, its name, and a spinner that appears only
 * for slow loads.
 */
public final class WallpaperAdapter extends RecyclerView.g_2 {
    private Context context;
    private MainActivity activity;
    private ArrayList items;

    public static final class LoadingViewHolder extends RecyclerView.C_2 {
        private ImageView poster;
        private View overlay;
        private TextView title;
        private RotateLoading loader;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            r_2.f(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.gradient);
            r_2.e(findViewById, "findViewById(...)");
            this.poster = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.frame);
            r_2.e(findViewById2, "findViewById(...)");
            this.overlay = findViewById2;
            View findViewById3 = itemView.findViewById(R.id.name);
            r_2.e(findViewById3, "findViewById(...)");
            this.title = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.spin_kit);
            r_2.e(findViewById4, "findViewById(...)");
            this.loader = (RotateLoading) findViewById4;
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

    public WallpaperAdapter(Context mContext, MainActivity activity, ArrayList item) {
        r_2.f(mContext, "mContext");
        r_2.f(activity, "activity");
        r_2.f(item, "item");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
    }

    /**
     * Runs from the delayed post. It starts the spinner once and sets the flag, so the load
     * callbacks stop the spinner instead of cancelling the post.
     */
    private static final void startLoaderOnce(y_2 loaderStarted, LoadingViewHolder holder) {
        if (!loaderStarted.h) {
            holder.getLoader().start();
            loaderStarted.h = true;
        }
    }

    /**
     * With no wallpaper listener set the tap is ignored; otherwise the listener receives the whole
     * entry.
     */
    private static final void onOpenWallpaper(WallpaperAdapter adapter, int position, View v) {
        Q2.l_2 wallpaperListener = app.adapters.Companion.getWallpaperListener();
        if (wallpaperListener != null) {
            Object obj = adapter.items.get(position);
            r_2.e(obj, "get(...)");
            wallpaperListener.g(obj);
        }
    }

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public void j(RecyclerView.C_2 holder, int position) {
        bindItem((LoadingViewHolder) holder, position);
    }

    public void bindItem(LoadingViewHolder holder, int position) {
        r_2.f(holder, "holder");
        Handler handler = new Handler(Looper.getMainLooper());
        final y_2 loaderStarted = new y_2();
        // The spinner only appears if the image takes longer than 500 ms to load
        final Runnable runnable = () -> startLoaderOnce(loaderStarted, holder);
        // Reset a reused holder's spinner and flag before the new delay, or a spinner from the
        // previous entry would keep running.
        holder.getLoader().stop();
        loaderStarted.h = false;
        handler.postDelayed(runnable, 500L);
        com.bumptech.glide.b_2.t(this.context).q(((MenuFragment.SpellEntry) this.items.get(position)).getLabel()).a(new x1.f_2().U(400, 800)).F0(0.5f).y0(new e_2() {
            @Override
            public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
                r_2.f(resource, "resource");
                r_2.f(model, "model");
                r_2.f(dataSource, "dataSource");
                try {
                    // If the spinner has started, stop it. If not, cancel the pending start, so a
                    // load under 500 ms never shows it. The failure path below does the same.
                    if (loaderStarted.h) {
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
            public boolean b(h1.q_2 e, Object model, i_2 target, boolean isFirstResource) {
                r_2.f(target, "target");
                try {
                    if (loaderStarted.h) {
                        holder.getLoader().stop();
                    } else {
                        handler.removeCallbacks(runnable);
                    }
                    return false;
                } catch (Exception e2) {
                    return false;
                }
            }
        }).w0(holder.getPoster());
        holder.getOverlay().setOnClickListener(view -> onOpenWallpaper(this, position, view));
        holder.getTitle().setText(((MenuFragment.SpellEntry) this.items.get(position)).getName());
    }

    @Override
    public LoadingViewHolder l(ViewGroup parent, int viewType) {
        r_2.f(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlewallpaper, parent, false);
        r_2.c(itemView);
        return new LoadingViewHolder(itemView);
    }
}
