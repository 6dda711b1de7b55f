/*
 * Drives each ad call on the launched U8Activity and checks which ad callbacks reach Unity.
 * Unity's messages are read back from the "Unity" log that UnityPlayer.UnitySendMessage writes,
 * and ad() builds the expected form of each one. U8BX runs every callback synchronously inside the
 * show call, so each assertion can follow its call directly with no waiting.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends LauncherTestBase {
    @Test
    public void popupEventsGoToUnity() throws Exception {
        launch();
        activity.showPopupAd();
        assertEquals(Arrays.asList(ad("popup", "onLoaded"), ad("popup", "onShow"), ad("popup", "onClosed")), unity());
    }

    @Test
    public void bannerStaysOpenUntilClosedOnce() throws Exception {
        launch();
        // Closing when no banner is open must add nothing. The first assertion below shows only
        // the open callbacks, because closeBannerAd fires onClosed only while it holds a listener.
        activity.bannerAdClose();
        activity.showBannerAd(1);
        assertEquals(Arrays.asList(ad("banner", "onLoaded"), ad("banner", "onShow")), unity());
        activity.bannerAdClose();
        // The second close must not repeat onClosed. closeBannerAd clears the held listener after
        // the first close, so the list still ends with a single onClosed.
        activity.bannerAdClose();
        assertEquals(Arrays.asList(ad("banner", "onLoaded"), ad("banner", "onShow"), ad("banner", "onClosed")), unity());
    }

    @Test
    public void bannerInContainerIsShownThereAndFailureOnlyLogged() throws Exception {
        launch();
        FrameLayout container = new FrameLayout(activity);
        // The container must gain the grey banner view as its one child.
        activity.showBannerAd(container);
        assertEquals(1, container.getChildCount());
        // A null container takes the failure path, onFailed(-1, "no container"). That failure is
        // expected only as a line under the log tag read below.
        activity.showBannerAd((FrameLayout) null);
        assertTrue(logs("U8SDK调试").contains("banner ad failed. code:-1;msg:no container"));
        // Unity receives nothing from either banner in this test, the successful container banner
        // included.
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void splashSendsNothingToUnity() throws Exception {
        launch();
        activity.showSplashAd();
        // launch already showed the splash once, so the log holds two "show splash" entries after
        // init.
        assertEquals(Arrays.asList("init", "show splash", "show splash"), logs("U8BX"));
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void rewardVideoRewardsNameAndCount() throws Exception {
        launch();
        // The toast must carry the item name and count given here.
        activity.showRewardVideoAd("金币", 10);
        assertEquals("观看视频结束，发放奖励：金币×10", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(ad("reward", "onLoaded"), ad("reward", "onShow"), ad("reward", "onReward"),
                ad("reward", "onClosed")), unity());
    }

    @Test
    public void preloadedVideoIsKeptAndPlaysOnlyOnceLoaded() throws Exception {
        launch();
        // Showing before any load has nothing to play, so nothing reaches Unity.
        activity.showRewardVideoAdForLoad();
        assertEquals(Collections.emptyList(), unity());
        // Loading alone reports only onLoaded. The RewardedVideoAd kept from that load then plays
        // show, reward and close on the next showRewardVideoAdForLoad.
        activity.loadRewardVideoAd();
        assertEquals(Collections.singletonList(ad("preReward", "onLoaded")), unity());
        activity.showRewardVideoAdForLoad();
        assertEquals(Arrays.asList(ad("preReward", "onLoaded"), ad("preReward", "onShow"), ad("preReward", "onReward"),
                ad("preReward", "onClosed")), unity());
    }
}
