/*
 * Shows articles as rows of a title and a Glide-loaded thumbnail, inflating whichever row layout
 * is passed as layoutRes. Tapping a row builds a SpellScreenBinding screen, fills it with that
 * article's title, thumbnail and HTML content, and shows it in an AlertDialog.
 */
package adapters

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.screen.SpellScreenBinding
import com.bumptech.glide.Glide
import lorrinex.magiablanca.hechizosmagiablanca.MainActivity
import lorrinex.magiablanca.hechizosmagiablanca.R

/** The articles list. A tap opens the article (title, image, content) in screen_spell. */
class ArticlesAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<MainActivity.Article>,
    private val layoutRes: Int
) : RecyclerView.Adapter<ArticlesAdapter.ViewHolder>() {

    /**
     * Whatever layout layoutRes names must contain articleImage and articleTitle, because each row
     * looks them up once here.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.articleImage)
        val title: TextView = itemView.findViewById(R.id.articleTitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        Glide.with(context).load(article.thumbnail).into(holder.image)
        // The listener captures the article read during this bind, so a tap opens the item bound
        // to that row.
        holder.itemView.setOnClickListener { openArticle(article) }
    }

    private fun openArticle(article: MainActivity.Article) {
        val screen = SpellScreenBinding.inflate(activity.layoutInflater, null, false)
        screen.textTitle.text = article.title
        Glide.with(activity).load(article.thumbnail).into(screen.imageIcon)
        // Html.fromHtml turns the content's tags into styled text, so they show as formatting
        // rather than literally.
        screen.textOne.text = Html.fromHtml(article.content)
        AlertDialog.Builder(activity).setView(screen.root).show()
    }
}
