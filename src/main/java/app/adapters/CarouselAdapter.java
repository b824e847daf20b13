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

import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.RotateLoading;

import java.util.ArrayList;

import f1.a_2;

import x1.e_2;

import y1.i_2;

/**
 * Binds entries to the carousel. Each card shows a poster chosen per entry and a loading spinner
 * that appears only after a delay.
 */
public final class CarouselAdapter extends RecyclerView.g_2 {
    private Context context;
    private MainActivity activity;
    private ArrayList items;
    private CarouselRecyclerview carousel;

    public static final class CarouselViewHolder extends RecyclerView.C_2 {
        private ImageView poster;
        private View overlay;
        private RotateLoading loader;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            r_2.f(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.gradient);
            r_2.e(findViewById, "findViewById(...)");
            this.poster = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.frame);
            r_2.e(findViewById2, "findViewById(...)");
            this.overlay = findViewById2;
            View findViewById3 = itemView.findViewById(R.id.spin_kit);
            r_2.e(findViewById3, "findViewById(...)");
            this.loader = (RotateLoading) findViewById3;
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

    public CarouselAdapter(Context mContext, MainActivity activity, ArrayList item, CarouselRecyclerview carouselRecyclerview) {
        r_2.f(mContext, "mContext");
        r_2.f(activity, "activity");
        r_2.f(item, "item");
        r_2.f(carouselRecyclerview, "carouselRecyclerview");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
        this.carousel = carouselRecyclerview;
    }

    /**
     * A tap on a card's overlay passes that card's position to the carousel.
     */
    private static final void onItemClick(CarouselAdapter adapter, int position, View v) {
        adapter.carousel.o1(position);
    }

    /**
     * Starts the spinner at most once per bind and records that it ran. The load callbacks use
     * that record to either stop the spinner or cancel its pending start.
     */
    private static final void markAnimated(y_2 loaderStarted, CarouselViewHolder holder) {
        if (!loaderStarted.h) {
            holder.getLoader().start();
            loaderStarted.h = true;
        }
    }

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public void j(RecyclerView.C_2 holder, int position) {
        bindItem((CarouselViewHolder) holder, position);
    }

    public void bindItem(CarouselViewHolder holder, int position) {
        r_2.f(holder, "holder");
        holder.getOverlay().setOnClickListener(view -> onItemClick(this, position, view));
        Handler handler = new Handler(Looper.getMainLooper());
        final y_2 loaderStarted = new y_2();
        // The spinner only appears if the image takes longer than 500 ms to load
        final Runnable runnable = () -> markAnimated(loaderStarted, holder);
        // A reused holder may still be spinning from its previous entry. Stop it and clear the
        // flag before scheduling the new delayed start.
        holder.getLoader().stop();
        loaderStarted.h = false;
        handler.postDelayed(runnable, 500L);
        // When the value stored under "wp" + name equals exactly -1.0f and the user is not
        // premium, the entry's label image loads; otherwise its category image loads. For name
        // "Luna" the key is "wpLuna".
        com.bumptech.glide.b_2.t(this.context).q((((-1.0f) == this.activity.getStoredFloat(new StringBuilder().append("wp").append(((MenuFragment.SpellEntry) this.items.get(position)).getName()).toString())) && !MainActivity.Companion.isPremiumUser() ? ((MenuFragment.SpellEntry) this.items.get(position)).getLabel() : ((MenuFragment.SpellEntry) this.items.get(position)).getCategory())).F0(0.5f).y0(new e_2() {
            @Override
            public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
                r_2.f(resource, "resource");
                r_2.f(model, "model");
                r_2.f(dataSource, "dataSource");
                try {
                    // If the spinner already started, stop it. If not, cancel the pending start so
                    // it never shows for this load. The failure path below does the same.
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
    }

    @Override
    public CarouselViewHolder l(ViewGroup parent, int viewType) {
        r_2.f(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlecardcards, parent, false);
        r_2.c(itemView);
        return new CarouselViewHolder(itemView);
    }
}
