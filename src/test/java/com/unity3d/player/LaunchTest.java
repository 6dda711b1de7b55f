/*
 * Checks what launching U8Activity does with no further calls: U8BX init and a splash, the init
 * toast, skipping of the splash for some channels, and that every lifecycle and result call
 * reaches U8SDK in order. Each test picks its channel with the u8.channel system property, which
 * U8SDK.getCurrChannel reads.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends LauncherTestBase {
    @Test
    public void launchInitsAdsAndSdkAndShowsSplash() throws Exception {
        launch();
        assertEquals("com.unity3d.player", activity.getPackageName());
        // init is logged before the splash, so U8BX must be initialised before the splash is asked
        // for.
        assertEquals(Arrays.asList("init", "show splash"), logs("U8BX"));
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void channel1111111118SkipsSplashAndSendsFixedToken() throws Exception {
        System.setProperty("u8.channel", "1111111118");
        launch();
        assertFalse(logs("U8BX").contains("show splash"));
        // This channel must also send the fixed token 111 to Unity with no Login call.
        assertEquals(Collections.singletonList("SDKMgr.LoginCallBack(111)"), unity());
    }

    @Test
    public void otherSkipChannelsSkipSplashOnly() throws Exception {
        System.setProperty("u8.channel", "1111111122");
        launch();
        assertFalse(logs("U8BX").contains("show splash"));
        // For this channel nothing may reach Unity.
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void initFailureToast() throws Exception {
        launch();
        // U8Platform.init only ever reports code 1. The other code is therefore delivered by hand
        // through the registered listener.
        sdkListener().onInitResult(2, "failed");
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesSdk() throws Exception {
        launch();
        // restart after stop must log onRestart and then onStart and onResume again, as the
        // expected list shows.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("again"));
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // The list opens with the init result logged during launch, then setup's onStart and
        // onResume. After those, each later call appears in the order it was made.
        assertEquals(Arrays.asList("init result.code:1;msg:init success", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onNewIntent again", "onActivityResult 7 1",
                "onRequestPermissionResult 9", "onPause", "onStop", "onDestroy"), logs("U8SDK"));
    }
}
