// Stand-in for the channel SDK's special features: logs the feature asked for.
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.log.Log;

public class U8SpecialInterface {
    private static final U8SpecialInterface instance = new U8SpecialInterface();

    public static U8SpecialInterface getInstance() {
        return instance;
    }

    public void performFeature(Activity activity, String feature) {
        Log.d("U8SDK", "performFeature " + feature + " for " + activity.getLocalClassName());
    }
}
