/*
 * Checks how U8Activity handles the channel SDK: login and its token sent to Unity, logout, pay
 * results, extra data, anti-addiction, platform id, special features, real-name results, the exit
 * dialog and the double-back exit. sdkListener() lets a test raise events the SDK would report by
 * itself. Effects on the SDK side are checked through its log lines under the tag U8SDK.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.verify.URealNameInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest extends LauncherTestBase {
    @Test
    public void loginSendsTokenToUnity() throws Exception {
        launch();
        // Before Login the state must read false, even though launch has run.
        assertFalse(activity.GetISLogin());
        activity.Login();
        assertTrue(activity.GetISLogin());
        assertEquals(1, unity().size());
        // The token is a random UUID from U8Platform.login, so only its shape is checked: 36
        // characters of lowercase hex digits and hyphens.
        assertTrue(unity().get(0).matches("SDKMgr\\.LoginCallBack\\([0-9a-f-]{36}\\)"));
    }

    @Test
    public void loginFailureToastsAndSendsNull() throws Exception {
        launch();
        // With the context cleared, login is expected to reach U8Platform.login with null. That
        // call reports code 5 and a null token, so Unity receives the literal null.
        U8SDK.getInstance().setContext(null);
        activity.Login();
        assertFalse(activity.GetISLogin());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("SDKMgr.LoginCallBack(null)"), unity());
    }

    @Test
    public void logoutLogsInAgain() throws Exception {
        launch();
        // onLogout arrives with no Login call. The activity is expected to log in again at once,
        // so a token reaches Unity.
        sdkListener().onLogout();
        assertTrue(activity.GetISLogin());
        assertTrue(unity().get(0).startsWith("SDKMgr.LoginCallBack("));
    }

    @Test
    public void payResultsToastByCode() throws Exception {
        launch();
        U8InitListener listener = sdkListener();
        // Each code must produce the toast at the same index in toasts.
        int[] codes = {10, 33, 11, 34};
        String[] toasts = {"支付成功", "支付取消", "支付失败", "未知错误"};
        for (int i = 0; i < codes.length; i++) {
            listener.onPayResult(codes[i], "");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        int shown = ShadowToast.shownToastCount();
        // A code outside these four, such as 12, must show no toast, so the count taken before
        // stays unchanged.
        listener.onPayResult(12, "");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void submitExtraDataReachesSdk() throws Exception {
        launch();
        activity.submitExtraData(3);
        assertTrue(logs("U8SDK").contains("submitExtraData dataType:3"));
    }

    @Test
    public void testMethodSubmitsEmptyData() throws Exception {
        launch();
        // TestMethod must submit a UserExtraData left at its default type, 0.
        activity.TestMethod();
        assertTrue(logs("U8SDK").contains("submitExtraData dataType:0"));
    }

    @Test
    public void antiAddictionIsTheSdkAnswer() throws Exception {
        launch();
        // The answer mirrors U8Platform's loggedIn flag. init resets it to false, and only a login
        // with a context sets it to true.
        assertFalse(activity.queryAntiAddiction());
        activity.Login();
        assertTrue(activity.queryAntiAddiction());
    }

    @Test
    public void platformIdIsTheChannel() throws Exception {
        // U8SDK.getCurrChannel reads the channel from this property, so it must be set before
        // launch.
        System.setProperty("u8.channel", "1111111114");
        launch();
        assertEquals(1111111114, activity.GetPlatform_id());
    }

    @Test
    public void jumpMarkPerformsFeatureOne() throws Exception {
        launch();
        activity.JumpMark();
        // U8SpecialInterface logs the feature with the activity's local class name, here
        // U8Activity.
        assertTrue(logs("U8SDK").contains("performFeature 1 for U8Activity"));
    }

    @Test
    public void realnameResultIsLogged() throws Exception {
        launch();
        activity.onRealnameResult(new URealNameInfo());
        // A new URealNameInfo holds the field defaults, false and 0, so those are the values the
        // log line must carry.
        assertTrue(logs("U8SDK").contains("realname result. isRealName:false;age:0"));
    }

    @Test
    public void exitDialogKeepsPlayingOnStay() throws Exception {
        launch();
        activity.ExitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle());
        assertEquals("主公，现在还早，要不要再玩一会？", shadowOf(dialog).getMessage());
        assertEquals("一会再玩", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        // Clicking the positive button must close the dialog without finishing the activity.
        // Idling the main looper lets the dismissal run before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackWithin2000msOpensExit() throws Exception {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (true) and only shows a hint toast, with no dialog yet.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A second press straight after, well within 2000 ms, must open the exit dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAfter2000msOnlyHintsAgainAndOtherKeysGoToSuper() throws Exception {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Sleeping past 2000 ms makes the next press count as a first press again, so it only
        // shows another hint.
        Thread.sleep(2001);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(3, ShadowToast.shownToastCount()); // the init toast and two hints
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Keys other than back are expected to go to the superclass, which returns false for
        // volume up.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
