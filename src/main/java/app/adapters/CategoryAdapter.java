/*
 * Binds wallpaper categories to cards. Each bind filters MenuFragment's shared wallpaper list by
 * the category's key, writes the match count into the card and loads previews of the first two
 * matches with Glide. The filter rule depends on the key, with special cases for "all" and
 * "sabbats". Tapping a card hands its category to the callback held by the wallpapers companion,
 * if one is set.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.wallpapers;

import java.util.ArrayList;

/**
 * Shows one card per wallpaper category with its title, the number of wallpapers it covers, and
 * up to two preview posters taken from those wallpapers.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private MainActivity activity;
    /**
     * This is the caller's list itself, and the positions used by binds and clicks index into it.
     */
    private ArrayList<MenuFragment.Category> items;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView count;
        private ImageView poster1;
        private ImageView poster2;
        /**
         * The tap target that opens the category.
         */
        private LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.title = itemView.findViewById(R.id.attacktxt);
            Intrinsics.checkNotNullExpressionValue(this.title, "findViewById(...)");
            this.count = itemView.findViewById(R.id.spelltopic);
            Intrinsics.checkNotNullExpressionValue(this.count, "findViewById(...)");
            this.poster1 = itemView.findViewById(R.id.gradient);
            Intrinsics.checkNotNullExpressionValue(this.poster1, "findViewById(...)");
            this.poster2 = itemView.findViewById(R.id.gradient2);
            Intrinsics.checkNotNullExpressionValue(this.poster2, "findViewById(...)");
            this.container = itemView.findViewById(R.id.frame);
            Intrinsics.checkNotNullExpressionValue(this.container, "findViewById(...)");
        }

        public final ImageView getPoster1() {
            return this.poster1;
        }

        public final ImageView getPoster2() {
            return this.poster2;
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getCount() {
            return this.count;
        }
    }

    /**
     * Kotlin's intrinsic checks throw on any null argument before a field is set.
     */
    public CategoryAdapter(Context mContext, MainActivity activity, ArrayList<MenuFragment.Category> item) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(item, "item");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
    }

    /**
     * Does nothing when no callback is registered. Otherwise it passes on the Category at the
     * position captured by the bind.
     */
    private static final void onOpenCategory(CategoryAdapter adapter, int position, View v) {
        kotlin.jvm.functions.Function1 categoryListener = wallpapers.Companion.getOnCategoryChanged();
        if (categoryListener != null) {
            MenuFragment.Category category = adapter.items.get(position);
            Intrinsics.checkNotNullExpressionValue(category, "get(...)");
            categoryListener.invoke(category);
        }
    }

    @Override
    public int getItemCount() {
        // One card per category, including categories with no matches.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a CategoryViewHolder.
        bindItem((CategoryViewHolder) holder, position);
    }

    /**
     * Recounts the matching wallpapers from the full list on every bind, so the cost grows with the
     * total number of wallpapers, not the size of the category.
     */
    public void bindItem(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MenuFragment.Category category = this.items.get(position);
        String categoryTitle = category.getTitle();
        // Throws if the category has no title. The checkNotNull calls below do the same for a null
        // wallpaper list, wallpaper category or key.
        Intrinsics.checkNotNull(categoryTitle);
        holder.getTitle().setText(categoryTitle);
        // The list is read fresh on each bind, so a changed shared list shows up the next time the
        // card is bound.
        ArrayList<MenuFragment.Wallpaper> allWallpapers = MenuFragment.Companion.getWallpapers();
        Intrinsics.checkNotNull(allWallpapers);
        ArrayList<MenuFragment.Wallpaper> matching = new ArrayList<>();
        // Every wallpaper is tested and matches keep the shared list's order, so poster1 shows the
        // first match in that order.
        for (MenuFragment.Wallpaper wallpaper : allWallpapers) {
            boolean matches = true;
            // Key "all" keeps every wallpaper. Otherwise matches starts true and is cleared only if
            // the checks below fail.
            if (!Intrinsics.areEqual(category.getKey(), "all")) {
                String wallpaperCategory = wallpaper.getCategory();
                Intrinsics.checkNotNull(wallpaperCategory);
                // "sabbats" takes in every entry that mentions one of the sabbat festivals
                if (Intrinsics.areEqual(category.getKey(), "sabbats")) {
                    // These are substring tests, so any category string that contains one of these
                    // terms anywhere matches, whatever else it says.
                    if (!(wallpaperCategory.contains("samhain") || wallpaperCategory.contains("yule")
                            || wallpaperCategory.contains("imbolc") || wallpaperCategory.contains("ostara")
                            || wallpaperCategory.contains("beltane") || wallpaperCategory.contains("litha")
                            || wallpaperCategory.contains("lammas") || wallpaperCategory.contains("mabon")
                            || wallpaperCategory.contains("sabbats"))) {
                        matches = false;
                    }
                } else {
                    // Any other key is itself the term tested against the wallpaper's category.
                    String key = category.getKey();
                    Intrinsics.checkNotNull(key);
                    // This is also substring matching: the key "moon" matches both "moon" and
                    // "fullmoon".
                    matches = wallpaperCategory.contains(key);
                }
            }
            if (matches) {
                matching.add(wallpaper);
            }
        }
        // For 12 matches the text is "12 " followed by the lorrinex string.
        holder.getCount().setText(matching.size() + " " + this.context.getString(R.string.lorrinex));
        // A recycled holder still shows its last category's posters; they are cleared first, so a
        // category with fewer than two matches leaves the missing ones empty.
        Glide.with(this.context).clear(holder.getPoster1());
        Glide.with(this.context).clear(holder.getPoster2());
        // Nothing is loaded for an empty category, so both posters stay cleared.
        if (!matching.isEmpty()) {
            try {
                // override(200, 400) decodes each poster at that size rather than at the view's
                // measured size.
                Glide.with(this.context).load(matching.get(0).getPreviewUrl()).thumbnail(0.5f).apply(new RequestOptions().override(200, 400)).into(holder.getPoster1());
                // With only one match, get(1) throws and the catch swallows it. The load for
                // poster1 has already started, and poster2 stays cleared.
                Intrinsics.checkNotNull(Glide.with(this.context).load(matching.get(1).getPreviewUrl()).thumbnail(0.5f).apply(new RequestOptions().override(200, 400)).into(holder.getPoster2()));
            } catch (Exception e) {
            }
        }
        // Set again on every bind, so a recycled card opens its current category.
        holder.getContainer().setOnClickListener(view -> onOpenCategory(this, position, view));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlecategory, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new CategoryViewHolder(itemView);
    }
}
