// Stand-in for the channel SDK's core: holds the context, reads the channel id from the system
// property u8.channel (0 when unset) and logs each lifecycle call under the tag "U8SDK".
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.log.Log;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();
    private Activity context;

    public static U8SDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public int getCurrChannel() {
        return Integer.getInteger("u8.channel", 0);
    }

    public void onStart() {
        Log.d("U8SDK", "onStart");
    }

    public void onResume() {
        Log.d("U8SDK", "onResume");
    }

    public void onPause() {
        Log.d("U8SDK", "onPause");
    }

    public void onStop() {
        Log.d("U8SDK", "onStop");
    }

    public void onRestart() {
        Log.d("U8SDK", "onRestart");
    }

    public void onDestroy() {
        Log.d("U8SDK", "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("U8SDK", "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d("U8SDK", "onNewIntent " + intent.getAction());
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("U8SDK", "onRequestPermissionResult " + requestCode);
    }
}
