/*
 * Shows AltarItem jars as tiles. Each title comes from the string resource named in title, looked
 * up through the activity, and each image is loaded by Glide from imglink with img as placeholder.
 * A tap stores the jar in the companion's currentItem and then navigates the NavController found
 * from view to navId, so the destination can read the tapped jar there.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lorrinex.magiablanca.hechizosmagiablanca.MainActivity
import lorrinex.magiablanca.hechizosmagiablanca.R
import menu.model.AltarItem

/** The jars grid. A tap keeps the jar in currentItem and navigates with navId from view. */
class JarsAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: List<AltarItem?>,
    private val view: View,
    private val navId: Int
) : RecyclerView.Adapter<JarsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.jarImage)
        val title: TextView = itemView.findViewById(R.id.jarTitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jar_tile, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list type allows nulls, but a null item or a null title throws NullPointerException
        // here.
        val item = items[position]!!
        // The title names the jar's string resource, as on the jar's own page.
        holder.title.text = activity.getStringByName(item.title!!)
        Glide.with(context).load(item.imglink).placeholder(item.img).into(holder.image)
        holder.itemView.setOnClickListener {
            currentItem = item
            Navigation.findNavController(view).navigate(navId)
        }
    }

    companion object {
        /**
         * Shared across all instances and overwritten by every tap; it stays null until the first
         * tap.
         */
        var currentItem: AltarItem? = null
    }
}
