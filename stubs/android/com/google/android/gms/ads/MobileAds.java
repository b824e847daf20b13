// Stand-in for the ads library's MobileAds: initialize does nothing; no real ad work is done.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}
}
