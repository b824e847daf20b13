// Stand-in for the ads library's RewardItem: the reward a stand-in rewarded ad grants (it carries nothing).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
