package lorrinex.magiablanca.hechizosmagiablanca

import android.app.AlertDialog
import android.os.Handler
import android.view.MenuItem
import android.view.View
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class MainActivity {
    /**
     * Only the latest load result is kept, and a failed load stores null, so any earlier ad is
     * cleared and null means no interstitial is ready.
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
     * If the form can't load, the button is reset and the regular consent check runs, so the user
     * is never left waiting on a form that won't appear.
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
        override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
            activity.setAdListenerB(consentForm)
            activity.resetAdButton()
            // Status 2: consent is required; ask for the age first unless the user is already marked underage
            if(activity.adManager!!.getConsentStatus() == 2 && !MainActivity.isUnderage()) {

                // Any language outside these six, including null, gets the English text.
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
                        // The safe call skips this when no menu item was passed.
                        item?.isVisible = false
                        val paramsForm = ConsentRequestParameters.Builder()
                            .setTagForUnderAgeOfConsent(true)
                            .build()
                        activity.setAdListenerA(UserMessagingPlatform.getConsentInformation(activity))
                        activity.adManager!!.requestConsentInfoUpdate(activity, paramsForm,
                            {
                                // Success and failure both hide the action layout and reload, so
                                // the screen moves on either way.
                                activity.binding.actionLayout.visibility = View.GONE
                                activity.reloadData()
                            },
                            {
                                // Failure takes the same path as success and also shows a toast.
                                activity.binding.actionLayout.visibility = View.GONE
                                activity.reloadData()
                                activity.showToast("Error")
                            }
                        )
                        di.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }else{
                // The age question is skipped when consent isn't required or the user is already
                // marked underage.
                activity.checkConsentAndLoad()
            }
        }
    }
    /**
     * An interstitial can be shown only once, so its reference is cleared as soon as it is on
     * screen, and articles reload when it is dismissed.
     */
    class FullScreenCallback(private val activity: MainActivity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            activity.reloadArticles()
        }
        override fun onAdShowedFullScreenContent() {
            activity.setSecondInterstitialAd(null)
        }
    }
    class WaitForReadyRunnable(private val handler: Handler) : Runnable {
        override fun run() {
            // Poll until the menu has registered its reload callback
            if (MainMenu.reloadCallback != null) {
                MainMenu.reloadCallback?.invoke()
            } else {
                // There is no retry limit, so this keeps polling every 200 ms until the callback
                // exists.
                handler.postDelayed(this, 200)
            }
        }
    }
}
