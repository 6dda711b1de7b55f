// Stand-in for the ad plugin (an ad service, not rebuilt): each ad plays at once, with no network.
// A banner shown by position stays open until closeBannerAd; a banner in a container is a grey view.
package com.game.x6.sdk.plugin;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;

public class U8BX {
    private static final U8BX instance = new U8BX();
    private IAdListener openBanner;

    public static U8BX getInstance() {
        return instance;
    }

    public void init() {
        Log.d("U8BX", "init");
    }

    private void play(String kind, IAdListener listener) {
        Log.d("U8BX", "show " + kind);
        listener.onLoaded();
        listener.onShow();
        listener.onClosed();
    }

    public void showSplashAd(IAdListener listener) {
        play("splash", listener);
    }

    public void showPopupAd(IAdListener listener) {
        play("popup", listener);
    }

    public void showBannerAd(int position, IAdListener listener) {
        listener.onLoaded();
        listener.onShow();
        openBanner = listener;
    }

    public void showBannerAd(ViewGroup container, IAdListener listener) {
        if (container == null) {
            listener.onFailed(-1, "no container");
            return;
        }
        View banner = new View(container.getContext());
        banner.setBackgroundColor(Color.GRAY);
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        listener.onLoaded();
        listener.onShow();
    }

    public void closeBannerAd() {
        if (openBanner != null) {
            openBanner.onClosed();
            openBanner = null;
        }
    }

    public void showRewardVideoAd(String itemName, int count, IRewardVideoAdListener listener) {
        listener.onLoaded();
        listener.onShow();
        listener.onReward(itemName, count);
        listener.onClosed();
    }

    public void loadRewardVideoAd(String itemName, int count, IRewardedAdListener listener) {
        listener.onLoaded(new RewardedVideoAd(itemName, count, listener));
    }
}
