/*
 * Launches U8Activity the same way as the other tests and prints its component name and latest
 * toast, as a quick check that the app starts.
 */
package com.unity3d.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The README's start command: U8Activity launched under Robolectric from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class Start extends LauncherTestBase {
    @Test
    public void start() throws Exception {
        launch();
        System.out.println("Started " + activity.getComponentName().flattenToShortString()
                + ", toast: " + ShadowToast.getTextOfLatestToast());
    }
}
