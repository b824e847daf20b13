/*
 * Shows a list of spells mixed with header rows: items whose img is "top" become headers, and the
 * rest become spell rows. A spell row loads its image with Glide and shows a heart animation when
 * the item is selected. It also wires three taps: the heart toggles the selected flag and saves it
 * through the activity, the card opens the spell, and, only while MainMenu's filter is "ai", an
 * overlay asks MenuFragment's callback to remove the spell. Spell rows use a layout supplied by
 * the caller, while headers always use attackheader. A static pendingSpell, reachable through the
 * Companion, is shared by every instance.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MainMenu;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;

import menu.model.MenuitemHechizos;

import java.util.List;

public final class SpellAdapter extends RecyclerView.Adapter {
    private Context context;
    private MainActivity activity;
    /**
     * This is the caller's list itself. Clicks flip the selected flag on its items in place, so
     * the state survives rebinding.
     */
    private List<MenuitemHechizos> items;
    /**
     * The layout inflated for spell rows; header rows never use it.
     */
    private int layoutRes;

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.title = itemView.findViewById(R.id.attacktxt);
            Intrinsics.checkNotNullExpressionValue(this.title, "findViewById(...)");
            this.icon = itemView.findViewById(R.id.attackicon);
            Intrinsics.checkNotNullExpressionValue(this.icon, "findViewById(...)");
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    public static final class SpellViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RelativeLayout container;
        private ImageView castIcon;
        private ImageView icon;
        private View overlay;
        /**
         * The heart animation, shown at its end frame when the item is selected.
         */
        private LottieAnimationView animation;

        public SpellViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.title = itemView.findViewById(R.id.attacktxt);
            Intrinsics.checkNotNullExpressionValue(this.title, "findViewById(...)");
            this.container = itemView.findViewById(R.id.attackback);
            Intrinsics.checkNotNullExpressionValue(this.container, "findViewById(...)");
            this.castIcon = itemView.findViewById(R.id.card);
            Intrinsics.checkNotNullExpressionValue(this.castIcon, "findViewById(...)");
            this.icon = itemView.findViewById(R.id.attackicon);
            Intrinsics.checkNotNullExpressionValue(this.icon, "findViewById(...)");
            this.overlay = itemView.findViewById(R.id.trasero3d);
            Intrinsics.checkNotNullExpressionValue(this.overlay, "findViewById(...)");
            this.animation = itemView.findViewById(R.id.animationp);
            Intrinsics.checkNotNullExpressionValue(this.animation, "findViewById(...)");
        }

        public final RelativeLayout getContainer() {
            return this.container;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final View getOverlay() {
            return this.overlay;
        }

        public final ImageView getCastIcon() {
            return this.castIcon;
        }

        public final LottieAnimationView getAnimation() {
            return this.animation;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    /**
     * layoutRes is stored as given and is used only when a spell row is created.
     */
    public SpellAdapter(Context mContext, MainActivity activity, List<MenuitemHechizos> item, int layoutRes) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(item, "item");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
        this.layoutRes = layoutRes;
    }

    /**
     * Flips the item's selected flag, then stores or removes the key "spell" + id under "spell"
     * and plays the heart animation forward or back. For id 42 the key is "spell42".
     */
    private static final void onSpellClick(SpellAdapter adapter, int position, SpellViewHolder holder, View v) {
        // Changes the item object itself, so the next bind reads the new state. The stored key and
        // the animation direction then follow the new value.
        adapter.items.get(position).setSelected(!adapter.items.get(position).getSelected());
        if (adapter.items.get(position).getSelected()) {
            // The entry is stored under the list name "spell", and removal below uses the same
            // pair.
            adapter.activity.addToPreferenceList("spell" + adapter.items.get(position).getId(), "spell");
            adapter.activity.animateHeart(holder.getAnimation(), holder.getCastIcon(), true);
            return;
        }
        adapter.activity.removeFromPreferenceList("spell" + adapter.items.get(position).getId(), "spell");
        adapter.activity.animateHeart(holder.getAnimation(), holder.getCastIcon(), false);
    }

    /**
     * Counts the click and hides the keyboard before asking the activity to load the spell by its
     * id.
     */
    private static final void onInfoClick(SpellAdapter adapter, int position, View v) {
        adapter.activity.countClick();
        adapter.activity.hideKeyboard();
        adapter.activity.loadSpell(adapter.items.get(position).getId());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MenuitemHechizos getPendingSpell() {
            return SpellAdapter.pendingSpell;
        }

        public final void setPendingSpell(MenuitemHechizos menuitemHechizos) {
            SpellAdapter.pendingSpell = menuitemHechizos;
        }
    }

    /**
     * Static, so one value is shared by every SpellAdapter, and the Companion accessors read and
     * write this same field.
     */
    public static MenuitemHechizos pendingSpell = null;

    public static final Companion Companion = new Companion(null);

    /**
     * Passes the item's id boxed as an Integer. A missing callback does nothing, and any exception
     * thrown is swallowed.
     */
    private static final void onAiClick(SpellAdapter adapter, int position, View v) {
        try {
            Function1 removeAiSpellCallback = MenuFragment.Companion.getRemoveAiSpellCallback();
            if (removeAiSpellCallback != null) {
                removeAiSpellCallback.invoke(Integer.valueOf(adapter.items.get(position).getId()));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 1 for header rows and 0 for spell rows. onCreateViewHolder uses the same values to pick the layout,
     * so the two must change together.
     */
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(this.items.get(position).getImg(), "top") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders are told apart by class, because onCreateViewHolder returns a different type for
        // each view type.
        if (holder instanceof HeaderViewHolder headerHolder) {
            headerHolder.getTitle().setText(this.items.get(position).getTitle());
            // For header items the id field holds a drawable resource id, which is set straight
            // onto the icon.
            headerHolder.getIcon().setImageResource(this.items.get(position).getId());
            return;
        }
        if (holder instanceof SpellViewHolder spellHolder) {
            spellHolder.getTitle().setText(this.items.get(position).getTitle());
            // Progress 1.0 jumps to the animation's last frame without playing it. Unselected rows
            // hide the animation, so a recycled holder shows no stale heart.
            if (this.items.get(position).getSelected()) {
                spellHolder.getAnimation().setVisibility(View.VISIBLE);
                spellHolder.getAnimation().setProgress(1.0f);
            } else {
                spellHolder.getAnimation().setVisibility(View.GONE);
            }
            // In the "ai" filter the overlay replaces the heart: the heart and animation are
            // hidden even for selected items, and tapping the overlay removes the spell.
            if (Intrinsics.areEqual(MainMenu.Companion.getFilter(), "ai")) {
                spellHolder.getOverlay().setVisibility(View.VISIBLE);
                spellHolder.getCastIcon().setVisibility(View.INVISIBLE);
                spellHolder.getAnimation().setVisibility(View.INVISIBLE);
                spellHolder.getOverlay().setOnClickListener(view -> onAiClick(this, position, view));
            } else {
                // Outside that filter the cast icon shows again, and the animation keeps the
                // visibility chosen above.
                spellHolder.getOverlay().setVisibility(View.INVISIBLE);
                spellHolder.getCastIcon().setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind, so a recycled holder acts on its new
            // position.
            spellHolder.getCastIcon().setOnClickListener(view -> onSpellClick(this, position, spellHolder, view));
            spellHolder.getContainer().setOnClickListener(view -> onInfoClick(this, position, view));
            // The img value is handed to Glide as the load model, and override(400, 400) sets the
            // decode size.
            Glide.with(this.context).load(this.items.get(position).getImg()).thumbnail(0.5f).apply(new RequestOptions().override(400, 400)).into(spellHolder.getIcon());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Matches the 1 that getItemViewType returns for header items; any other type is a spell row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.attackheader, parent, false);
            Intrinsics.checkNotNull(itemView);
            return new HeaderViewHolder(itemView);
        }
        // The caller's layout must contain every view id that SpellViewHolder looks up, or its
        // not-null checks throw.
        View itemView2 = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
        Intrinsics.checkNotNull(itemView2);
        return new SpellViewHolder(itemView2);
    }
}
