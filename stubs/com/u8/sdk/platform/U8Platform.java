// Stand-in for the channel SDK's platform (a sign-in service, not rebuilt): init reports success,
// login reports a fresh token (code 4), or failure (code 5) without a context.
package com.u8.sdk.platform;

import android.app.Activity;
import android.content.Context;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.util.UUID;

public class U8Platform {
    private static final U8Platform instance = new U8Platform();
    private U8InitListener listener;
    private boolean loggedIn;

    public static U8Platform getInstance() {
        return instance;
    }

    public void init(Activity context, U8InitListener listener) {
        U8SDK.getInstance().setContext(context);
        this.listener = listener;
        loggedIn = false;
        listener.onInitResult(1, "init success");
    }

    public void login(Context context) {
        if (context == null) {
            listener.onLoginResult(5, null);
            return;
        }
        loggedIn = true;
        listener.onLoginResult(4, new UToken(UUID.randomUUID().toString()));
    }

    public void submitExtraData(UserExtraData data) {
        U8User.getInstance().submitExtraData(data);
    }

    public boolean queryAntiAddiction() {
        return loggedIn;
    }

    public void exitSDK(U8ExitListener exitListener) {
        exitListener.onGameExit();
    }
}
