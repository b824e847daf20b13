/*
 * A fragment that shows the jar held in JarsAdapter.currentItem: its image, title, description,
 * ingredient bullets, a two-column grid of six other random jars, and an optional star rating
 * panel. onCreateView inflates the binding, and onViewCreated fills every view from MainActivity
 * string lookups and MainActivity.jars, so both statics must be set before this screen opens. Star
 * taps go through updateRating, which arms an action button; pressing it stores a preference that
 * hides the panel on later visits.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import adapters.JarsAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.screen.ShopScreenBinding
import menu.model.AltarItem

class JarExplained : Fragment() {

    /**
     * Filled in onViewCreated together with the star listeners, so it is non-null whenever a star
     * click reaches updateRating.
     */
    private var starButtons: ArrayList<ImageButton>? = null
    private var adapter: JarsAdapter? = null
    /**
     * Live only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ShopScreenBinding? = null

    private val binding: ShopScreenBinding get() = _binding!!
    /**
     * The star count from 1 to 5 last picked, read when the action button is pressed.
     */
    private var myRating: Int = 0

    /**
     * Each rateX method ignores its view and forwards a fixed star count.
     */
    private fun rateOne(view: View) {
        updateRating(1)
    }

    private fun rateTwo(view: View) {
        updateRating(2)
    }

    private fun rateThree(view: View) {
        updateRating(3)
    }

    private fun rateFour(view: View) {
        updateRating(4)
    }

    private fun rateFive(view: View) {
        updateRating(5)
    }

    /**
     * Resets all five stars, then enables indexes rating-1 down to 0; for example, rating 3
     * enables indexes 2, 1 and 0, which are the first three stars.
     */
    private fun updateRating(rating: Int)
    {
        val animFadein = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in)
        binding.buttonAction.startAnimation(animFadein)
        binding.rateStar1.setBackgroundResource(R.drawable.star)
        binding.rateStar2.setBackgroundResource(R.drawable.star)
        binding.rateStar3.setBackgroundResource(R.drawable.star)
        binding.rateStar4.setBackgroundResource(R.drawable.star)
        binding.rateStar5.setBackgroundResource(R.drawable.star)

        for (i: Int in rating-1 downTo 0)
        {
            starButtons!![i].setBackgroundResource(R.drawable.enabled)
        }

        binding.rateHint.visibility = View.VISIBLE
        binding.buttonAction.visibility = View.VISIBLE
        myRating = rating
        binding.buttonAction.alpha = 1.0f
        // The listener is replaced on every tap, so only one is active. Both branches hide the
        // panel, show the thanks text and store 5f under "mrated", and only ratings of 4 or 5 also
        // open the store page.
        binding.buttonAction.setOnClickListener {

            if (myRating>=4) {

                binding.rateStarsPanel.visibility = View.GONE
                binding.buttonAction.visibility = View.GONE
                binding.rateHint.visibility = View.GONE
                binding.textHeader.text = getString(R.string.thanks)
                val mainActivity = (activity as MainActivity)
                mainActivity.isMuted = true
                try {
                    // Uses the market scheme with this app's own package name; if no app handles
                    // it, the exception is swallowed and the rating is still saved.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=${requireContext().packageName}")))
                } catch (e: ActivityNotFoundException) {
                }
                (activity as MainActivity).saveFloatPref(5f,"mrated")
            }
            else
            {
                binding.rateStarsPanel.visibility = View.GONE
                binding.buttonAction.visibility = View.GONE
                binding.rateHint.visibility = View.GONE
                binding.textHeader.text = getString(R.string.thanks)
                (activity as MainActivity).saveFloatPref(5f,"mrated")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = ShopScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Undoes the dimBanner call made in onViewCreated.
     */
    override fun onStop() {
        super.onStop()
        (activity as MainActivity).showBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.setCurrentScreen("jars")
        (activity as MainActivity).dimBanner()

        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.layoutManager = GridLayoutManager(context, 2)
        // Loads the remote imglink, caches it on disk, shows a half-size thumbnail first and uses
        // the local img resource as the placeholder.
        requireContext().let {
            Glide.with(it)
                .load(JarsAdapter.currentItem!!.imglink)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .placeholder(JarsAdapter.currentItem!!.img)
                .into(binding.imageIcon)
        }

        val maxNumber = 7

        // Pick six distinct random jars other than the current one
        val otherJars = ArrayList<AltarItem?>()
        var count = 1
        // Runs until six jars are picked, since count starts at 1 and stops at maxNumber 7. It
        // needs at least six distinct jars whose title differs from the current one;
        // otherwise the inner loop never exits.
        while (count < maxNumber) {
            while (true) {
                val jar = MainActivity.jars!![(0 until MainActivity.jars!!.size).random()]
                // Duplicates and the jar on screen are rejected by title, so the grid never
                // repeats an entry or shows the current one.
                if (!otherJars.contains(jar) && jar!!.title != JarsAdapter.currentItem!!.title) {
                    otherJars.add(jar)
                    count++
                    break
                }
            }
        }
        // The adapter stays null if the fragment has no context; in that case the grid gets no
        // adapter.
        adapter = context?.let {
            JarsAdapter(it, activity as MainActivity, otherJars, requireView(), R.id.image)
        }
        binding.recyclerList.adapter = adapter

        adapter?.notifyDataSetChanged()
        // The title is resolved as the string resource named by the item title, and the
        // description and ingredients come from the same name with the suffixes "desc" and "ing".
        binding.textStatus.text = (activity as MainActivity).getStringByName(JarsAdapter.currentItem!!.title!!)
        (activity as? AppCompatActivity)?.supportActionBar?.title=binding.textStatus.text
        val description = (activity as MainActivity).getStringByName(JarsAdapter.currentItem!!.title+"desc")

        binding.textSummary.text=description
        val ingredients = (activity as MainActivity).getStringByName(JarsAdapter.currentItem!!.title+"ing")

        // With no ingredients, the ingredient views are hidden and the summary is left-aligned;
        // justificationMode exists only from API 26, hence the version check.
        if (ingredients.isNullOrEmpty()) {
            binding.textDetail.visibility=View.GONE
            binding.textFooter.visibility = View.GONE
            binding.textLabel.visibility = View.GONE
            binding.textSummary.gravity = Gravity.START
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                binding.textSummary.justificationMode = Layout.JUSTIFICATION_MODE_NONE
        }
        else {
            // Splits on hyphens and drops empty pieces, so "-salt-sage" becomes "• salt\n•
            // sage\n".
            val split = ingredients.split("-")
            var bullets = ""
            split.forEach {
                if (it != "")
                    bullets += "• " + it + "\n"
            }
            binding.textDetail.text = bullets
        }

        // The panel is hidden if the action button already stored 5f under "mrated" or if "rated"
        // equals 1f; the early return then skips the listener setup.
        val mrated = (activity as MainActivity).getStoredFloat("mrated")
        val rated = (activity as MainActivity).getStoredFloat("rated")
        if (mrated==5f || rated==1f) {
            binding.ratePanel.visibility = View.GONE
            return
        }
        binding.rateStar1.setOnClickListener { rateOne(it) }
        binding.rateStar2.setOnClickListener { rateTwo(it) }
        binding.rateStar3.setOnClickListener { rateThree(it) }
        binding.rateStar4.setOnClickListener { rateFour(it) }
        binding.rateStar5.setOnClickListener { rateFive(it) }

        starButtons = arrayListOf(binding.rateStar1,binding.rateStar2,
            binding.rateStar3,binding.rateStar4,
            binding.rateStar5)
        // At first only the stars show; the hint and the action button appear after the first tap.
        binding.ratePanel.visibility = View.VISIBLE
        binding.rateHint.visibility = View.GONE
        binding.buttonAction.visibility = View.GONE
    }
}
