// Stand-in for the ads library's InterstitialAdLoadCallback: told when a stand-in interstitial has "loaded".
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}
    public void onAdFailedToLoad(LoadAdError adError) {}
}
