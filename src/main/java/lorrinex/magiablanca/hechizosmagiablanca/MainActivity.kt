/*
 * Runs the app's single activity, which the other screens call for ads, billing, consent, spell
 * loading, speech, wallpapers and stored preferences. onCreate starts billing and then a consent
 * info update. Every path out of that update, the consent form and the age dialog ends in
 * checkConsentAndLoad, which loads ads unless premium and polls until MainMenu registers its
 * reload callback. The companion fields (premium, underage, ad intervals, articles, jars) are
 * shared with other screens for the life of the process. Preferences use -1 as "unset" for floats
 * and "" for strings, and lists are stored as Gson JSON arrays.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import o2.BillingConnector
import o2.l_2
import o2.m_2
import o2.x_2

import android.animation.Animator
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import app.adapters.SpellAdapter
import app.screen.MainScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import menu.model.AltarItem
import network.HttpRequest
import org.json.JSONArray

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    lateinit var binding: MainScreenBinding
    /** Prices of the products by id: formatted price and amount, filled by PurchaseListener. */
    val cache = HashMap<String, Pair<String, Double>>()
    /**
     * Replaced by a new instance when the user answers no to the age question, so it must be read
     * each time rather than kept in a local.
     */
    var consentInformation: ConsentInformation? = null
    var isMuted = false
    private var consentForm: ConsentForm? = null
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var callback: Callback? = null
    private var billing: BillingConnector? = null
    /**
     * Shared by reference with PurchaseListener. It is true from the moment a rewarded ad is shown
     * until that ad is dismissed.
     */
    private val rewardState = Ref.BooleanRef()
    private var textToSpeech: TextToSpeech? = null
    /**
     * Kept in a field so the text-to-speech init callback, which runs later, speaks the latest
     * text passed to speakText rather than the first.
     */
    private var spokenText = ""
    /**
     * Stays null until the first loadSpellIds or getSpellIds. addToPreferenceList does not refresh
     * it, so call loadSpellIds after changing the "spell" list.
     */
    private var spellIds: ArrayList<Int>? = null
    /**
     * Counts clicks since the last interstitial was shown. It is reset only when one is actually
     * shown.
     */
    private var clicks = 0
    /**
     * Starts at 0, so the time check never holds back the first interstitial.
     */
    private var lastInterstitial = 0L
    /**
     * Read and incremented only by shouldShowAd.
     */
    private var aiRequests = 0
    /**
     * Opened on first use, so it is never touched before onCreate runs.
     */
    private val preferences by lazy { getSharedPreferences("hechizos", MODE_PRIVATE) }

    interface Callback {
        fun onDone()
    }

    /**
     * content is replaced after loading, and position and description are set after construction
     * by the code that builds the list.
     */
    class Article(val id: String, val title: String, var content: String, val thumbnail: String) {
        var position = 0
        var description = ""
    }

    companion object {
        var articles = arrayListOf<Article>()
        /**
         * Filled once per process by onCreate and kept across activity recreation, which is why it
         * is only filled when empty.
         */
        var jars = arrayListOf<AltarItem>()
        /**
         * Set true by checkConsentAndLoad and not cleared in this class.
         */
        var isLoading = false
        var currentScreen = ""
            /**
             * Writable from outside only through setCurrentScreen.
             */
            private set
        private var premium = false
        private var underage = false
        /**
         * The defaults are 3 clicks and 60000 ms between interstitials, and the setters let other
         * code replace them.
         */
        private var adInterval = 3
        private var adIntervalMillis = 60000

        @JvmStatic fun setPremium(value: Boolean) { premium = value }
        @JvmStatic fun isAdsRemoved() = premium
        @JvmStatic fun isUnderage() = underage
        @JvmStatic fun setAdInterval(clicks: Int) { adInterval = clicks }
        @JvmStatic fun setAdIntervalMillis(millis: Int) { adIntervalMillis = millis }
        @JvmStatic fun setCurrentScreen(name: String) { currentScreen = name }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A destination with no label leaves the previous title in place.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let { supportActionBar?.title = it }
        }
        // A stored 1 marks the user as underage. The -1 default, meaning never asked, counts as
        // not underage.
        underage = getStoredFloat("underage") == 1f
        if (jars.isEmpty()) {
            for ((i, name) in listOf("miel", "sal", "romero", "canela", "lavanda", "rosa", "laurel").withIndex()) {
                val img = resources.getIdentifier("jar$i", "drawable", packageName)
                jars.add(AltarItem(name, img, "android.resource://$packageName/$img"))
            }
        }
        val productIds = listOf("removeads")
        billing = BillingConnector(this, productIds).apply {
            // The listener writes prices into cache and reacts to purchases through this activity
            // and rewardState.
            addListener(PurchaseListener(productIds, this@MainActivity, rewardState))
            start()
        }
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Success loads the consent form. Failure skips it and goes straight to loading content,
        // so the app still starts without consent info.
        consentInformation!!.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(underage).build(), { loadConsentForm() }, { checkConsentAndLoad() })
    }

    /** Loads the consent form; ConsentFormListener asks for the age when consent is required. */
    fun loadConsentForm() {
        // Read again because the age dialog's "no" path stores "underage" and then calls this
        // method.
        underage = getStoredFloat("underage") == 1f
        // The device language picks the age dialog's text. The menu item is null here, so that
        // listener has nothing to hide.
        UserMessagingPlatform.loadConsentForm(this,
            ConsentFormListener(this, Locale.getDefault().language, null), ConsentFormFailureListener(this))
    }

    fun resetAdButton() { binding.actionLayout.visibility = View.GONE }

    /** Consent is settled: ads load, the menu shows and fetches its content. */
    fun checkConsentAndLoad() {
        isLoading = true
        // With premium set, neither ads nor banner are loaded, but the menu is still shown and
        // reloaded.
        if (!isAdsRemoved()) {
            MobileAds.initialize(this)
            loadInterstitialAd()
            loadRewardedAd()
            // Adds a new AdView to bannerColumn on each call and starts its request at once.
            binding.bannerColumn.addView(AdView(this).apply { loadAd(AdRequest.Builder().build()) })
            showBanner()
        }
        MainMenu.visibilityCallback?.invoke(true)
        val handler = Handler(Looper.getMainLooper())
        // Hands off to WaitForReadyRunnable, which keeps polling until MainMenu can be told to
        // reload.
        handler.post(WaitForReadyRunnable(handler))
    }

    /** Loads the next interstitial, unless ads are removed. */
    fun loadInterstitialAd() {
        // Loads are skipped for premium users, so no interstitial becomes available after the ads
        // are removed.
        if (!isAdsRemoved()) InterstitialAd.load(this, "interstitial", AdRequest.Builder().build(), InterstitialLoadCallback(this))
    }

    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
        // With this callback, showing the ad clears the reference and dismissing it loads the next
        // one.
        ad?.setFullScreenContentCallback(FullScreenCallback(this))
    }

    /** Shows the interstitial after the server's click count, once its interval has passed. */
    fun countClick() {
        clicks++
        val ad = interstitialAd ?: return
        // With the defaults of 3 clicks and 60000 ms: clicks 1 and 2 return. Click 3, 70 s after
        // the last ad, shows one and resets the count. If only 30 s have passed, the count keeps
        // growing and the first click after the interval shows the ad. Clicks are counted even
        // when no ad is loaded.
        if (isAdsRemoved() || clicks < adInterval || System.currentTimeMillis() - lastInterstitial < adIntervalMillis) return
        clicks = 0
        lastInterstitial = System.currentTimeMillis()
        ad.show(this)
    }

    /** The rewarded ad is asked for every helpFreq-th spell request. */
    fun shouldShowAd() = aiRequests++ % MainMenu.helpFreq.coerceAtLeast(1) == 0

    fun isAdLoaded() = rewardedAd != null

    fun loadRewardedAd() {
        RewardedAd.load(this, "rewarded", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            // Holds the loaded ad until showRewardedAd takes it. A failed load leaves isAdLoaded
            // false.
            override fun onAdLoaded(ad: RewardedAd) { rewardedAd = ad }
            override fun onAdFailedToLoad(error: LoadAdError) { rewardedAd = null }
        })
    }

    fun setCallback(cb: Callback) { callback = cb }

    fun showRewardedAd() {
        val ad = rewardedAd ?: return
        // A rewarded ad is shown only once, so the reference is dropped before showing. A new one
        // appears only after loadRewardedAd is called again.
        rewardedAd = null
        rewardState.element = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { rewardState.element = false }
        })
        // The lambda runs when the user earns the reward and passes it on to the registered
        // Callback, if there is one.
        ad.show(this) { callback?.onDone() }
    }

    fun showBanner() {
        // Premium hides the banner. Otherwise it is shown at full opacity, undoing dimBanner.
        binding.bannerLayout.visibility = if (isAdsRemoved()) View.GONE else View.VISIBLE
        binding.bannerLayout.alpha = 1f
    }

    fun dimBanner() { binding.bannerLayout.alpha = 0.3f }

    /** Premium: the ads go. */
    fun hideAds() {
        binding.bannerLayout.visibility = View.GONE
        binding.adLayout.visibility = View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.overlayLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // The spinner runs only while the overlay is visible, so it does not keep animating once
        // hidden.
        if (visible) binding.loadingSpinner.start() else binding.loadingSpinner.stop()
    }

    fun showDialog(title: String, text: String, animation: Int) {
        binding.messageHeader.text = title
        binding.messageText.text = text
        // animation is a raw resource id that the Lottie view plays in the message panel.
        binding.sideAnimation.setAnimation(animation)
        binding.sideAnimation.playAnimation()
        binding.messageLayout.visibility = View.VISIBLE
    }

    fun hideOverlay() { binding.messageLayout.visibility = View.GONE }

    fun showMessage(text: String) {
        AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showToast(text: String) { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }

    /** Opens the spell just made (SpellAdapter.pendingSpell) in its own screen. */
    fun openPendingSpell() { navController.navigate(R.id.Result) }

    /** Asks once for a rating of the app; "rated" then hides the rating panels of the inner screens. */
    fun showRatingPrompt() {
        // The prompt appears only while both keys are still -1. Storing "rated" before the dialog
        // shows limits it to one appearance, whatever the answer.
        if (getStoredFloat("mrated") != -1f || getStoredFloat("rated") != -1f) return
        saveFloatPref(1f, "rated")
        AlertDialog.Builder(this).setMessage(R.string.rate_prompt)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                saveFloatPref(5f, "mrated")
                // If the device has no app for market links, the exception is swallowed and
                // nothing opens.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * Looked up again on every access, and the cast requires fragment_container to hold a
     * NavHostFragment. It can only be used after setContentView in onCreate.
     */
    private val navController get() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /** Opens the spells list that MainMenu.filter selects. */
    fun openSpellsList() { navController.navigate(R.id.MenuFragment) }

    /** Loads a spell's content (stored, else from the server) and opens it. */
    fun loadSpell(id: Int) {
        // Searches the stored and AI spells. An unknown id returns before the loading overlay is
        // shown.
        val spell = (MainMenu.spells + MainMenu.aiSpells).firstOrNull { it.id == id } ?: return
        setLoadingVisible(true)
        // Preference reads and the HTTP request run off the main thread. Only the result is posted
        // back to the UI.
        Thread {
            // An empty string means the content was never cached, so only then is the server
            // asked.
            var content = getPreference("spellcontent$id")
            if (content.isEmpty()) {
                val request = HttpRequest("https://api.example/wicca/getSpellsContent.php", "POST",
                    arrayOf("lang", "id", "action"), arrayOf(Locale.getDefault().language, id.toString(), "content"))
                // A failed request leaves content empty, which leads to the error message below.
                if (request.isSuccessful()) content = request.response()
            }
            runOnUiThread {
                setLoadingVisible(false)
                if (content.isEmpty()) {
                    showMessage(getString(R.string.errormessage))
                } else {
                    // Caches the content, also when it came from the cache, so later opens skip
                    // the request.
                    saveStringPref(content, "spellcontent$id")
                    spell.content = content
                    // The Result screen reads the spell from SpellAdapter.pendingSpell, so it must
                    // be set before navigating.
                    SpellAdapter.pendingSpell = spell
                    navController.navigate(R.id.Result)
                }
            }
        }.start()
    }

    fun clearPendingSpell() { SpellAdapter.pendingSpell = null }

    /** Sends a like or dislike once; "vote<id>" remembers it. */
    fun submitVote(kind: String, id: String) {
        // Marks the vote as sent before the request, so a failed request is not retried. The
        // response is not read.
        if (getStoredFloat("vote$id") == 1f) return
        saveFloatPref(1f, "vote$id")
        Thread {
            HttpRequest("https://api.example/wicca/getSpellsContent.php", "POST",
                arrayOf("kind", "id", "action"), arrayOf(kind, id, "vote"))
        }.start()
    }

    fun speakText(text: String) {
        spokenText = text
        isMuted = false
        // The first call creates the engine, whose setup finishes later. The init callback then
        // speaks spokenText unless stopSpeech set muting in the meantime.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS && !isMuted) textToSpeech?.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null, "spell")
            }
        } else {
            // QUEUE_FLUSH drops whatever is being read and starts the new text.
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "spell")
        }
    }

    /** Stops the reading; the next speakText starts it again from the beginning. */
    fun stopSpeech() { textToSpeech?.stop() }

    /** Opens the store link of one of our other apps, found by its image name. */
    fun openOtherApp(text: String, type: String, app: String) {
        // Falls back to MainMenu's built-in list when appsJson is empty or "error". Every entry
        // whose "image" matches opens a store link, and a missing key throws a JSONException.
        val apps = JSONArray(if (MainMenu.appsJson == "" || MainMenu.appsJson == "error") MainMenu().getLocalizedApps() else MainMenu.appsJson)
        for (i in 0 until apps.length()) {
            if (apps.getJSONObject(i).getString("image") == app)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apps.getJSONObject(i).getString("BitlyLink"))))
        }
    }

    /** Sets the wallpaper from a URL on the frames chosen in the wallpapers screen (home / lock). */
    fun loadWallpaper(url: String) {
        // The frame choice is read when the call is made, not when the image arrives.
        val home = wallpapers.topFrameSelected
        val lock = wallpapers.bottomFrameSelected
        setLoadingVisible(true)
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setLoadingVisible(false)
                // Both frames selected gives FLAG_SYSTEM or FLAG_LOCK; only the top frame gives
                // FLAG_SYSTEM alone.
                val which = (if (home) WallpaperManager.FLAG_SYSTEM else 0) or (if (lock) WallpaperManager.FLAG_LOCK else 0)
                WallpaperManager.getInstance(this@MainActivity).setBitmap(resource, null, true, which)
                showToast(getString(R.string.wallpaper_applied))
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                setLoadingVisible(false)
                showMessage(getString(R.string.errormessage))
            }
            // Nothing is held from the bitmap after it is applied, so there is nothing to release
            // here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun animateHeart(animation: LottieAnimationView, image: ImageView, selected: Boolean) {
        // Removing the old listeners keeps repeated toggles from stacking ResetImageListeners on
        // one view.
        animation.removeAllAnimatorListeners()
        if (selected) {
            animation.visibility = View.VISIBLE
            // When the animation ends, the listener keeps its last frame and clears the static
            // image under it.
            animation.addAnimatorListener(ResetImageListener(animation, image))
            animation.playAnimation()
        } else {
            animation.visibility = View.GONE
            // Unselecting shows the static heart at once, with no animation.
            image.setImageResource(R.drawable.m_heart)
        }
    }

    fun addAnimToBtn(view: View) { view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in)) }

    fun addAnimToBtnShare(view: View) { view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.appearup)) }

    fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /** The string resource of that name, or "" when there is none. */
    fun getStringByName(name: String): String {
        val id = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when no string of that name exists.
        return if (id == 0) "" else getString(id)
    }

    /**
     * A malformed % escape makes URLDecoder throw IllegalArgumentException.
     */
    fun decodeUrl(text: String): String = URLDecoder.decode(text, "UTF-8")

    fun toJsonString(list: Any): String = Gson().toJson(list)

    fun saveFloatPref(value: Float, key: String) { preferences.edit().putFloat(key, value).apply() }

    /**
     * -1 is the "never stored" value that the flag checks across this class rely on.
     */
    fun getStoredFloat(key: String) = preferences.getFloat(key, -1f)

    fun saveStringPref(value: String, key: String) { preferences.edit().putString(key, value).apply() }

    /**
     * A missing key returns "". Callers treat "" as absent.
     */
    fun getPreference(key: String) = preferences.getString(key, "")!!

    /**
     * Gson parses JSON strings back as String and numbers as Double. A missing key parses as an
     * empty list.
     */
    private fun preferenceList(key: String): ArrayList<Any> =
        Gson().fromJson(preferences.getString(key, "[]"), ObjectListTypeToken().type)

    fun addToPreferenceList(item: String, key: String) {
        val list = preferenceList(key)
        // The list stays free of duplicates. Adding an item already present just rewrites the same
        // JSON.
        if (!list.contains(item)) list.add(item)
        saveStringPref(toJsonString(list), key)
    }

    fun removeFromPreferenceList(item: String, key: String) {
        val list = preferenceList(key)
        // Removes the first equal entry only. An absent item leaves the list unchanged but it is
        // still saved.
        list.remove(item)
        saveStringPref(toJsonString(list), key)
    }

    /** Reads the saved spells ("spell<id>" entries of the "spell" list) into their ids. */
    fun loadSpellIds() {
        // For example "spell42" becomes 42. Entries whose rest is not an integer are dropped.
        spellIds = ArrayList(preferenceList("spell").mapNotNull { it.toString().removePrefix("spell").toIntOrNull() })
    }

    fun getSpellIds(): ArrayList<Int>? {
        // Loads once lazily. Later calls return the same list until loadSpellIds runs again.
        if (spellIds == null) loadSpellIds()
        return spellIds
    }

    /** The wallpapers screen steps out of its own layers first. */
    override fun onBackPressed() {
        // A registered callback returns Unit, which is not null, so super runs only when no
        // callback is set.
        wallpapers.onBackCallback?.invoke() ?: super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the speech engine, which would otherwise stay bound after the activity is gone.
        textToSpeech?.shutdown()
        super.onDestroy()
    }


    /**
     * Subclassing keeps the generic ArrayList<Any> type at runtime so Gson can parse into it.
     */
    class ObjectListTypeToken : TypeToken<ArrayList<Any>>()

    class MapTypeToken internal constructor() : TypeToken<MutableMap<String, Any>>()

    class PurchaseListener(
        private val productIds: List<String>,
        private val activity: MainActivity,
        private val rewardState: Ref.BooleanRef
    ) : x_2 {

        /**
         * Rebuilds cache from scratch, so keys missing from the map drop out. Each entry takes the
         * first element of value.a(), then the first element of that one's a(), falling back to ""
         * and 0.0 when a list is null or empty.
         */
        override fun a(iapKeyPrices: Map<String, l_2>) {
            activity.cache.clear()
            iapKeyPrices.forEach { (key, value) ->
                val firstOffer = value.a()?.firstOrNull()
                val firstPricingPhase = firstOffer?.a()?.firstOrNull()
                activity.cache[key] = Pair(
                    (firstPricingPhase?.a() ?: ""),
                    (firstPricingPhase?.b() ?: 0.0)
                )
            }
        }

        override fun b(purchaseInfo: m_2) {
            // Ignores any purchase whose a() is not among the product ids passed in.
            if (productIds.contains(purchaseInfo.a())) {
                MainActivity.setPremium(true)
                activity.binding.contentLayout.visibility = View.GONE
                // The interstitial is loaded again only when the reward flag is not set.
                if (!rewardState.element) {
                    activity.loadInterstitialAd()
                }
                activity.hideAds()
                // Stored as 1 in "isPremium" so the premium state can be read back from
                // preferences.
                activity.saveFloatPref(1.0f, "isPremium")
            }
        }

        override fun d(purchaseInfo: m_2) {
            if (productIds.contains(purchaseInfo.a())) {
                val snowfallView = activity.binding.snowfallView
                // Plays the snow animation as a visible response to the purchase.
                snowfallView.setAnimation(R.raw.snow)
                snowfallView.playAnimation()
                MainActivity.setPremium(true)
                activity.saveFloatPref(1.0f, "isPremium")

                val animFadeIn = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fade_in)
                // Both fades are shortened to 400 ms so the summary swap is quick.
                animFadeIn.duration = 400
                val animFadeOut = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fade_out)
                animFadeOut.duration = 400

                activity.binding.apply {
                    summaryColumn.visibility = View.VISIBLE
                    summaryColumn.startAnimation(animFadeIn)
                    scrollView.startAnimation(animFadeOut)
                    scrollView.visibility = View.GONE
                    badgeImage.visibility = View.GONE
                    activity.hideAds()
                    // Cancel fades the summary out and removes the scroll view and blur overlay.
                    cancelButton.setOnClickListener { view ->
                        hideViewsAnimated(activity, animFadeOut, view)
                    }
                    actionLayout.visibility = View.GONE
                    // The interstitial is loaded again only if the list is currently on screen.
                    if (listLayout.visibility == View.VISIBLE) {
                        activity.loadInterstitialAd()
                    }
                    contentLayout.visibility = View.GONE
                }
            }
        }

        /**
         * Calls to f leave the screen and state unchanged.
         */
        override fun f(purchaseInfo: m_2?, purchaseError: Int?) {}

        companion object {
            private fun hideViewsAnimated(activity: MainActivity, animFadeOut: Animation, view: View) {
                // The fade-out is started but summaryColumn's visibility is not changed here.
                activity.binding.scrollView.visibility = View.GONE
                activity.binding.summaryColumn.startAnimation(animFadeOut)
                activity.binding.blurOverlay.visibility = View.GONE
            }
        }
    }

    // Downloads a track into the "musica" folder, reporting progress and result on the main thread.
    class MusicDownloader(
        private val url: String,
        private val activity: MainActivity,
        private val fileName: String,
        private val onProgress: (Int) -> Unit,
        private val onSuccess: (Boolean) -> Unit,
        private val onError: (String) -> Unit
    ) {

        /**
         * Must be called from a coroutine. The I/O runs on the caller's dispatcher, and each
         * callback is switched to the main thread.
         */
        suspend fun download() {
            try {
                val dl = URL(url).openConnection()
                dl.connect()
                // The length is -1 when the server does not send one. Progress is then never
                // reported, but the download goes on.
                val fileLength = dl.contentLength

                // The bytes are read from the same connection that gave the length above.
                val `is` = BufferedInputStream(dl.getInputStream())
                val musicDir = File(activity.filesDir, "musica")
                if (!musicDir.exists()) {
                    // mkdir creates only the last level; filesDir is the app's own directory.
                    musicDir.mkdir()
                }
                val outputFile = File(musicDir, fileName)
                // An existing file with the same name is overwritten.
                val os = FileOutputStream(outputFile)

                // Both streams are closed by use, also when a read or write fails partway.
                `is`.use { os.use {
                    val buffer = ByteArray(1024)
                    var total: Long = 0L
                    var bytesRead: Int
                    while (`is`.read(buffer).also { bytesRead = it } != -1) {
                        total += bytesRead.toLong()
                        if (fileLength > 0) {
                            // The math is done in Long to avoid overflow. For example, 1024 of
                            // 2000 bytes gives 51, and the last read gives 100.
                            val progress = (total * 100 / fileLength).toInt()
                            // Progress is reported on the main thread for each 1024-byte read,
                            // before that chunk is written.
                            withContext(Dispatchers.Main) { onProgress(progress) }
                        }
                        os.write(buffer, 0, bytesRead)
                    }

                    os.flush()
                } }

                withContext(Dispatchers.Main) { onSuccess(true) }
            } catch (e: Exception) {
                // Any exception, whether from the network, the file or the stream, is reported
                // with the URL that was tried.
                withContext(Dispatchers.Main) { onError(url) }
            }
        }
    }


    /**
     * Used as the consent form's dismiss listener. Whether or not there was an error, content
     * loading goes on.
     */
    class StartupCallback(private val activity: MainActivity) : ConsentForm.OnConsentFormDismissedListener {
        override fun onConsentFormDismissed(consentStatus: FormError?) {
            activity.checkConsentAndLoad()
        }
    }


    class ResetImageListener(
        private val lottieView: LottieAnimationView,
        private val imageView: ImageView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Holds the last frame of the heart animation in place. Clearing the image leaves only
            // the animated heart visible.
            lottieView.progress = 1.0f
            imageView.setImageDrawable(null)
        }
    }
    /**
     * Passes each loaded interstitial to setInterstitialAd. A failed load clears the reference, so
     * countClick shows nothing until a later load succeeds.
     */
    class InterstitialLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            activity.setInterstitialAd(interstitialAd)
        }
        override fun onAdFailedToLoad(adError: LoadAdError) {
            activity.setInterstitialAd(null)
        }
    }
    /**
     * If the form fails to load, the action button is hidden and startup goes on without a form.
     */
    class ConsentFormFailureListener(private val activity: MainActivity) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
        override fun onConsentFormLoadFailure(result: FormError?) {
            activity.resetAdButton()
            activity.checkConsentAndLoad()
        }
    }
    class ConsentFormListener(
        private val activity: MainActivity,
        private val language: String?,
        private val item: MenuItem?
    ) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
        /**
         * Keeps the form for later use and hides the action button before deciding whether to ask
         * for the user's age.
         */
        override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
            activity.consentForm = consentForm
            activity.resetAdButton()
            // Consent is required: ask for the age first unless the user is already marked underage
            if(activity.consentInformation!!.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && !MainActivity.isUnderage()) {

                // Only the listed language codes get translated text. Any other code, and null,
                // falls back to English.
                val title = when (language) {
                    "es" -> "¿Tienes 16 años o más?"
                    "de" -> "Bist du 16 Jahre alt oder älter?"
                    "fr" -> "Avez-vous 16 ans ou plus?"
                    "pt" -> "Você tem 16 anos ou mais?"
                    "pl" -> "Czy masz 16 lat lub więcej?"
                    "it" -> "Hai almeno 16 anni?"
                    else -> "Are you 16 or older?"
                }
                val message = when (language) {
                    "es" -> "Para cumplir con el GDPR y otras leyes de privacidad, necesitamos confirmar si tienes al menos 16 años."
                    "de" -> "Um der DSGVO und anderen Datenschutzgesetzen zu entsprechen, müssen wir bestätigen, ob Sie mindestens 16 Jahre alt sind."
                    "fr" -> "Pour se conformer au GDPR et à d'autres lois sur la vie privée, nous devons confirmer si vous avez au moins 16 ans."
                    "pt" -> "Para cumprir com o GDPR e outras leis de privacidade, precisamos confirmar se você tem pelo menos 16 anos."
                    "pl" -> "Aby być zgodnym z RODO i innymi przepisami o ochronie danych, musimy potwierdzić, czy masz co najmniej 16 lat."
                    "it" -> "Per conformarci al GDPR e ad altre leggi sulla privacy, dobbiamo confermare se hai almeno 16 anni."
                    else -> "To comply with the GDPR and other privacy laws, we need to confirm if you are at least 16 years old."
                }
                val yes = when (language) {
                    "es" -> "Sí"
                    "de" -> "Ja"
                    "fr" -> "Oui"
                    "pt" -> "Sim"
                    "pl" -> "Tak"
                    "it" -> "Sì"
                    else -> "Yes"
                }
                val no = when (language) {
                    "es" -> "No"
                    "de" -> "Nein"
                    "fr" -> "Non"
                    "pt" -> "Não"
                    "pl" -> "Nie"
                    "it" -> "No"
                    else -> "No"
                }

                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(yes) {di, _ ->
                        consentForm.show(activity, StartupCallback(activity))
                        di.dismiss()
                    }
                    .setNegativeButton(no) {di, _ ->
                        // Underage users: remember the choice and request consent tagged as under age
                        activity.saveFloatPref(1f, "underage")
                        item?.isVisible = false
                        val paramsForm = ConsentRequestParameters.Builder()
                            .setTagForUnderAgeOfConsent(true)
                            .build()
                        // Both outcomes reload the form. Since "underage" is now stored as 1,
                        // loadConsentForm sets the flag, and the next load success skips this
                        // dialog and goes to checkConsentAndLoad.
                        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                        activity.consentInformation!!.requestConsentInfoUpdate(activity, paramsForm,
                            {
                                activity.binding.actionLayout.visibility = View.GONE
                                activity.loadConsentForm()
                            },
                            {
                                activity.binding.actionLayout.visibility = View.GONE
                                activity.loadConsentForm()
                                // Only the failure path also shows a short error toast.
                                activity.showToast("Error")
                            }
                        )
                        di.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }else{
                // Consent is not required, or the user is already underage, so content loads
                // without the dialog.
                activity.checkConsentAndLoad()
            }
        }
    }
    /**
     * An interstitial can be shown only once, so its reference is cleared as soon as it is on
     * screen, and the next one loads when it is dismissed.
     */
    class FullScreenCallback(private val activity: MainActivity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            activity.loadInterstitialAd()
        }
        override fun onAdShowedFullScreenContent() {
            activity.setInterstitialAd(null)
        }
    }
    /**
     * Polls every 200 ms on the given handler and stops after the callback is invoked once. There
     * is no limit on how long it waits.
     */
    class WaitForReadyRunnable(private val handler: Handler) : Runnable {
        override fun run() {
            // Poll until the menu has registered its reload callback
            if (MainMenu.reloadCallback != null) {
                MainMenu.reloadCallback?.invoke()
            } else {
                handler.postDelayed(this, 200)
            }
        }
    }
}
