/*
 * Lists the spell categories by title in item_spell_category rows. A tap stores the category in
 * SelectedCategory through track and sets MainMenu.filter to its key. Only then does it call
 * openSpellsList, so both values are in place when the list opens.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lorrinex.magiablanca.hechizosmagiablanca.MainActivity
import lorrinex.magiablanca.hechizosmagiablanca.MainMenu
import lorrinex.magiablanca.hechizosmagiablanca.R
import model.CategoryItem

/** The spell categories of the main menu. A tap opens the spells list of the category's key. */
class CategoryAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<CategoryItem>
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.categoryTitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_category, parent, false))

    // Opens the list the way MainMenu's trends and liked panels do.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position].title()
        // Each tap reads items[position], using the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            track(items[position])
            MainMenu.filter = items[position].key()
            activity.openSpellsList()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call CategoryAdapter.track directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun track(item: CategoryItem) {
            SelectedCategory.item = item
        }
    }
}
