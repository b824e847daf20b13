/*
 * Shows the spell held in SpellAdapter.pendingSpell as a detail screen. It has a title, an HTML
 * body, a blurred background and an image, a read-aloud toggle, a like/dislike panel, a one-time
 * star-rating prompt and a two-column grid of up to ten other spells. onViewCreated wires all of
 * it and calls setupVoteButtons, and the star listeners feed selectRating, which arms the action
 * button. The host must be MainActivity, whose stored floats decide which panels appear, and
 * pendingSpell must be set before the view is created.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.SpellAdapter
import app.screen.ListScreenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

class Result : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the view tree
     * after it is gone; binding throws outside that window.
     */
    private var _binding: ListScreenBinding? = null
    private val binding get() = _binding!!
    /**
     * Last star count picked in selectRating, from 1 to 5; the action button's listener reads it
     * when tapped, not when the listener was set.
     */
    private var rating: Int = 0
    /**
     * Filled in onViewCreated only when the rate panel is shown, which is also the only case where
     * the star listeners that call selectRating exist.
     */
    private var ratingButtons: ArrayList<ImageButton>? = null

    /**
     * Both buttons are turned off after either is tapped, so submitVote is reached at most once
     * per showing of this screen.
     */
    private fun disableVoteButtons() {
        binding.dislikeButton.isEnabled = false
        binding.likeButton.isEnabled = false
    }

    private fun setupVoteButtons() {
        val activity = this.activity as MainActivity
        val pendingSpell = SpellAdapter.pendingSpell!!
        val voteKey = "vote${pendingSpell.id}"
        // A stored value of 1 under this spell's "vote<id>" key hides the panel; any other value
        // shows it and wires the buttons.
        val savedVote = activity.getStoredFloat(voteKey)
        
        if (savedVote == 1f) {
            binding.votePanel.visibility = View.GONE
        } else {
            binding.votePanel.visibility = View.VISIBLE
            
            activity.addAnimToBtnShare(binding.dislikeButton)
            activity.addAnimToBtnShare(binding.likeButton)
            
            binding.dislikeButton.setOnClickListener {
                disableVoteButtons()
                // The chosen button stays fully opaque and the other fades to 0.4, marking which
                // vote was cast.
                binding.dislikeButton.alpha = 1f
                binding.likeButton.alpha = 0.4f
                (this.activity as MainActivity).submitVote("dislike", SpellAdapter.pendingSpell!!.id.toString())
            }
            
            binding.likeButton.setOnClickListener {
                disableVoteButtons()
                binding.dislikeButton.alpha = 0.4f
                binding.likeButton.alpha = 1f
                (this.activity as MainActivity).submitVote("like", SpellAdapter.pendingSpell!!.id.toString())
            }
        }
    }

    private fun selectRating(n: Int) {
        binding.actionButton.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom))
        
        // Every star is reset first, so picking fewer stars after more clears the extra ones.
        binding.rateStar1.setBackgroundResource(R.drawable._states_no)
        binding.rateStar2.setBackgroundResource(R.drawable._states_no)
        binding.rateStar3.setBackgroundResource(R.drawable._states_no)
        binding.rateStar4.setBackgroundResource(R.drawable._states_no)
        binding.rateStar5.setBackgroundResource(R.drawable._states_no)
        
        // Fills stars from index n-1 down to 0; for n = 3 that is indices 2, 1 and 0, the first
        // three stars.
        for (i in n - 1 downTo 0) {
            ratingButtons!![i].setBackgroundResource(R.drawable._states_yes)
        }
        
        binding.rateHint.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        rating = n
        binding.actionButton.alpha = 1f
        
        // Each selection replaces the previous listener, but because it reads the rating field, a
        // tap always acts on the latest pick.
        binding.actionButton.setOnClickListener {
            // Ratings of four or five stars lead to the store listing
            if (rating >= 4) {
                binding.rateStarsPanel.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.rateHint.visibility = View.GONE
                binding.titleText.text = getString(R.string.ttx_1)
                (activity as MainActivity).isMuted = true
                
                // With no installed app for the market: scheme there is no listing to open; the
                // "mrated" preference below is saved all the same.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                
                (activity as MainActivity).saveFloatPref(5f, "mrated")
            } else {
                // Lower ratings close the prompt the same way but open nothing; "mrated" is still
                // set to 5, so the check in onViewCreated keeps the prompt hidden from then on.
                binding.rateStarsPanel.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.rateHint.visibility = View.GONE
                binding.titleText.text = getString(R.string.ttx_1)
                (activity as MainActivity).saveFloatPref(5f, "mrated")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.setCurrentScreen("hech")
        
        // Local flag captured by the listener: false means the next tap starts speech, true means
        // it stops it.
        var audioFlag = false
        
        (activity as MainActivity).addAnimToBtn(binding.listenButton)
        
        binding.listenButton.setOnClickListener {
            if (!audioFlag) {
                binding.listenIcon.setImageResource(R.drawable._audio)
                // Speaks the title and then the body with its HTML markup stripped by
                // Html.fromHtml; both title and content must be non-null here.
                val pendingSpell = SpellAdapter.pendingSpell!!
                (activity as MainActivity).speakText("${pendingSpell.title!!}. ${Html.fromHtml(pendingSpell.content!!)}")
            } else {
                binding.listenIcon.setImageResource(R.drawable._revert)
                (activity as MainActivity).stopSpeech()
            }
            audioFlag = !audioFlag
        }
        
        setupVoteButtons()
        (activity as MainActivity).dimBanner()
        
        val pendingSpell = SpellAdapter.pendingSpell!!
        if (pendingSpell.warning) {
            binding.warningPanel.visibility = View.VISIBLE
        } else {
            binding.warningPanel.visibility = View.GONE
        }
        
        (activity as? AppCompatActivity)?.supportActionBar?.title = pendingSpell.title
        binding.spellTitle.text = pendingSpell.title!!
        binding.contentText.text = Html.fromHtml(pendingSpell.content)
        binding.cardView.visibility = View.GONE
        
        val imageUrl = pendingSpell.img
        // Background is a blurred copy decoded as RGB_565, two bytes per pixel instead of four;
        // the same URL also loads unblurred into spellImage below.
        Glide.with(requireView()).load(imageUrl).centerCrop()
            .apply(RequestOptions().transform(CenterCrop(), BlurTransformation(5, 3)).format(DecodeFormat.PREFER_RGB_565))
            .into(binding.backgroundImage)
        Glide.with(requireContext()).load(imageUrl).centerCrop().into(binding.spellImage)
        binding.cardView.visibility = View.VISIBLE
        
        // The prompt is hidden if "mrated" is 5, as the action button sets it, or if "rated" is 1.
        val rated = (activity as MainActivity).getStoredFloat("mrated")
        val isRated = (activity as MainActivity).getStoredFloat("rated")
        
        if (rated == 5f || isRated == 1f) {
            binding.ratePanel.visibility = View.GONE
        } else {
            binding.rateStar1.setOnClickListener { selectRating(1) }
            binding.rateStar2.setOnClickListener { selectRating(2) }
            binding.rateStar3.setOnClickListener { selectRating(3) }
            binding.rateStar4.setOnClickListener { selectRating(4) }
            binding.rateStar5.setOnClickListener { selectRating(5) }
            
            // Order matches the star number, so index i is star i+1, as selectRating expects.
            ratingButtons = arrayListOf(
                binding.rateStar1,
                binding.rateStar2,
                binding.rateStar3,
                binding.rateStar4,
                binding.rateStar5
            )
            
            binding.ratePanel.visibility = View.VISIBLE
            // Hint and action button stay hidden until a star is picked.
            binding.rateHint.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
        
        val data = MainMenu.spells
        // Drops the spell being shown, shuffles the rest and keeps at most ten; 25 spells give 24
        // candidates cut to 10, while 5 spells give 4 shown.
        val filtered = data.filter { it.id != SpellAdapter.pendingSpell!!.id }
        val shuffled = ArrayList(filtered.shuffled().take(10))
        
        binding.listView.setHasFixedSize(true)
        binding.listView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Without a context the adapter is null and the grid stays empty.
        val adapter = context?.let { SpellAdapter(it, activity as MainActivity, shuffled, R.layout.item_spell_mini) }
        binding.listView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        // Undoes the dimBanner call in onViewCreated once the screen is no longer visible, as jars does.
        super.onStop()
        (activity as MainActivity).showBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
