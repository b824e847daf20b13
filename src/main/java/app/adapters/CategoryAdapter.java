package app.adapters;

import R2.r_2;

import Z2.p_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magiablanca.hechizosmagiablanca.MainActivity;
import lorrinex.magiablanca.hechizosmagiablanca.MenuFragment;
import lorrinex.magiablanca.hechizosmagiablanca.R;
import lorrinex.magiablanca.hechizosmagiablanca.wallpapers;

import java.util.ArrayList;

/**
 * Shows one card per category with its subtitle, the number of spells it covers, and up to two
 * preview posters taken from those spells.
 */
public final class CategoryAdapter extends RecyclerView.g_2 {
    private Context context;
    private MainActivity activity;
    private ArrayList items;

    public static final class CategoryViewHolder extends RecyclerView.C_2 {
        private TextView title;
        private TextView count;
        private ImageView poster1;
        private ImageView poster2;
        private LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            r_2.f(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.attacktxt);
            r_2.e(findViewById, "findViewById(...)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.spelltopic);
            r_2.e(findViewById2, "findViewById(...)");
            this.count = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.gradient);
            r_2.e(findViewById3, "findViewById(...)");
            this.poster1 = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.gradient2);
            r_2.e(findViewById4, "findViewById(...)");
            this.poster2 = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.frame);
            r_2.e(findViewById5, "findViewById(...)");
            this.container = (LinearLayout) findViewById5;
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

    public CategoryAdapter(Context mContext, MainActivity activity, ArrayList item) {
        r_2.f(mContext, "mContext");
        r_2.f(activity, "activity");
        r_2.f(item, "item");
        this.context = mContext;
        this.activity = activity;
        this.items = item;
    }

    private static final void onOpenCategory(CategoryAdapter adapter, int position, View v) {
        Q2.l_2 categoryListener = app.adapters.Companion.getCategoryListener();
        if (categoryListener != null) {
            Object obj = adapter.items.get(position);
            r_2.e(obj, "get(...)");
            categoryListener.g(obj);
        }
    }

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public void j(RecyclerView.C_2 holder, int position) {
        bindItem((CategoryViewHolder) holder, position);
    }

    /**
     * Recounts the matching spells from the full list on every bind, so the cost grows with the
     * total number of spells, not the size of the category.
     */
    public void bindItem(CategoryViewHolder holder, int position) {
        r_2.f(holder, "holder");
        TextView title = holder.getTitle();
        String subtitle = ((MenuFragment.MenuItem2) this.items.get(position)).getSubtitle();
        r_2.c(subtitle);
        title.setText(subtitle);
        ArrayList allSpells = MenuFragment.Companion.getAllSpells();
        r_2.c(allSpells);
        ArrayList arrayList = new ArrayList();
        for (Object obj : allSpells) {
            boolean matches = true;
            // Icon "all" keeps every spell. Otherwise matches starts true and is cleared only if
            // the checks below fail.
            if (!r_2.a(((MenuFragment.MenuItem2) this.items.get(position)).getIcon(), "all")) {
                // "sabbats" takes in every entry that mentions one of the sabbat festivals
                if (r_2.a(((MenuFragment.MenuItem2) this.items.get(position)).getIcon(), "sabbats")) {
                    MenuFragment.SpellEntry spellEntry = (MenuFragment.SpellEntry) obj;
                    String description = spellEntry.getDescription();
                    r_2.c(description);
                    // matches stays true unless all nine names fail, so a single hit is enough.
                    // "sabbats" itself is the last name tried.
                    if (!p_2.x(description, "samhain", false, 2, (Object) null)) {
                        String description2 = spellEntry.getDescription();
                        r_2.c(description2);
                        if (!p_2.x(description2, "yule", false, 2, (Object) null)) {
                            String description3 = spellEntry.getDescription();
                            r_2.c(description3);
                            if (!p_2.x(description3, "imbolc", false, 2, (Object) null)) {
                                String description4 = spellEntry.getDescription();
                                r_2.c(description4);
                                if (!p_2.x(description4, "ostara", false, 2, (Object) null)) {
                                    String description5 = spellEntry.getDescription();
                                    r_2.c(description5);
                                    if (!p_2.x(description5, "beltane", false, 2, (Object) null)) {
                                        String description6 = spellEntry.getDescription();
                                        r_2.c(description6);
                                        if (!p_2.x(description6, "litha", false, 2, (Object) null)) {
                                            String description7 = spellEntry.getDescription();
                                            r_2.c(description7);
                                            if (!p_2.x(description7, "lammas", false, 2, (Object) null)) {
                                                String description8 = spellEntry.getDescription();
                                                r_2.c(description8);
                                                if (!p_2.x(description8, "mabon", false, 2, (Object) null)) {
                                                    String description9 = spellEntry.getDescription();
                                                    r_2.c(description9);
                                                    if (!p_2.x(description9, "sabbats", false, 2, (Object) null)) {
                                                        matches = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other icon value is itself the term tested against the description.
                    MenuFragment.SpellEntry spellEntry2 = (MenuFragment.SpellEntry) obj;
                    String description10 = spellEntry2.getDescription();
                    r_2.c(description10);
                    String icon = ((MenuFragment.MenuItem2) this.items.get(position)).getIcon();
                    r_2.c(icon);
                    matches = p_2.x(description10, icon, false, 2, (Object) null);
                }
            }
            if (matches) {
                arrayList.add(obj);
            }
        }
        // For 12 matches the text is "12 " followed by the lorrinex string.
        holder.getCount().setText(arrayList.size() + " " + this.context.getString(R.string.lorrinex));
        // Previews need at least one match. The second poster reads index 1, and an exception from
        // either load is caught so the click listener below is still set.
        if (!arrayList.isEmpty()) {
            try {
                com.bumptech.glide.b_2.t(this.context).q(((MenuFragment.SpellEntry) arrayList.get(0)).getLabel()).F0(0.5f).a(new x1.f_2().U(200, 400)).w0(holder.getPoster1());
                r_2.c(com.bumptech.glide.b_2.t(this.context).q(((MenuFragment.SpellEntry) arrayList.get(1)).getLabel()).F0(0.5f).a(new x1.f_2().U(200, 400)).w0(holder.getPoster2()));
            } catch (Exception e) {
            }
        }
        // The listener receives the whole category item, not its position.
        holder.getContainer().setOnClickListener(view -> onOpenCategory(this, position, view));
    }

    @Override
    public CategoryViewHolder l(ViewGroup parent, int viewType) {
        r_2.f(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.singlecategory, parent, false);
        r_2.c(itemView);
        return new CategoryViewHolder(itemView);
    }
}
