/*
 * Shows AppItem entries as item_app tiles with a title and an image. A tap sends an ACTION_VIEW
 * intent for bitlyLink parsed as a Uri, so the system picks which app opens it.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lorrinex.magiablanca.hechizosmagiablanca.MainActivity
import lorrinex.magiablanca.hechizosmagiablanca.R
import model.AppItem

/** The other-apps grid of the main menu. A tap opens the app's link. */
class AppsAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<AppItem>
) : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.appImage)
        val title: TextView = itemView.findViewById(R.id.appTitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = items[position]
        holder.title.text = app.title
        // "image" names a bundled drawable; "imglink", when given, is the image's URL.
        if (app.imglink.isNullOrEmpty())
            // isNullOrEmpty treats null and empty alike, so either falls back here. getIdentifier
            // resolves the drawable by name in this app's package, so an image value of "icon"
            // would give the id of R.drawable.icon.
            holder.image.setImageResource(context.resources.getIdentifier(app.image, "drawable", context.packageName))
        else
            Glide.with(context).load(app.imglink).into(holder.image)
        holder.itemView.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // Uri.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.bitlyLink)))
        }
    }
}
