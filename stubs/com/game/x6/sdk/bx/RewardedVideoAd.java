// Stand-in for the ad plugin's preloaded reward video: show plays it at once.
package com.game.x6.sdk.bx;

import android.app.Activity;

public class RewardedVideoAd {
    private final String itemName;
    private final int count;
    private final IRewardedAdListener listener;

    public RewardedVideoAd(String itemName, int count, IRewardedAdListener listener) {
        this.itemName = itemName;
        this.count = count;
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onShow();
        listener.onReward(itemName, count);
        listener.onClosed();
    }
}
