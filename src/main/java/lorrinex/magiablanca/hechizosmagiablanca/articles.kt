/*
 * Lists MainActivity.articles in a vertical RecyclerView and fills the header with a blurred
 * version of the first article's thumbnail. The header image loads asynchronously through Glide.
 * Its listener blurs the result with BlurUtils and fades it in, while the list is built right away
 * without waiting for it. Binding is valid only between onCreateView and onDestroyView, and
 * MainActivity.articles must hold at least one entry, since index 0 is read unconditionally.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import adapters.ArticlesAdapter
import databinding.ArticlesBinding
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class articles : Fragment() {

    private var _binding: ArticlesBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.setCurrentScreen("articles")
        
        binding.titleText.text = getString(R.string.txt0)
        // The loading view is hidden at once because the list is built synchronously from data
        // already held by MainActivity.
        binding.loadingView.visibility = View.GONE
        
        // Header background: blurred copy of the first entry's image. preload(), unlike submit(),
        // calls the listener on the main thread, which the views here need.
        Glide.with(requireView())
            .load(MainActivity.articles[0].thumbnail)
            .apply(RequestOptions().override(150, 300))
            .listener(object : RequestListener<Drawable> {
                // The source is requested at 150 by 300 pixels and is blurred anyway. Returning
                // false keeps Glide's normal handling; preload() has no view target, so this
                // listener is the only place the header gets set.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val blurred = BlurUtils.blur(activity, resource.toBitmap(), 1f)
                    binding.headerImage.setImageDrawable(BitmapDrawable(resources, blurred))
                    binding.headerImage.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_quick))
                    return false
                }

                // On failure the header keeps whatever the layout gives it, and the list is
                // unaffected.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }
            }).preload()
        
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        // Without a context the adapter is null and the list stays empty.
        val adapter = context?.let { ArticlesAdapter(it, activity as MainActivity, MainActivity.articles, R.layout.item_article) }
        binding.recyclerList.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
