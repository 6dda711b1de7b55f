// Stand-in for the ad plugin's callbacks of a preloaded reward video.
package com.game.x6.sdk.bx;

public interface IRewardedAdListener {
    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onReward(String itemName, int count);

    void onClicked();

    void onClosed();

    void onSkip();

    void onFailed(int code, String msg);
}
