// Stand-in for the ads library's RewardItem: the reward a stand-in rewarded ad grants (1 "reward").
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
    String getType();
}
