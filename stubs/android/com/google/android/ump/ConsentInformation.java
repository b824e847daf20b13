// Stand-in for the consent library's ConsentInformation: no real consent work, nothing is sent anywhere.
// Its status is the one a test chooses in statusForNew (NOT_REQUIRED unless a test sets it); an update
// request always succeeds on the main thread and remembers its under-age tag for tests to read.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Test setting: the status a new ConsentInformation reports. */
    public static int statusForNew = ConsentStatus.NOT_REQUIRED;
    /** The under-age tag of the last update request (null before any request); tests read it. */
    public static Boolean lastTagForUnderAgeOfConsent;

    private final int status = statusForNew;

    public int getConsentStatus() { return status; }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        lastTagForUnderAgeOfConsent = params.isTagForUnderAgeOfConsent();
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
