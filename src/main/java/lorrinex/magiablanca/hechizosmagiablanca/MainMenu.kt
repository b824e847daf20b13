package lorrinex.magiablanca.hechizosmagiablanca

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlin.jvm.internal.Ref

class MainMenu {
    class SearchTextWatcher(private val menu: MainMenu) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // This reads the field itself, not the changed sequence. The text is trimmed first, so
            // "ab  " counts as 2 and hides the column, while " abc " counts as 3 and shows it.
            if (menu.binding.contentLayout.text.toString().trim().length >= 3) {
                menu.binding.middleColumn.visibility = View.VISIBLE
            }else{
                menu.binding.middleColumn.visibility = View.GONE
            }
        }
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }
    class ActivityCallback(private val menu: MainMenu, private val activity: MainActivity) : MainActivity.Callback {
        override fun onDone() {
            menu.startLoading(activity)
        }
    }
    /**
     * The counter is a shared Ref.IntRef so each repost sees the same count. Starting from 0, it
     * gives up after 10 reposts, about 10 × delay.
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
                menu.binding.loadingView.visibility = View.GONE
                menu.binding.inputField.stop()
                // This also drops any pending copy of this runnable, so it stops polling.
                handler.removeCallbacks(this)
                return
            } else {
                // Give up after 10 retries and tell the user the server did not respond
                if (counter.element >= 10) {
                    // A new load is started before reporting failure, so a later attempt can find
                    // an ad.
                    activity.loadRewardedAd()
                    activity.setLoadingVisible(false)
                    menu.binding.loadingView.visibility = View.GONE
                    menu.binding.inputField.stop()
                    activity.showMessage(menu.getString(R.string.el_servidor_no_responde_correctamente_int_ntalo_de_nuevo_ms_tarde_lo_sentimos))
                    handler.removeCallbacks(this)
                    return
                }
                counter.element++
                handler.postDelayed(this, delay)
            }
        }
    }
}
