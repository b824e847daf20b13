/*
 * Shows the main menu screen and loads the content it draws from. A background request fills the
 * companion's shared lists and limits, plus the article and wallpaper lists held by MainActivity
 * and MenuFragment; when the server answers "uptodate", spells are rebuilt from cached JSON
 * instead. Much of the logic lives in companion functions that take the fragment as an argument
 * and reach its views through binding, so they throw once the view is destroyed. Network calls run
 * on plain threads and hand results back with runOnUiThread. A second flow opens a blurred prompt,
 * may wait for a rewarded ad, sends the typed text to the server and opens the returned spell.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import app.adapters.AppsAdapter
import adapters.CategoryAdapter
import app.adapters.SpellAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.screen.MenuScreenBinding
import kotlin.jvm.internal.Ref
import menu.model.MenuitemHechizos
import model.AppItem
import model.CategoryItem
import network.HttpRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Between onCreateView and onDestroyView the binding is set; the companion functions and the
 * nested classes reach the views through it, so work they post to run later throws if the view is
 * gone by then, unless a try block catches it.
 */
class MainMenu : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. The getter below unwraps
     * it with !!, so reading binding outside that window throws a NullPointerException.
     * setVisibilityWithRetry and the try blocks in bindPreviews and onAppsFetched catch that
     * error.
     */
    private var _binding: MenuScreenBinding? = null
    private val binding get() = _binding!!
    /**
     * Created anew in each onViewCreated from the categories list below and attached to
     * categoriesList.
     */
    private var adapter: CategoryAdapter? = null
    private var resumed = true

    /**
     * Instance field, so it outlives onDestroyView while the fragment object stays alive; the
     * isEmpty guard in onViewCreated keeps a recreated view from appending the nine categories a
     * second time.
     */
    private var categories = arrayListOf <CategoryItem>()

    /**
     * Milliseconds between characters in typeText; a 100-character caption takes about 100 × 30 =
     * 3000 ms to appear in full.
     */
    private val typingDelay = 30L

    /**
     * Companion fields are process-wide: they survive fragment and view recreation, so a new
     * MainMenu sees spells, aiSpells, appsJson and the server limits already loaded by an earlier
     * one. The private setters let other classes read these values while only this class assigns
     * them.
     */
    companion object{
        /**
         * Set to "trends" or "liked" just before openSpellsList is called; unlike the fields below
         * it has no private setter, so other classes can assign it too.
         */
        var filter: String? = null
        /**
         * Assigned in onViewCreated to a lambda that captures that fragment and calls reloadSpells
         * on it. fetchSpells is reached only through this lambda and through retryFetch, which
         * itself runs only after a failed parse, so this is how the first content load begins.
         */
        var reloadCallback: (() -> Unit)? = null
            private set
        /**
         * Assigned in onViewCreated; invoking it with true or false shows or hides contentPanel
         * through setVisibilityWithRetry, which keeps retrying while the fragment has no view.
         */
        var visibilityCallback : ((Boolean) -> Unit)?  = null
            private set
        /**
         * Starts at 1 and is replaced by the "helpfreq" value of each full content response.
         */
        var helpFreq = 1
            private set
        /**
         * True until the first showSurvey call in the process types the caption out; every later
         * prompt sets the caption at once.
         */
        private var firstPrompt = true
        /**
         * Shared spell list. fetchSpells treats an empty list as "nothing loaded yet";
         * parseContent and loadSpellsFromCache append to it without clearing it first.
         */
        var spells = arrayListOf <MenuitemHechizos>()
            private set
        /**
         * Spells created from prompts. handleSpellResult appends to it and saves the whole list
         * under "aispell"; onViewCreated reads it back from that preference when the list is
         * empty.
         */
        var aiSpells = arrayListOf <MenuitemHechizos>()
            private set
        /**
         * Filled from "ailimit" and "hourinterval" in the content response; within this class both
         * are read only when building the "limit" message in handleSpellResult.
         */
        var aiLimit = 0
            private set
        var hourInterval = 0
            private set
        /**
         * Has three states: empty means no fetch has finished, "error" means the fetched text
         * could not be shown, and anything else is JSON that populateApps accepted. loadApps
         * starts a fetch only in the empty state.
         */
        var appsJson = ""
            private set
        /**
         * Parsed from comma-separated strings in the content response; for example "3,17,42"
         * becomes [3, 17, 42].
         */
        var trendIds = arrayListOf<Int>()
            private set
        var mostLikedIds = arrayListOf<Int>()
            private set


        /**
         * Navigates with the fragment's NavController along a fixed action id; bindPreviews
         * attaches it to wallpapersPanel and openArticles to articlesPanel.
         */
        private fun openWallpapers(fragment: MainMenu, view: View) {
            fragment.findNavController().navigate(R.id.action_MainMenuFragment_to_SpellsListFragment)
        }

        private fun openArticles(fragment: MainMenu, view: View) {
            fragment.findNavController().navigate(R.id.action_MainMenuFragment_to_FirstFragment)
        }
        /**
         * Returns the fragment's binding through its !!-unwrapping getter, so it throws whenever
         * the fragment currently has no view.
         */
        fun bindingOf(fragment: MainMenu): MenuScreenBinding {
            return fragment.binding
        }

        /**
         * Runs off the main thread, since fetchSpells starts it on a new Thread. It posts a "get"
         * request with the device language, the stored "spellversion" truncated to an int (2.7 is
         * sent as "2") and the type "white". Only a result that is both successful and complete
         * reaches parseContent on the UI thread; any other result ends here, so neither
         * hideOverlay nor the retry path is reached.
         */
        private fun fetchContent(fragment: MainMenu) {
            val request = HttpRequest(
                "https://api.example/wicca/getSpellsContent.php", "POST",
                arrayOf("lang", "version", "type", "action"),
                arrayOf(Locale.getDefault().language, (fragment.activity as MainActivity).getStoredFloat("spellversion").toInt().toString(), "white", "get")
            )
            if (request.isSuccessful() && request.isComplete()) {
                fragment.requireActivity()
                    .runOnUiThread { parseContent(request, fragment) }
            }
        }

        /**
         * Runs on the UI thread. A body of exactly "uptodate" sends control to
         * loadSpellsFromCache; anything else must be a JSON object holding articles, the ad and AI
         * limits, trends, mostliked, v, spells, wallpapers and wallpapers_categ, read in that
         * order. A missing key or bad value anywhere throws into the catch below, and whatever was
         * appended before the failure stays in place.
         */
        private fun parseContent(request: HttpRequest, fragment: MainMenu) {
            if (request.response() != "uptodate") {
                try {
                    // Parse the JSON response
                    val jsonObject = JSONObject(request.response())

                    // Parse articles from jsonObject.articles[]
                    val articlesArray = jsonObject.getJSONArray("articles")
                    // Articles go into MainActivity.articles, not this companion's spells. Their
                    // title and content are URL-decoded and "views" becomes the position.
                    for (i in 0 until articlesArray.length()) {
                        // Each getString or getInt throws if its key is absent, which abandons the
                        // whole parse, not just this article.
                        val article = articlesArray.getJSONObject(i)

                        val id = article.getString("id")
                        val imageUrl = article.getString("img")
                        val title = (fragment.activity as MainActivity).decodeUrl(article.getString("title"))
                        val position = article.getInt("views")
                        val content = (fragment.activity as MainActivity).decodeUrl(article.getString("content"))
                        val description = article.getString("voice")

                        // Add to the article list
                        val articleObj = MainActivity.Article(id, title,"", imageUrl).apply {
                            this.position = position
                            this.content = content
                            this.description = description
                        }
                        MainActivity.articles.add(articleObj)
                    }

                    // Parse the rest of the data
                    MainActivity.setAdIntervalMillis(jsonObject.getInt("maxmin") * 1000)
                    // The line above multiplies "maxmin" by 1000 before passing it to
                    // setAdIntervalMillis, so a value of 30 becomes 30000; "adfreq" is passed
                    // through unchanged.
                    MainActivity.setAdInterval(jsonObject.getInt("adfreq"))
                    aiLimit = jsonObject.getInt("ailimit")
                    hourInterval = jsonObject.getInt("hourinterval")
                    helpFreq = jsonObject.getInt("helpfreq")
                    // The string is split on commas with no trimming: "1,2" parses, but " 2" or an
                    // empty string makes toInt throw, and the whole response is then handled as a
                    // failure.
                    val trendsStr = jsonObject.getString("trends")
                    trendIds = ArrayList(trendsStr.split(",").map { it.toInt() })
                    val likedStr = jsonObject.getString("mostliked")
                    mostLikedIds = ArrayList(likedStr.split(",").map { it.toInt() })
                    // The version arrives as text and is saved as a float; for example "3" is
                    // stored as 3.0 and is sent back by later requests as "3" after toInt.
                    val newversion = jsonObject.getString("v").toFloat()
                    (fragment.activity as MainActivity).saveFloatPref(
                        newversion,
                        "spellversion"
                    )
                    val spellsArray = jsonObject.getJSONArray("spells")
                    // Kept for the "uptodate" answer, which loadSpellsFromCache parses back.
                    (fragment.activity as MainActivity).saveStringPref(spellsArray.toString(), "spellsJson")
                    // Builds one MenuitemHechizos per entry and marks it as a favorite when its id
                    // is among the ids returned by getSpellIds.
                    for (i in 0 until spellsArray.length()) {
                        val spellId = spellsArray.getJSONObject(i).getInt("id")
                        val spellTitle = spellsArray.getJSONObject(i).getString("title")
                        val spellType = spellsArray.getJSONObject(i).getString("type")
                        val spellImg = spellsArray.getJSONObject(i).getString("img")
                        // True only for the integer 1; 0, 2 or any other number gives false.
                        val warning = spellsArray.getJSONObject(i).getInt("warning") == 1

                        // getSpellIds is called again for every spell and unwrapped with !!, so a
                        // null result throws into the outer catch.
                        val favIds = (fragment.activity as MainActivity).getSpellIds()!!
                        val isFavorite = favIds.contains(spellId)

                        // The fourth argument is left empty here, while handleSpellResult passes
                        // the decoded content text in that position.
                        val spell = MenuitemHechizos(
                            spellId,
                            spellTitle,
                            spellImg,
                            "",
                            spellType,
                            warning,
                            isFavorite
                        )

                        (fragment.activity as MainActivity).saveStringPref(
                            "${Locale.getDefault().language}",
                            "lang"
                        )

                        // The language saved just above is what fetchSpells compares with the
                        // current locale; it is written once per spell, so an empty spells array
                        // leaves the stored language unchanged.
                        spells.add(spell)
                    }
                    // Errors in this count check are swallowed, so they cannot send the response
                    // into the retry path.
                    try {
                        // The previous count is read before the new size is saved. With 40 stored
                        // and 45 spells now, diff is 5 and the msgspells text is shown with every
                        // "10" replaced by "5"; a stored value of -1, 0 or 1, or no growth, shows
                        // nothing.
                        val currentSpells =
                            (fragment.activity as MainActivity).getStoredFloat("spellscont").toInt()
                        (fragment.activity as MainActivity).saveFloatPref(
                            spells.size.toFloat(),
                            "spellscont"
                        )
                        if (currentSpells < spells.size && currentSpells != -1) {
                            val diff = spells.size - currentSpells
                            if (currentSpells > 1 && diff > 0) {
                                (fragment.activity as MainActivity).showMessage(
                                    fragment.getString(R.string.msgspells).replace("10", diff.toString())
                                )
                            }
                        }
                    }catch (e: Exception){}

                    // Each wallpaper keeps its id, its tags as category, img as previewUrl and hd as
                    // downloadUrl. bindPreviews later filters on category.
                    val wallpapersArray = jsonObject.getJSONArray("wallpapers")
                    for (i in 0 until wallpapersArray.length()) {
                        // Appended to MenuFragment.wallpapers; the list is not cleared before this
                        // loop.
                        val wallpaper = wallpapersArray.getJSONObject(i)
                        val wallpaperEntry = MenuFragment.Wallpaper().apply {
                            id = wallpaper.getString("id")
                            category = wallpaper.getString("tags")
                            previewUrl = wallpaper.getString("img")
                            downloadUrl = wallpaper.getString("hd")
                        }
                        MenuFragment.wallpapers.add(wallpaperEntry)
                    }
                    // Each category keeps its id, its tag as key and its title. The key is what the
                    // reordering below compares against spellsCategory.
                    val wallpapersCategArray = jsonObject.getJSONArray("wallpapers_categ")
                    // Appended to MenuFragment.wallpaperCategories, which the reordering below
                    // then searches.
                    for (i in 0 until wallpapersCategArray.length()) {
                        val category = wallpapersCategArray.getJSONObject(i)
                        val categoryEntry = MenuFragment.Category().apply {
                            id = category.getString("id")
                            key = category.getString("tag")
                            title = category.getString("title")
                        }
                        MenuFragment.wallpaperCategories.add(categoryEntry)
                    }

                    // Move the current category to the second position
                    val spellsCategory = MenuFragment.spellsCategory
                    // Finds the category whose key equals MenuFragment.spellsCategory and moves
                    // it to index 1, leaving index 0 in place. For example, [A, B, C, D] with the
                    // match at 3 becomes [A, D, B, C]. Nothing moves when there is no match or it
                    // is already at 1.
                    val targetIndex = MenuFragment.wallpaperCategories.indexOfFirst {
                        it.key == spellsCategory
                    }

                    // removeAt shifts the later items left, and add at index 1 pushes the old
                    // index-1 item to index 2. A match at index 0 is not excluded: [A, B, C] with
                    // A matching becomes [B, A, C].
                    if (targetIndex != -1 && targetIndex != 1) {
                        val targetObject = MenuFragment.wallpaperCategories.removeAt(targetIndex)
                        MenuFragment.wallpaperCategories.add(1, targetObject)
                    }
                    // bindPreviews swallows its own errors, so hideOverlay below still runs even
                    // when the previews could not be loaded.
                    fragment.bindPreviews()

                    (fragment.activity as MainActivity).hideOverlay()

                } catch (e: Exception) {
                    // If showing the dialog fails, for instance because getString is called on a
                    // fragment that is no longer attached, that error is swallowed and no retry is
                    // scheduled.
                    try {
                        (fragment.activity as MainActivity).showDialog(fragment.getString(R.string.connectiontitle), fragment.getString(R.string.connectionmessage), R.raw.loading)
                        // Handler() binds to the current thread's looper, which is the main one
                        // here because parseContent runs inside runOnUiThread. The retry fires
                        // 8000 ms later through fetchSpells, which refetches only while spells is
                        // still empty; if some spells were appended before the failure, it calls
                        // bindPreviews instead.
                        Handler().postDelayed({
                            retryFetch(fragment)
                        }, 8000)
                    }catch (e: Exception){}

                }
            }
            else {
                // This branch sits outside the try, so errors thrown by loadSpellsFromCache do not
                // lead to the retry dialog.
                fragment.loadSpellsFromCache()
            }
        }

        /**
         * Goes through fetchSpells, so while spells is empty a retry shows the first-access dialog
         * again and starts a new background fetch.
         */
        private fun retryFetch(fragment: MainMenu) {
            fragment.fetchSpells(true)
        }

        /**
         * Records the tap through CategoryAdapter.track and stores the key in the shared filter
         * before openSpellsList is called, so filter already holds "trends" when the list is
         * opened.
         */
        private fun onTrendsClicked(fragment: MainMenu, view: View) {
            CategoryAdapter.track(CategoryItem(fragment.getString(R.string.trends), "trends"))
            filter = "trends"
            (fragment.activity as MainActivity).openSpellsList()
        }

        /**
         * Follows the same order as onTrendsClicked, with the likes title and the filter value
         * "liked".
         */
        private fun onLikedClicked(fragment: MainMenu, view: View) {
            CategoryAdapter.track(CategoryItem(fragment.getString(R.string.likes), "trends"))
            filter = "liked"
            (fragment.activity as MainActivity).openSpellsList()
        }

        /**
         * Resets the prompt panel before showing it: the text is cleared, the input, footer, close
         * icon and loading panel are hidden, and askInputPanel is made visible. A rewarded ad
         * starts loading now if none is loaded yet, so it may be ready by the time create is
         * tapped.
         */
        private fun onAskClicked(fragment: MainMenu, view: View) {

            if (!(fragment.activity as MainActivity).isAdLoaded()) {
                (fragment.activity as MainActivity).loadRewardedAd()
            }

            bindingOf(fragment).inputField.setText("")
            bindingOf(fragment).inputField.visibility = View.GONE
            bindingOf(fragment).footerText.visibility = View.GONE
            bindingOf(fragment).surveyCloseIcon.visibility = View.GONE
            // blurView is made INVISIBLE here rather than GONE, and showSurvey makes it VISIBLE
            // once the blur has been set up.
            bindingOf(fragment).blurView.visibility = View.INVISIBLE
            bindingOf(fragment).aiLoadingPanel.visibility = View.GONE
            bindingOf(fragment).askInputPanel.visibility = View.VISIBLE

            // showBlur runs on a new thread and hands the rest of the sequence back to the main
            // thread through blurView.post.
            Thread { showBlur(fragment) }.start()
            bindingOf(fragment).surveyStars.resumeAnimation()
        }

        /**
         * Configures blurView with the radius and scale held by MenuFragment, then queues
         * showSurvey on the view's message queue, so the survey appears only after setupBlur has
         * returned.
         */
        private fun showBlur(fragment: MainMenu) {
            bindingOf(fragment).blurView.setupBlur(
                fragment.requireActivity(),
                bindingOf(fragment).blurView,
                MenuFragment.blurRadius,
                MenuFragment.blurScale
            )
            bindingOf(fragment).blurView.post { showSurvey(fragment) }
        }

        /**
         * Fades blurView in and registers onSurveyShown as the callback that typeText fires on its
         * last character. The first prompt in the process is typed out; later prompts set the
         * caption at once and call the callback directly, so the input appears in both cases.
         */
        private fun showSurvey(fragment: MainMenu) {
            bindingOf(fragment).blurView.visibility = View.VISIBLE
            val animFadeIn = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_plane)
            bindingOf(fragment).blurView.startAnimation(animFadeIn)
            fragment.typingDoneCallback = {
                onSurveyShown(fragment)
            }

            // firstPrompt is cleared right after typing starts, not when it ends; typeText carries
            // on by itself through posted runnables.
            if (firstPrompt) {
                fragment.typeText(bindingOf(fragment).captionText, fragment.getString(R.string.majoritysurvey), 0)
                firstPrompt = false
            } else {
                bindingOf(fragment).captionText.text = fragment.getString(R.string.majoritysurvey)
                fragment.typingDoneCallback?.invoke()
            }

            // The close listener is set again on each showSurvey call; setOnClickListener replaces
            // the earlier one, so a single listener stays attached.
            bindingOf(fragment).surveyCloseIcon.setOnClickListener {
                onSurveyDismissed(fragment, it)
            }
        }

        /**
         * Reveals the close icon, footer and input field, hides titleText when ads are removed,
         * and wires createButton. typingDoneCallback is cleared at the end, so a later typeText
         * run does not reveal the panel a second time.
         */
        private fun onSurveyShown(fragment: MainMenu) {
            bindingOf(fragment).surveyCloseIcon.visibility = View.VISIBLE
            bindingOf(fragment).footerText.visibility = View.VISIBLE
            bindingOf(fragment).inputField.visibility = View.VISIBLE
            // A new SearchTextWatcher is added on every call, so after several prompts the field
            // carries several watchers; each one sets createButton's visibility from the same
            // text, so they always agree.
            bindingOf(fragment).inputField.addTextChangedListener(SearchTextWatcher(fragment))
            bindingOf(fragment).titleText.visibility = if (MainActivity.isAdsRemoved()) View.GONE else View.VISIBLE
            val activity = (fragment.activity as MainActivity)
            // The activity is cast once above and captured by this listener, so every later tap
            // passes that same instance.
            bindingOf(fragment).createButton.setOnClickListener {
                onCreateSpellClicked(activity, fragment, it)
            }
            fragment.typingDoneCallback = null
        }

        /**
         * When ads apply (not removed and shouldShowAd is true), the spell request waits for a
         * rewarded ad: the wait panel shows, RewardCallback is registered so that MainActivity's
         * onDone call leads to showLoading, and CountdownRunnable polls for the ad. Otherwise
         * showLoading runs at once.
         */
        private fun onCreateSpellClicked(activity: MainActivity, fragment: MainMenu, view: View) {

            if (!MainActivity.isAdsRemoved() && activity.shouldShowAd()) {
                bindingOf(fragment).adWaitPanel.visibility = View.VISIBLE
                bindingOf(fragment).loadingIndicator.start()

                // The callback is registered before the ad is polled or shown, so it is already in
                // place whenever the ad completes.
                activity.setCallback(RewardCallback(fragment, activity))

                // Loading is requested again only if the preload started in onAskClicked has not
                // finished.
                if (!activity.isAdLoaded()) {
                    activity.loadRewardedAd()
                }

                // The handler is bound to the main looper, so every CountdownRunnable run may
                // touch views.
                val handler = Handler(Looper.getMainLooper())
                // IntRef starts at 0, so the first run checks the ad at once, then once a second
                // until CountdownRunnable gives up after 10 retries.
                val countdownRef = Ref.IntRef()

                // The runnable is posted rather than called directly, so the first check waits for
                // the next turn of the main loop; counter reaches 10 on the eleventh check, so the
                // wait lasts about ten seconds in all.
                val countdownRunnable = CountdownRunnable(activity, fragment, handler, countdownRef, 1000)

                handler.post(countdownRunnable)
            } else {
                showLoading(fragment, activity)
            }
        }

        /**
         * Locks the create button at half opacity, shows the looping loading animation in place of
         * the input panel and hides the close icon, then starts requestNewSpell on a new thread.
         * Every exit of handleSpellResult puts these views back.
         */
        private fun showLoading(fragment: MainMenu, activity: MainActivity) {
            bindingOf(fragment).createButton.isEnabled = false
            bindingOf(fragment).createButton.alpha = 0.5f
            bindingOf(fragment).animationView.apply {
                setAnimation(R.raw.ai_loading)
                // Loops until handleSpellResult hides aiLoadingPanel, since the wait length is not
                // known.
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            bindingOf(fragment).animationView.startAnimation(
                AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_quick)
            )
            bindingOf(fragment).aiLoadingPanel.visibility = View.VISIBLE
            bindingOf(fragment).askInputPanel.visibility = View.GONE
            bindingOf(fragment).surveyCloseIcon.visibility = View.GONE
            // Handler() uses the calling thread's looper, so showLoading must be called from a
            // thread that has one, such as the main thread; the keyboard is hidden 400 ms after
            // the loading panel appears.
            Handler().postDelayed({
                hideKeyboard(activity)
            }, 400)

            Thread {
                requestNewSpell(activity, fragment)
            }.start()
        }

        /**
         * Runs on the background thread started by showLoading. It sends the same language,
         * version and type as fetchContent with action "create", the typed prompt and the device's
         * ANDROID_ID. A result that is not both successful and complete never reaches
         * handleSpellResult, so the loading panel stays up and the create button stays disabled.
         */
        private fun requestNewSpell(activity: MainActivity, fragment: MainMenu) {
            val prompt = bindingOf(fragment).inputField.text.toString()
            val deviceid = Settings.Secure.getString(fragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID)
            val request = HttpRequest(
                "https://api.example/wicca/getSpellsContent.php", "POST",
                arrayOf("lang", "version", "type", "action", "prompt", "deviceid"),
                arrayOf(Locale.getDefault().language, activity.getStoredFloat("spellversion").toInt().toString(), "white", "create", prompt, deviceid)
            )

            if (request.isSuccessful() && request.isComplete()) {
                fragment.requireActivity().runOnUiThread {
                    handleSpellResult(activity, fragment, request)
                }
            }
        }

        /**
         * Runs on the UI thread. It first restores the prompt panel, then decodes the body and
         * checks it in order: "limit", "No res", a JSON object with "reason", and otherwise a new
         * spell. Any exception, including a null from decodeUrl hitting !!, lands in the catch,
         * which restores the panel and shows the generic error.
         */
        private fun handleSpellResult(activity: MainActivity, fragment: MainMenu, request: HttpRequest) {
            try {
                activity.hideKeyboard()
                // These resets run before the body is inspected, so every outcome below leaves the
                // create button enabled and the input panel visible.
                bindingOf(fragment).aiLoadingPanel.visibility = View.GONE
                bindingOf(fragment).askInputPanel.visibility = View.VISIBLE
                bindingOf(fragment).surveyCloseIcon.visibility = View.VISIBLE
                bindingOf(fragment).createButton.isEnabled = true
                bindingOf(fragment).createButton.alpha = 1f

                val jsonData = activity.decodeUrl(request.response())!!
                // Strips Markdown code fences from around the JSON: ```json{"id":7}``` becomes
                // {"id":7}. Both markers are removed wherever they occur, not only at the ends.
                val cleanedJson = jsonData.replace("```json", "").replace("```", "")

                // Compared after decoding and fence removal, so the body must be exactly limit
                // with no surrounding spaces. The message replaces every "3" with aiLimit and then
                // every "10" with hourInterval; with aiLimit 5 and hourInterval 24 those spots
                // read 5 and 24.
                if (cleanedJson == "limit") {
                    bindingOf(fragment).aiLoadingPanel.visibility = View.GONE
                    bindingOf(fragment).askInputPanel.visibility = View.VISIBLE
                    bindingOf(fragment).surveyCloseIcon.visibility = View.VISIBLE
                    bindingOf(fragment).createButton.isEnabled = true
                    bindingOf(fragment).createButton.alpha = 1f
                    activity.showMessage(
                        fragment.getString(R.string.msgaidaily).replace("3", aiLimit.toString()).replace("10", hourInterval.toString())
                    )
                    return
                }

                // Matched the same exact way as "limit"; it shows the nosearch text and keeps the
                // prompt open.
                if (cleanedJson == "No res") {
                    bindingOf(fragment).aiLoadingPanel.visibility = View.GONE
                    bindingOf(fragment).askInputPanel.visibility = View.VISIBLE
                    bindingOf(fragment).surveyCloseIcon.visibility = View.VISIBLE
                    bindingOf(fragment).createButton.isEnabled = true
                    bindingOf(fragment).createButton.alpha = 1f
                    activity.showMessage(fragment.getString(R.string.nosearch))
                    return
                }

                // Anything other than the two plain words must parse as a JSON object; otherwise
                // JSONException goes to the catch and the generic error is shown.
                val jsonObject = JSONObject(cleanedJson)

                // A "reason" key marks a refusal: its text is shown as it is, no spell is created
                // and nothing is saved, but the keyboard is still hidden below.
                if (jsonObject.has("reason")) {
                    val errorMessage = jsonObject.getString("reason")
                    activity.showMessage(errorMessage)
                } else {
                    // The spell id goes into the id field, and title, content and img are each
                    // URL-decoded.
                    val newSpell = MenuitemHechizos(
                        jsonObject.getInt("id"),
                        activity.decodeUrl(jsonObject.getString("title")),
                        activity.decodeUrl(jsonObject.getString("img")),
                        activity.decodeUrl(jsonObject.getString("content")),
                        "",
                        false,
                        false
                    )

                    // The new spell is appended to aiSpells and the whole list is saved as JSON
                    // under "aispell"; its content goes under a key built from its id, so id 42
                    // uses "spellcontent42". Failures here are swallowed, so the spell still opens
                    // even when saving failed.
                    try {
                        aiSpells.add(newSpell)
                        activity.saveStringPref(
                            activity.toJsonString(aiSpells),
                            "aispell"
                        )
                        activity.saveStringPref(
                            newSpell.content!!,
                            "spellcontent${newSpell.id}"
                        )
                    }catch (e: Exception){}


                    SpellAdapter.pendingSpell = newSpell
                    activity.openPendingSpell()
                }
                activity.hideKeyboard()
            } catch (_: Exception) {
                bindingOf(fragment).aiLoadingPanel.visibility = View.GONE
                bindingOf(fragment).askInputPanel.visibility = View.VISIBLE
                bindingOf(fragment).surveyCloseIcon.visibility = View.VISIBLE
                bindingOf(fragment).createButton.isEnabled = true
                bindingOf(fragment).createButton.alpha = 1f
                activity.showMessage(fragment.getString(R.string.errormessage))
                return
            }
        }

        private fun hideKeyboard(activity: MainActivity) {
            activity.hideKeyboard()
        }

        /**
         * Hides only blurView; the typed text stays until the next onAskClicked clears it.
         */
        private fun onSurveyDismissed(fragment: MainMenu, view: View) {
            bindingOf(fragment).blurView.visibility = View.GONE
        }

        /**
         * Target of reloadCallback: loads content while spells is empty, otherwise only redraws
         * the previews.
         */
        private fun reloadSpells(fragment: MainMenu) {
            fragment.fetchSpells()
        }

        /**
         * A new main-looper Handler is made per call and shared by every retry that call
         * schedules.
         */
        private fun applyVisibility(fragment: MainMenu, show: Boolean) {
            setVisibilityWithRetry(fragment, show, Handler(Looper.getMainLooper()))
        }

        // Retries until the view is available
        private fun setVisibilityWithRetry(fragment: MainMenu, show: Boolean, handler: Handler) {
            // contentPanel is read through bindingOf, which throws while the fragment has no view;
            // each throw schedules another try 300 ms later, with no cap on the number of
            // attempts.
            try {
                bindingOf(fragment).contentPanel.visibility = if (show) View.VISIBLE else View.GONE
            }catch (e: Exception){
                handler.postDelayed({ setVisibilityWithRetry(fragment, show, handler) }, 300)
            }
        }

        /**
         * Uses requireView() to find the NavController, so it needs the view to exist; it is
         * attached only as the click listener of jarPanel.
         */
        private fun openJars(fragment: MainMenu, view: View) {
            fragment.requireView().findNavController().navigate(R.id.action_MainMenuFragment_to_MagicActivity)
        }

        /**
         * Runs on the thread started by loadApps and asks for the app list in the current
         * language, passing this app's package name as appid. Only a result that is both
         * successful and complete reaches onAppsFetched on the UI thread; otherwise appsJson stays
         * empty and the next loadApps tries again.
         */
        private fun fetchApps(fragment: MainMenu) {
            val request =
                HttpRequest(
                    "https://api.example/wicca/getApps.php", "POST",
                    arrayOf("lang", "appid"),
                    arrayOf(
                        "${Locale.getDefault().language}",
                        "lorrinex.magiablanca.hechizosmagiablanca"
                    )
                )
            if (request.isSuccessful() && request.isComplete()) {
                fragment.requireActivity()
                    .runOnUiThread { onAppsFetched(request, fragment) }
            }
        }

        /**
         * appsJson is set only after populateApps accepts the text, so a null body (the !!), JSON
         * that does not parse, or a fragment without a view all store "error". From then on
         * loadApps neither fetches again nor uses stored text, and shows getLocalizedApps for the
         * rest of the process.
         */
        private fun onAppsFetched(request: HttpRequest, fragment: MainMenu) {
            val apps = request.response()
            try {
                fragment.populateApps(apps!!)
                appsJson = apps
            } catch (e: Exception) {
                appsJson = "error"
            }
        }
    }

    /**
     * Rebuilds spells from the "spellsJson" preference saved by an earlier full response, using
     * the same per-spell fields and favorite check as parseContent. Unlike parseContent it fills
     * only spells: articles, wallpapers, the counters and the id lists keep whatever this process
     * already held, and bindPreviews is not called here. It ends by hiding the overlay.
     */
    private fun loadSpellsFromCache() {
        val spellsJson = (activity as MainActivity).getPreference("spellsJson")
        // An empty stored value is not a JSON array, and JSONArray throws on it.
        val jsonArray = JSONArray(spellsJson)
        for (i in 0 until jsonArray.length()) {
            val spellId = jsonArray.getJSONObject(i).getInt("id")
            val spellTitle = jsonArray.getJSONObject(i).getString("title")
            val spellType = jsonArray.getJSONObject(i).getString("type")
            val spellImg = jsonArray.getJSONObject(i).getString("img")
            val warning = jsonArray.getJSONObject(i).getInt("warning") == 1

            val favIds = (activity as MainActivity).getSpellIds()!!
            val isFavorite = favIds.contains(spellId)

            val spell = MenuitemHechizos(
                spellId,
                spellTitle,
                spellImg,
                "",
                spellType,
                warning,
                isFavorite
            )

            spells.add(spell)
        }
        (activity as MainActivity).hideOverlay()
    }

    /**
     * Entry point of the content load. While spells is empty it resets the stored version to -1
     * when the saved language differs from the current one, shows the first-access dialog and
     * starts fetchContent on a new thread; once spells holds anything it only calls bindPreviews.
     */
    private fun fetchSpells(reload: Boolean? = false) {
        if (spells.isEmpty()) {
                spells = arrayListOf <MenuitemHechizos>()
                // "lang" is written by parseContent for the language of the last full load. After
                // a language change, -1 is stored as spellversion, so fetchContent reads -1 as the
                // version for this request instead of the previous one.
                if ((activity as MainActivity).getPreference("lang") != Locale.getDefault().language) {
                    (activity as MainActivity).saveFloatPref(-1f,"spellversion")
                }
                (activity as MainActivity).showDialog(getString(R.string.connection), getString(R.string.firstaccess), R.raw.loading)
                // fetchContent makes the network call on this thread and returns its results to
                // the UI through runOnUiThread.
                Thread {
                    fetchContent(this)
                }.start()

        } else {
            bindPreviews()
        }
    }

    // Reveals the text one character at a time
    fun typeText(textView: TextView, text: String, index: Int) {
        // Each step shows the first index+1 characters and posts the next step typingDelay ms
        // later on the main looper. The callback fires on the last character, before the final
        // post, which then finds index equal to the length and stops. For "Hi": "H", then "Hi"
        // plus the callback, then a step that does nothing. Empty text shows nothing and never
        // fires the callback.
        if (index < text.length) {
            val typed = text.substring(0, index + 1)
            textView.text = typed

            if (index == text.length - 1) {
                typingDoneCallback?.invoke()
            }

            Handler(Looper.getMainLooper()).postDelayed({ typeText(textView, text, index + 1) }, typingDelay)
        }
    }

    /**
     * Set by showSurvey to onSurveyShown and cleared by onSurveyShown; typeText reads it when the
     * last character appears, so it must be assigned before typing starts.
     */
    private var typingDoneCallback: (() -> Unit)? = null

    /**
     * Returns a built-in app list as JSON text in the shape populateApps reads: objects with
     * title, image, BitlyLink and appId, and no imglink, so populateApps leaves imglink empty for
     * these entries. The branch is chosen by which code Locale.language contains, tested in the
     * order es, pt, fr, de, it, pl; any other language gets the last list.
     */
    fun getLocalizedApps(): String {
        val language = Locale.getDefault().language
        when {
            // Each list also holds entries whose appId is this app's own package name;
            // populateApps drops those before display.
            language.contains("es") -> {
                return "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Galleta Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot Los Ángeles\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot Gitano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot del Amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Galleta Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Lectura de Manos\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Mágico\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Comunidad Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerología\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diario\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendario Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trébol Suerte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Herradura Suerte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot Español\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot Egipcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Hechizos Magia Blanca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora del Amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Adivinación Huella\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Péndulo Vidente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente Adivino\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espejo Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Vidente Gitana\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinación Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de las Brujas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Brujas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Negro\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinación\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Diosas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinación Rúnica\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot Hadas\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarot Trabajo\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Piedras y Atribuciones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Hechizos Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas Medicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ritmos Binaurales\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sonidos Relajantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sueños\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nombres\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora Amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            language.contains("pt") -> {
                return "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Biscoito Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola de Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot de Anjos\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot cigano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot do amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Biscoito da Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Leitura à mão\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Comunidade Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diário\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendário Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trevo da Sorte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Ferradura Sorte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot espanhol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot egípcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Magia Branca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora do amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divinação de dedos\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Pêndulo Vidência\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espelho Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Cigana Vidente\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinhação Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de Bruxas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Bruxas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Preto\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinhação\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot das Deusas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinhação Runes\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot de fada\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarô Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot de Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarô de trabalho\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Pedras Preciosas\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Feitiços Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas medicinais\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ondas Binaurais\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons Relaxantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sonhos\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nomes\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora do amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            language.contains("fr") -> {
                return "[{\"title\":\"Tarot original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"Biscuit chinois 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Boule de cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarot des Anges\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarot tzigane\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot de l'amour\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscuit chinois\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lecture des paumes\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Magique\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Communauté Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numérologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoscope du jour\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendrier lunaire\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromancie 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trèfle chanceux\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Fer à cheval chanceux\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot espagnol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot égyptien\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Sorts Magie Blanche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Boule de cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Voyant 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Divination des doigts\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendule du voyant\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Zoltar\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Miroir magique\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Voyant gitan\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divination runique 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runes de Sorcières\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Sorcières du Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarot noir\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divination I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Déesses du Tarot\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Divination runique\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Tarot des fées\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot du travail\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarot de Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pierres et attributions\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Sorts de magie noire\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Plantes médicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons relaxants\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Signification des rêves\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Signification des noms\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            language.contains("de") -> {
                return "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Glückskeks\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"3D-Kristallkugel\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"3D-Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Engel Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Zigeuner-Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Liebes-Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Glückskeks\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Handlesen\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magisches Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Wicca-Gemeinschaft\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Tageshoroskop\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Mondkalender\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"3D-Handlesen\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Glücksklee\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Hufeisen\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot Spanisch \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Ägyptisches Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Weißmagische Zaubersprüche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kristallkugel\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Tarot-Leser\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wahrsagerei Fingerabdruck\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Seher Pendel\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wahrsagerin\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magischer Spiegel\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Zigeuner-Wahrsagerin\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"3D Runen Weissagung\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Hexen Runen\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Hexen Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Schwarzes Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Weissagung\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"}, {\"title\":\"Tarot Göttinnen\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runen Weissagung\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Feen-Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Feng-Shui-Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Lenormand-Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Karriere-Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite-Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Edelsteine\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Schwarzmagische Zaubersprüche\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Arzneipflanzen\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaurale Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Entspannende Klänge\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Bedeutung der Träume\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Bedeutung der Namen\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            language.contains("it") -> {
                return "[{\"title\":\"Tarocchi\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"biscotto della fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"sfera di cristallo 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarocchi 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarocchi degli angeli\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarocchi zingari\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarocchi dell'amore\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscotto della fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lettura della mano\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarocchi magici\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Comunità Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Oroscopo quotidiano\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendario lunare\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromanzia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trifoglio fortunato\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Ferro di cavallo\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarocchi spagnoli \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarocchi egiziani\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Incantesimi di magia bianca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Sfera di cristallo\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Lettore di tarocchi\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Impronta divinatoria\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendolo del veggente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Cartomante\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Specchio magico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Chiromante zingaro\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divinazione runica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Rune delle streghe\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarocchi delle streghe\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarocchi neri\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divinazione I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarocchi Dee\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Rune divinazione\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Fata Tarocchi\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarocchi Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarocchi Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarocchi della carriera\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarocchi Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pietre preziose\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Incantesimi di magia nera\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Piante medicinali\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Battiti binaurali\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Suoni rilassanti\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significato dei sogni\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Significato dei nomi\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            language.contains("pl") -> {
                return "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Kryształowa kula 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Anioły Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Cygański Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot Miłości\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Ciasteczko z wróżbą\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Czytanie z ręki\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magiczny Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Wspólnota Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoskop dzienny\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Kalendarz księżycowy\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Palmistyka 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Szczęśliwa Koniczynka\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Szczęśliwa podkowa\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Hiszpańska talia tarota\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot egipski\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Zaklęcia Białej Magii\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kryształowa Kula\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Czytnik tarota\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wróżenie odcisk palca\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Wahadło jasnowidza\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wróżbita\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magiczne lustro\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Cygański wróżbita\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Wróżenie z run 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runy czarownic\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Czarownice Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Czarny Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Wróżenie z I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Boginie\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runy Wróżenie\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Wróżka Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot kariery\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Kamienie szlachetne\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Zaklęcia Czarnej Magii\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Rośliny lecznicze\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Dźwięki relaksujące\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Znaczenie snów\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Znaczenie imion\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
            else -> {
                return "[{\"title\":\"Original Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"3D Crystal Ball\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"3D Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot of Angels\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Gypsy Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Love Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Fortune Cookie\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Hand Reading\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Wicca Community\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerology\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Daily Horoscope\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Moon Calendar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"3D Palmistry\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Lucky Clover\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Lucky Horseshoe\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Spanish Tarot\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Egyptian Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"White Magic Spells\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Crystal Ball\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Love Calculator\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarot reader\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divination Fingerprint\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Seer Pendulum\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Fortune Teller\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Magic Mirror\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Gypsy Fortune Teller\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"3D Runic Divination\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Witches Runes\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Witches Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Black Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Divination\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Goddesses\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Runes Divination\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fairy Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng Shui Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Lenormand Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Career Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Crystal Gemstones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magiablanca.hechizosmagiablanca\"},{\"title\":\"Black Magic Spells\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Medicinal Plants\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Relaxing Sounds\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Meaning of dreams\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Meaning of Names\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Love Calculator\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
        }
    }

    /**
     * Inflates the binding without attaching it to container (false), since the FragmentManager
     * attaches a fragment's root view itself; from here until onDestroyView, binding is usable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MenuScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing _binding after super lets the destroyed view be released; from then on binding and
     * bindingOf throw until the next onCreateView, which the retry and catch paths above rely on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * starsBackground animates only between onStart and onStop; onStop also sets resumed to false,
     * and onResume sets it back to true.
     */
    override fun onStart() {
        super.onStart()
        binding.starsBackground.resumeAnimation()
    }

    override fun onStop() {
        super.onStop()
        binding.starsBackground.pauseAnimation()
        resumed = false
    }

    /**
     * Wires the click listeners, rebinds the shared callbacks to this instance, restores aiSpells,
     * fills and attaches the category list, picks the initial contentPanel visibility, loads a
     * random jar image and the apps grid, and hides the prompt views until onAskClicked. It does
     * not start the content load itself; that waits for reloadCallback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener captures this instance and passes it to the companion handlers, which then
        // reach the views through its binding.
        binding.trendsPanel.setOnClickListener {
            onTrendsClicked(this, it)
        }

        binding.likedPanel.setOnClickListener {
            onLikedClicked(this, it)
        }

        // Reassigned each time the view is created, so the shared callback always calls into the
        // latest instance rather than an earlier one.
        reloadCallback = {
            reloadSpells(this)
        }

        // With spells already loaded in this process, for example on returning to this screen, the
        // previews are drawn at once without a new request.
        if(spells.isNotEmpty()) {
            bindPreviews()
        }

        visibilityCallback = {
            applyVisibility(this, it)
        }

        MainActivity.setCurrentScreen("menu")
        // AI spells saved under "aispell" come back on a new start.
        if (aiSpells.isEmpty()) (activity as MainActivity).getPreference("aispell").takeIf { it != "" }?.let {
            // Gson reads the list back through a TypeToken so the elements come back as
            // MenuitemHechizos; an empty preference is skipped by takeIf, and the restore runs
            // only while aiSpells is empty, so it never replaces spells added in this process.
            aiSpells = Gson().fromJson(it, object : TypeToken<ArrayList<MenuitemHechizos>>() {}.type)
        }

        // setHasFixedSize tells the RecyclerView that adapter changes do not change the size of
        // the list view itself.
        binding.categoriesList.setHasFixedSize(true)
        binding.categoriesList.layoutManager = LinearLayoutManager(context)
        binding.jarPanel.setOnClickListener {
            openJars(this, it)
        }

        // While MainActivity.isLoading is true, contentPanel is shown at once together with the
        // rating prompt; otherwise it starts hidden until visibilityCallback is invoked with true.
        if (MainActivity.isLoading) {
            bindingOf(this).contentPanel.visibility = View.VISIBLE
            (activity as MainActivity).showRatingPrompt()
        } else
            bindingOf(this).contentPanel.visibility = View.GONE

        // jars must not be empty, because first() throws on an empty list and nothing
        // catches it here.
        Glide.with(requireContext())
            .load((MainActivity.jars.shuffled().first()).imglink)
            .centerCrop()
            .placeholder(R.drawable.static_steam)
            .into(binding.jarImage)

        // Filled once per fragment instance. Each title is paired with the key passed to
        // CategoryAdapter; in one case the names differ, where R.string.fortuna goes with
        // "suerte".
        if (categories.isEmpty()) {
            categories.add(CategoryItem(getString(R.string.amor), "amor"))
            categories.add(CategoryItem(getString(R.string.proteccion), "proteccion"))
            categories.add(CategoryItem(getString(R.string.fortuna), "suerte"))
            categories.add(CategoryItem(getString(R.string.fertilidad), "fertilidad"))
            categories.add(CategoryItem(getString(R.string.salud), "salud"))
            categories.add(CategoryItem(getString(R.string.dinero), "dinero"))
            categories.add(CategoryItem(getString(R.string.other), "other"))
            categories.add(CategoryItem(getString(R.string.todo), "todo"))
            categories.add(CategoryItem(getString(R.string.ai), "ai"))
        }

        // context is null only when the fragment is detached; then adapter stays null and
        // categoriesList gets no adapter.
        adapter = context?.let { CategoryAdapter(it, activity as MainActivity, categories) }
        binding.categoriesList.adapter = adapter
        adapter?.notifyDataSetChanged()

        loadApps()
        // The prompt views start hidden on every new view; onAskClicked and onSurveyShown bring
        // them back in order.
        bindingOf(this).blurView.visibility = View.GONE
        bindingOf(this).inputField.visibility = View.GONE
        bindingOf(this).createButton.visibility = View.GONE
        bindingOf(this).footerText.visibility = View.GONE

        binding.askPanel.setOnClickListener {
            onAskClicked(this, it)
        }
    }

    /**
     * Rebuilt by each populateApps call: once for the list drawn at once, and again when a fetched
     * list arrives.
     */
    private var appsAdapter: AppsAdapter? = null
    /**
     * Draws the grid at once, from the fetched JSON when appsJson holds it and from the built-in
     * list otherwise. A fetch is started only while appsJson is empty, and its result redraws the
     * grid through onAppsFetched. On a first visit the local list appears and is then replaced by
     * the fetched one; later visits use the stored JSON with no request.
     */
    private fun loadApps() {
        var apps = ""
        if (appsJson == "") {
            Thread {
                fetchApps(this)
            }.start()
        }

        apps = if(appsJson == "" || appsJson == "error")
            getLocalizedApps() else appsJson
        populateApps(apps)
    }

    /**
     * Lays the apps out in a three-column grid. It throws on text that is not a JSON array, or on
     * an entry missing title, image, BitlyLink or appId.
     */
    private fun populateApps(apps: String) {
        binding.appsList.setHasFixedSize(true)
        binding.appsList.layoutManager = GridLayoutManager(context, 3)

        val appsList = ArrayList<AppItem>()
        val jsonArray = JSONArray(apps)

        for (i in 0 until jsonArray.length()) {
            val appItem = AppItem(null, null, null, null, null)
            val title = jsonArray.getJSONObject(i).getString("title")
            val image = jsonArray.getJSONObject(i).getString("image")
            val bitlyLink = jsonArray.getJSONObject(i).getString("BitlyLink")
            val appId = jsonArray.getJSONObject(i).getString("appId")
            var imglink = ""
            // imglink is optional: getString throws JSONException when the key is absent, and the
            // entry keeps an empty imglink.
            try {
                imglink = jsonArray.getJSONObject(i).getString("imglink")
            }catch (e: Exception) {

            }
            appItem.title = title
            appItem.image = image
            appItem.bitlyLink = bitlyLink
            appItem.appId = appId
            appItem.imglink = imglink

            // Entries pointing at this app's own package name are dropped, so the grid never lists
            // the app itself.
            if(appId != "lorrinex.magiablanca.hechizosmagiablanca")
                appsList.add(appItem)
        }

        appsAdapter = context?.let { AppsAdapter(it, activity as MainActivity, appsList) }
        binding.appsList.adapter = appsAdapter
        appsAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the wallpaper and article panel listeners, then loads two wallpaper previews and two
     * article thumbnails with Glide and shows extrasPanel. All errors, including a missing view,
     * are swallowed, so extrasPanel becomes visible only when every step before it succeeded.
     */
    private fun bindPreviews() {
        try {
            binding.wallpapersPanel.setOnClickListener {
                openWallpapers(this, it)
            }

            binding.articlesPanel.setOnClickListener {
                openArticles(this, it)
            }

            // Keeps only entries whose category, filled from the wallpaper "tags" field,
            // contains the current spellsCategory. If none match, every wallpaper is used. A
            // null category throws here and the outer catch skips the rest.
            var previews = MenuFragment.wallpapers.filter { it.category!!.contains(MenuFragment.spellsCategory) } as ArrayList<MenuFragment.Wallpaper>
            if(previews.isEmpty()) {
                previews = MenuFragment.wallpapers
            }

            // Needs at least two entries. If exactly one matches the filter, previews[1] throws, the
            // catch swallows it, and extrasPanel stays at its previous visibility.
            Glide.with(requireContext()).load(previews[0].previewUrl).apply(RequestOptions().override(200, 400)).thumbnail(0.5f).into(binding.wallpaperImage1)
            Glide.with(requireContext()).load(previews[1].previewUrl).apply(RequestOptions().override(200, 400)).thumbnail(0.5f).into(binding.wallpaperImage2)

            // Also needs two entries in MainActivity.articles, which parseContent fills from
            // "articles". With fewer, the index error is swallowed and extrasPanel is not shown.
            Glide.with(requireContext())
                .load((MainActivity.articles[0]).thumbnail)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(binding.articleImage1)

            Glide.with(requireContext())
                .load((MainActivity.articles[1]).thumbnail)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(binding.articleImage2)

            binding.extrasPanel.visibility = View.VISIBLE
        }catch (error: Exception){ }
    }
    /**
     * Shows createButton only when the trimmed field text has at least three characters: "  ab "
     * trims to "ab" and hides the button, while "abc" shows it. It reads inputField through the
     * fragment's binding rather than the sequence argument.
     */
    class SearchTextWatcher(private val menu: MainMenu) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            if (menu.binding.inputField.text.toString().trim().length >= 3) {
                menu.binding.createButton.visibility = View.VISIBLE
            }else{
                menu.binding.createButton.visibility = View.GONE
            }
        }
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }
    /**
     * Registered with setCallback in onCreateSpellClicked; when MainActivity calls onDone, the
     * spell request starts through showLoading with the fragment and activity captured here.
     */
    class RewardCallback(private val menu: MainMenu, private val activity: MainActivity) : MainActivity.Callback {
        override fun onDone() {
            showLoading(menu, activity)
        }
    }
    /**
     * Polls activity.isAdLoaded on the given handler. When the ad is ready it shows the ad, hides
     * the wait panel and stops; the spell request then waits for RewardCallback. Otherwise it
     * increments the shared counter and reposts itself after delay ms, up to the limit checked
     * below.
     */
    class CountdownRunnable(
        private val activity: MainActivity,
        private val menu: MainMenu,
        private val handler: Handler,
        private val counter: Ref.IntRef,
        private val delay: Long
    ) : Runnable {
        override fun run() {
            if (activity.isAdLoaded()) {
                activity.showRewardedAd()
                activity.setLoadingVisible(false)
                menu.binding.adWaitPanel.visibility = View.GONE
                menu.binding.loadingIndicator.stop()
                // Returning without a repost is what ends the polling; removeCallbacks also drops
                // any copy of this runnable still queued on the handler.
                handler.removeCallbacks(this)
                return
            } else {
                // Give up after 10 retries and tell the user the server did not respond
                if (counter.element >= 10) {
                    // After giving up it still asks for a new rewarded ad to load, hides the wait
                    // panel and shows the server-error text; the spell request is not sent on this
                    // path.
                    activity.loadRewardedAd()
                    activity.setLoadingVisible(false)
                    menu.binding.adWaitPanel.visibility = View.GONE
                    menu.binding.loadingIndicator.stop()
                    activity.showMessage(menu.getString(R.string.el_servidor_no_responde_correctamente_int_ntalo_de_nuevo_ms_tarde_lo_sentimos))
                    handler.removeCallbacks(this)
                    return
                }
                // The count lives in a Ref.IntRef, so it carries over between runs of this
                // runnable and stays shared with onCreateSpellClicked, which created it.
                counter.element++
                handler.postDelayed(this, delay)
            }
        }
    }
}
