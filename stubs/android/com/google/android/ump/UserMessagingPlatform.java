// Stand-in for the consent library's UserMessagingPlatform: hands out stand-in consent information, and a
// consent form whose load succeeds on the main thread unless a test sets formFails; no real consent work.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** Test setting: the form's load fails. */
    public static boolean formFails;

    public static ConsentInformation getConsentInformation(Context context) { return new ConsentInformation(); }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (formFails) onFailure.onConsentFormLoadFailure(new FormError(1, "form failed to load"));
            else onSuccess.onConsentFormLoadSuccess(new ConsentForm());
        });
    }
}
