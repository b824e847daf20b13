// Stand-in for the ads library's RewardedAdLoadCallback: told when a stand-in rewarded ad has "loaded".
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {}
    public void onAdFailedToLoad(LoadAdError adError) {}
}
