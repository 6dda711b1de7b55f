// Stand-in for the ad plugin's reward video callbacks.
package com.game.x6.sdk.bx;

public interface IRewardVideoAdListener extends IAdListener {
    void onReward(String itemName, int count);
}
