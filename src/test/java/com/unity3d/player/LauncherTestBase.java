/*
 * Shared setup for the U8Activity tests. launch() resolves the launcher activity and runs it
 * through Robolectric's setup, which creates, starts and resumes it. The static helpers read back
 * log messages, the messages sent to Unity, and the listener the activity registered with
 * U8Platform. Each test calls launch() first, because controller and activity stay null until
 * then.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches U8Activity as Android does, from the manifest's launcher intent, and reads what it logged. */
abstract class LauncherTestBase {
    /**
     * Both fields are set by launch().
     */
    ActivityController<? extends U8Activity> controller;
    U8Activity activity;

    @After
    public void unsetChannel() {
        // U8SDK.getCurrChannel reads this property. Leaving it set would change the channel seen
        // by later tests in the same JVM.
        System.clearProperty("u8.channel");
    }

    U8Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one launcher activity must be declared for the package; none or several fails
        // here.
        assertEquals(1, found.size());
        // The class is loaded by the name the manifest gives, so a launcher subclass of U8Activity
        // is tested too. asSubclass throws ClassCastException if the class is not a U8Activity.
        Class<? extends U8Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(U8Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
        return activity;
    }

    static List<String> logs(String tag) {
        // Only the message text is kept, in the order it was logged; tag and level are dropped.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What Unity received, as the Unity stand-in logs it. */
    static List<String> unity() {
        return logs("Unity");
    }

    static String ad(String type, String result) {
        // The result must match the activity's message exactly, key order and missing spaces
        // included. Any change on either side makes the comparisons fail.
        return "SDKMgr.CallBackFromAndroid({\"adType\":\"" + type + "\",\"adResulet\":\"" + result + "\"})";
    }

    /** The listener U8Activity registered, to deliver what the channel SDK reports by itself. */
    static U8InitListener sdkListener() throws Exception {
        // The private field is set by U8Platform.init, which runs during launch, so call this only
        // after launch().
        Field field = U8Platform.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (U8InitListener) field.get(U8Platform.getInstance());
    }
}
