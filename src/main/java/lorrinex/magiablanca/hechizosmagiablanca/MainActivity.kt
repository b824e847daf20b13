package lorrinex.magiablanca.hechizosmagiablanca

import h2.b_2
import h2.e_2
import o2.l_2
import o2.m_2
import o2.x_2

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivity {

    class ObjectListTypeToken : TypeToken<ArrayList<Any>>()

    class MapTypeToken internal constructor() : TypeToken<MutableMap<String, Any>>()

    class PurchaseListener(
        private val productIds: List<String>,
        private val activity: MainActivity,
        private val rewardState: Ref.BooleanRef
    ) : x_2 {

        /**
         * The cache is rebuilt from scratch. Each key stores the first pricing phase of its first
         * offer, or ("", 0.0) when either list is missing or empty.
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
            // Only the listed product ids grant premium; other purchases are ignored.
            if (productIds.contains(purchaseInfo.a())) {
                MainActivity.setPremium(true)
                activity.binding.contentLayout.visibility = View.GONE
                // Articles are reloaded only when the reward flag is not set.
                if (!rewardState.element) {
                    activity.reloadArticles()
                }
                activity.refreshContent()
                activity.saveFloatPref(1.0f, "isPremium")
            }
        }

        override fun d(purchaseInfo: m_2) {
            if (productIds.contains(purchaseInfo.a())) {
                val snowfallView = activity.binding.snowfallView
                snowfallView.setAnimation(R.raw.snow)
                snowfallView.s()
                MainActivity.setPremium(true)
                activity.saveFloatPref(1.0f, "isPremium")

                val animFadeIn = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fade_in)
                animFadeIn.duration = 400
                val animFadeOut = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fade_out)
                animFadeOut.duration = 400

                activity.binding.apply {
                    summaryColumn.visibility = View.VISIBLE
                    summaryColumn.startAnimation(animFadeIn)
                    scrollView.startAnimation(animFadeOut)
                    scrollView.visibility = View.GONE
                    badgeImage.visibility = View.GONE
                    activity.refreshContent()
                    cancelButton.setOnClickListener { view ->
                        hideViewsAnimated(activity, animFadeOut, view)
                    }
                    actionLayout.visibility = View.GONE
                    // Articles are reloaded only if the list is currently on screen.
                    if (listLayout.visibility == View.VISIBLE) {
                        activity.reloadArticles()
                    }
                    contentLayout.visibility = View.GONE
                }
            }
        }

        /**
         * Purchase errors are ignored.
         */
        override fun f(purchaseInfo: m_2?, purchaseError: Int?) {}

        companion object {
            private fun hideViewsAnimated(activity: MainActivity, animFadeOut: Animation, view: View) {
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

        suspend fun download() {
            try {
                val dl = URL(url).openConnection()
                dl.connect()
                val fileLength = dl.contentLength

                // The length above comes from the first connection; the bytes are read from a
                // second stream opened on the same URL.
                val `is` = BufferedInputStream(URL(url).openStream())
                val musicDir = File(activity.filesDir, "musica")
                // mkdir creates a single level, which is enough because filesDir is the parent.
                if (!musicDir.exists()) {
                    musicDir.mkdir()
                }
                val outputFile = File(musicDir, fileName)
                val os = FileOutputStream(outputFile)

                val buffer = ByteArray(1024)
                var total: Long = 0L
                var bytesRead: Int
                while (`is`.read(buffer).also { bytesRead = it } != -1) {
                    total += bytesRead.toLong()
                    // contentLength is -1 when the server sends no length, so in that case no
                    // progress is reported, only the final result.
                    if (fileLength > 0) {
                        // Progress is a whole percent of the declared length; for example, 512000
                        // of 1024000 bytes gives 50.
                        val progress = (total * 100 / fileLength).toInt()
                        withContext(Dispatchers.Main) { onProgress(progress) }
                    }
                    os.write(buffer, 0, bytesRead)
                }

                os.flush()
                os.close()
                `is`.close()

                // The success callback is only reached after the whole stream has been written,
                // and always passes true.
                withContext(Dispatchers.Main) { onSuccess(true) }
            } catch (e: Exception) {
                // Any failure, whether network, file or stream, is reported only as the URL, on
                // the main thread.
                withContext(Dispatchers.Main) { onError(url) }
            }
        }
    }


    class StartupCallback(private val activity: MainActivity) : b_2.a_2 {
        override fun a(consentStatus: e_2?) {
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

        /**
         * Leaves the animation on its last frame and clears the image underneath.
         */
        override fun onAnimationEnd(animation: Animator) {
            lottieView.progress = 1.0f
            imageView.setImageDrawable(null)
        }
    }
}
