/*
 * Shows a list of spells in a RecyclerView, chosen by the shared MainMenu.filter, and lets the
 * user narrow it with a text search or a saved-only toggle. onViewCreated rebuilds spellItems from
 * MainMenu's lists, wires the search watcher and the saved toggle, then calls updateAdapter. Every
 * change builds a new SpellAdapter over a filtered copy instead of editing the current adapter's
 * data. spellItems and the view binding are the state these paths share, and the binding is usable
 * only between onCreateView and onDestroyView. The companion's removeAiSpellCallback lets other
 * code delete an AI spell from MainMenu.aiSpells and from the shown list while the view exists.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import adapters.SelectedCategory
import app.adapters.SpellAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.DetailScreenBinding
import com.airbnb.lottie.LottieDrawable
import menu.model.MenuitemHechizos

class MenuFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws outside that
     * window.
     */
    private var binding: DetailScreenBinding? = null
    private var adapter: SpellAdapter? = null
    /**
     * The unfiltered source list for the current view. The search watcher, the saved toggle,
     * updateAdapter and removeAiSpell all read it, and they derive their lists from it.
     */
    val spellItems = ArrayList<MenuitemHechizos>()

    private fun updateAdapter() {
        val spellAdapter = if (context != null)
            SpellAdapter(
                context!!,
                activity as MainActivity,
                        spellItems.filter{
                            it.tipo == MainMenu.filter || MainMenu.filter == "todo" || MainMenu.filter == "ai"|| MainMenu.filter == "trends" || MainMenu.filter == "liked"
                        },
                R.layout.spell_list_item
            )
        else null
        adapter = spellAdapter
        requireBinding().spellsList.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The listener holds this view; onViewCreated sets it again.
        removeAiSpellCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val mainActivity = activity as MainActivity
            mainActivity.clearPendingSpell()
            // The fragment outlives its view on the back stack, so the list is rebuilt, not added to.
            spellItems.clear()

            if(MainMenu.filter == "trends"){
                // The trends list starts with a header item and then follows trendIds order. Ids
                // with no match in MainMenu.spells are dropped by mapNotNull, so trendIds [5, 9,
                // 2] with no spell 9 gives header, 5, 2.
                spellItems.add(MenuitemHechizos(R.drawable.m_star,getString(R.string.top),"top","","",false,false))
                spellItems.addAll(MainMenu.trendIds.mapNotNull { id -> MainMenu.spells.find { it.id == id } })
            }else if(MainMenu.filter == "liked"){
                // Same layout as trends, with its own header and mostLikedIds in place of
                // trendIds.
                spellItems.add(MenuitemHechizos(R.drawable.m_heart,getString(R.string.like_top),"top","","",false,false))
                spellItems.addAll(MainMenu.mostLikedIds.mapNotNull { id -> MainMenu.spells.find { it.id == id } })
            }
            else {
                // The AI list is reversed, so the last element of aiSpells is shown first. The
                // elements are the same objects, which lets removeAiSpell remove them from
                // spellItems by equality.
                spellItems.addAll(if (MainMenu.filter == "ai") MainMenu.aiSpells.reversed()
                else MainMenu.spells)
            }
            // Hidden first so a view reused from an earlier filter does not keep showing the
            // panel.
            requireBinding().aiEmptyPanel.visibility = View.GONE
            if (MainMenu.filter == "ai"){
                requireBinding().savedFilterIcon.visibility = View.GONE
            }
            // An empty AI list reveals aiEmptyPanel with a fade and slides spellsColumn up.
            // removeAiSpell repeats this when the last AI spell is removed.
            if(MainMenu.filter == "ai" && MainMenu.aiSpells.isEmpty()){
                requireBinding().aiEmptyPanel.visibility = View.VISIBLE
                requireBinding().aiEmptyPanel.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.alpha_fade))
                requireBinding().spellsColumn.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.slide_up))
            }
            // Called with a spell id to remove that spell from the AI list
            removeAiSpellCallback = { id -> removeAiSpell(mainActivity, id) }

            MainActivity.setCurrentScreen("menu2")

            requireBinding().spellsList.setHasFixedSize(true)
            requireBinding().spellsList.setLayoutManager(LinearLayoutManager(context))

            (mainActivity as? AppCompatActivity)?.supportActionBar?.title = SelectedCategory.current()!!.title()

            val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_fade)
            fadeInAnim.duration = 1000L
            fadeInAnim.fillAfter = true
            // Lives as long as this view's click listener and starts unset on every onViewCreated,
            // so the toggle always begins with the full list.
            var savedOnly = false

            requireBinding().ideaButton.setOnClickListener { onIdeaClick(mainActivity,it) }
            requireBinding().emptyPanel.visibility = View.GONE

            requireBinding().savedFilterIcon.setOnClickListener {
                val fadeOutAnim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.rotate)
                fadeOutAnim.duration = 700L
                requireBinding().savedFilterIcon.startAnimation(fadeOutAnim)
                mainActivity.hideKeyboard()
                // Clearing the field fires the search watcher at once, and that watcher installs
                // an adapter over all items. The saved filter below runs afterwards and replaces
                // that adapter.
                requireBinding().inputField.setText("")

                // Filter by only favourites
                val filteredList = mutableListOf<MenuitemHechizos>()

                savedOnly =
                    !savedOnly // Toggle the filter for saved only
                requireBinding().searchClearIcon.visibility = View.GONE
                if (savedOnly) {
                    // Filter for "Saved Only"
                    mainActivity.loadSpellIds()
                    requireBinding().savedFilterIcon.setImageResource(R.drawable.ic_menu) // Change icon to indicate "Saved Only"
                    // Keeps only items of the list's category whose id is among the saved ids, loaded just above.
                    filteredList.addAll(spellItems.filter { spell ->
                        mainActivity.getSpellIds()!!.contains(spell.id) &&
                            (spell.tipo == MainMenu.filter || MainMenu.filter == "todo" || MainMenu.filter == "ai"|| MainMenu.filter == "trends" || MainMenu.filter == "liked")
                    })
                    if(filteredList.isEmpty()){
                        val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_fade)
                        fadeInAnim.duration = 1000L
                        requireBinding().titleText.startAnimation(fadeInAnim)
                        if(MainMenu.filter == "todo"){
                            requireBinding().titleText.setText(getString(R.string.ai_spell_lists))
                        }else{
                            requireBinding().titleText.setText(getString(R.string.no_results))
                        }
                        requireBinding().titleText.visibility = View.VISIBLE
                    }
                    // When nothing is saved, this sets the title to no_saved, replacing the text
                    // chosen just above. It then shows the empty panel with a looping animation.
                    if (filteredList.isEmpty()) {
                        val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_fade)
                        fadeInAnim.duration = 1000L
                        requireBinding().titleText.setText(getString(R.string.no_saved))
                        requireBinding().titleText.startAnimation(fadeInAnim)
                        val animationView = requireBinding().animationView
                        animationView.setAnimation(R.raw.saly_danscing)
                        // LottieDrawable.INFINITE keeps the animation looping until it is replaced.
                        animationView.setRepeatCount(LottieDrawable.INFINITE)
                        animationView.playAnimation()
                        requireBinding().emptyPanel.startAnimation(fadeInAnim)
                        requireBinding().emptyPanel.visibility = View.VISIBLE
                        requireBinding().titleText.visibility = View.VISIBLE
                    } else {
                        requireBinding().titleText.clearAnimation()
                        requireBinding().emptyPanel.visibility = View.INVISIBLE
                    }
                    // A new adapter over filteredList rather than over spellItems. Turning the
                    // toggle off restores the category list through updateAdapter.
                    adapter = if (context != null)
                        SpellAdapter(
                            context!!,
                            mainActivity,
                            filteredList,
                            R.layout.spell_list_item
                        )
                    else null
                    requireBinding().spellsList.setAdapter(adapter)
                    adapter?.notifyDataSetChanged()
                } else {
                    // Filter off
                    requireBinding().savedFilterIcon.setImageResource(R.drawable.filter_solid24)
                    updateAdapter()
                }
            }
            // The watcher checks this visibility so it only starts the empty-result animation when
            // the title is not already shown.
            requireBinding().titleText.visibility = View.INVISIBLE
            requireBinding().inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                // Rebuilds the list from spellItems on every change with a case-insensitive
                // substring match on title. An empty query matches every title, so clearing the
                // field restores the whole category list. The saved-only toggle is not applied
                // here.
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                    val filteredSpells = mutableListOf<MenuitemHechizos>()
                    var count = 0
                    for (spell in spellItems) {
                        if (spell.title!!.contains(
                                requireBinding().inputField.text!!,
                                true
                            ) &&
                            (spell.tipo == MainMenu.filter || MainMenu.filter == "todo" || MainMenu.filter == "ai"|| MainMenu.filter == "trends" || MainMenu.filter == "liked")
                        ) {
                            // count always equals filteredSpells.size.
                            count++
                            filteredSpells.add(spell)
                        }
                    }
                    if(!charSequence.isNullOrEmpty()){
                        requireBinding().searchClearIcon.visibility = View.VISIBLE

                        requireBinding().searchClearIcon.setOnClickListener { onClearClick(mainActivity,it) }
                    }else{
                        requireBinding().searchClearIcon.visibility = View.INVISIBLE
                    }
                    if (count <= 0) {

                        // Skipped when the title is already visible, so typing more characters
                        // with no results does not restart the fade and the animation.
                        if (requireBinding().titleText.visibility != View.VISIBLE) {
                            val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_fade)
                            fadeInAnim.duration = 1000L
                            requireBinding().titleText.setText(getString(R.string.no_search_results))
                            requireBinding().titleText.startAnimation(fadeInAnim)
                            val animationView = requireBinding().animationView
                            animationView.setAnimation(R.raw.saly_danscing)
                            animationView.setRepeatCount(LottieDrawable.INFINITE)
                            animationView.playAnimation()
                            requireBinding().emptyPanel.startAnimation(fadeInAnim)
                            requireBinding().emptyPanel.visibility = View.VISIBLE
                            requireBinding().titleText.visibility = View.VISIBLE
                        }
                    } else {
                        requireBinding().titleText.clearAnimation()
                        requireBinding().titleText.visibility = View.INVISIBLE
                        requireBinding().emptyPanel.visibility = View.INVISIBLE
                    }
                    adapter = if (context != null)
                        SpellAdapter(
                            context!!,
                            mainActivity,
                            filteredSpells,
                            R.layout.spell_list_item
                        )
                    else null
                    requireBinding().spellsList.setAdapter(adapter)
                    adapter?.notifyDataSetChanged()
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            // Runs after the listeners are set, so the list first appears with the category filter
            // and no search text.
            updateAdapter()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Looks up the AI spell by id. If none matches, the !! throws and the catch leaves every list
     * and the saved preference untouched.
     */
    private fun removeAiSpell(mainActivity: MainActivity, i: Int) {
        try {
            val menuItem = MainMenu.aiSpells.firstOrNull { it.id == i }!!
            MainMenu.aiSpells.remove(menuItem)
            spellItems.remove(menuItem)
            // Persists the remaining AI spells as JSON under "aispell" right after each removal,
            // so the stored list matches the in-memory one.
            mainActivity.saveStringPref(mainActivity.toJsonString(MainMenu.aiSpells), "aispell")
            // Repeats the empty-state reveal from onViewCreated for the case where the last AI
            // spell was just removed.
            if(MainMenu.aiSpells.isEmpty()){
                requireBinding().aiEmptyPanel.visibility = View.VISIBLE
                requireBinding().aiEmptyPanel.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.alpha_fade))
                requireBinding().spellsColumn.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.slide_up))
            }

            adapter = if (context != null)
                // Uses spellItems unfiltered. In "ai" mode the category predicate would keep every
                // item anyway, but any active search or saved filter is dropped.
                SpellAdapter(context!!, mainActivity,spellItems, R.layout.spell_list_item)
            else null
            requireBinding().spellsList.setAdapter(adapter)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Setting empty text triggers the search watcher, which shows all items again and hides the
     * clear icon.
     */
    private fun onClearClick(mainActivity: MainActivity, it: View?) {
        requireBinding().searchClearIcon.visibility = View.INVISIBLE
        requireBinding().inputField.setText("")
        mainActivity.hideKeyboard()
    }

    private fun onIdeaClick(mainActivity: MainActivity, it: View?) {
        mainActivity.openOtherApp("", "idea", "magianegra")
    }

    companion object {

        /**
         * Only this class can assign it. It is null while no MenuFragment view exists, so callers
         * must handle null.
         */
        var removeAiSpellCallback: ((Int) -> Unit)? = null
            private set
        val wallpaperCategories = ArrayList<Category>()
        val wallpapers = ArrayList<Wallpaper>()
        var spellsCategory = "spells"
            private set

        var blurRadius = 2.5f
            private set
        var blurScale = 0.15f
            private set
    }

    /**
     * Plain mutable holder; every field has a default, so an instance can be created without
     * arguments and filled in afterwards.
     */
    class Wallpaper(
        var id: String = "",
        var previewUrl: String = "",
        var downloadUrl: String = "",
        var category: String = "",
    )

    /**
     * Plain mutable holder for a category's id, title and key, with defaults so it can be created
     * without arguments.
     */
    class Category(var id: String = "", var title: String = "", var key: String = "")
    /**
     * Throws a NullPointerException when called outside the view lifecycle, where binding is null.
     */
    private fun requireBinding() = binding!!
}
