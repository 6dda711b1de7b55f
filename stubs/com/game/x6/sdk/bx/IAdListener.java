// Stand-in for the ad plugin's ad callbacks.
package com.game.x6.sdk.bx;

public interface IAdListener {
    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();

    void onFailed(int code, String msg);
}
