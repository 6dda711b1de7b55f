/*
 * Hosts the Unity player and connects it to the U8 platform and ad SDKs. onCreate initialises the
 * ad plugin and then the platform, whose listener sends login results to the Unity object SDKMgr
 * and shows toasts for init and pay results. The lifecycle overrides from onStart to onDestroy
 * notify U8SDK before the Unity superclass. Public methods wrap SDK calls for login, extra data,
 * exit and ads, and most ad listeners report each event through SendMesToUnity as JSON text. The
 * static u8Activity lets ad calls reach the UI thread, and rewardLastVideoAd carries a preloaded
 * ad from loadRewardVideoAd to showRewardVideoAdForLoad.
 */
package com.unity3d.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

import org.json.JSONObject;

public class U8Activity extends UnityPlayerActivity {
    /**
     * Becomes true only when the platform reports login code 4 and is never set back to false in
     * this class; GetISLogin returns it.
     */
    private boolean isLogin = false;
    /**
     * Static reference assigned in onCreate to the most recently created instance; the banner and
     * preloaded-reward methods post their work through it, so they rely on onCreate having run
     * first.
     */
    private static U8Activity u8Activity;
    private static String TAG = "U8SDK调试";
    /**
     * Holds the last non-null ad passed to the preload listener's onLoaded;
     * showRewardVideoAdForLoad shows it and does nothing while it is null, and nothing here clears
     * it after showing.
     */
    private RewardedVideoAd rewardLastVideoAd;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always fall outside the 2000 ms window.
     */
    private long exitTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        U8BX.getInstance().init();
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before the platform init, so the listeners below and the
        // splash ad at the end of this method can already use the static reference.
        u8Activity = this;
        U8Platform.getInstance().init(this, new U8InitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                com.u8.sdk.log.Log.d("U8SDK", "init result.code:" + code + ";msg:" + msg);
                // Only codes 1 and 2 produce a toast; any other init code is just logged above.
                switch (code) {
                    // 初始化失败
                    case 2:
                        Toast.makeText(U8Activity.this, "初始化失败", Toast.LENGTH_LONG).show();
                        break;
                    // 初始化成功
                    case 1:
                        Toast.makeText(U8Activity.this, "初始化成功", Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onLoginResult(int code, UToken token) {
                // Code 4 marks the user as logged in and passes the token string to
                // SDKMgr.LoginCallBack; code 5 calls the same Unity method with a null argument,
                // so the game side gets one entry point for both outcomes; other codes are
                // ignored.
                switch (code) {
                    // 登录成功
                    case 4:
                        Log.d(TAG, "onLoginResult: 登陆成功");
                        isLogin = true;
                        UnityPlayer.UnitySendMessage("SDKMgr", "LoginCallBack", token.getToken());
                        break;
                    // 登录失败
                    case 5:
                        Toast.makeText(U8Activity.this, "登录失败", Toast.LENGTH_LONG).show();
                        UnityPlayer.UnitySendMessage("SDKMgr", "LoginCallBack", null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSwitchAccount(UToken token) {

            }

            @Override
            public void onLogout() {
                // A logout immediately starts a new platform login; isLogin keeps its current
                // value.
                Login();
            }

            @Override
            public void onPayResult(int code, String msg) {
                com.u8.sdk.log.Log.d("U8SDK", "pay result. code:" + code + ";msg:" + msg);
                // Codes 10, 33, 11 and 34 each show their own toast; any other pay code is only
                // logged, and nothing from this listener is sent to Unity.
                switch (code) {
                    case 10:
                        Toast.makeText(U8Activity.this, "支付成功", Toast.LENGTH_LONG).show();
                        break;
                    case 33:
                        Toast.makeText(U8Activity.this, "支付取消", Toast.LENGTH_LONG).show();
                        break;
                    case 11:
                        Toast.makeText(U8Activity.this, "支付失败", Toast.LENGTH_LONG).show();
                        break;
                    case 34:
                        Toast.makeText(U8Activity.this, "未知错误", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSinglePayResult(int i, U8Order u8Order) {

            }

            @Override
            public void onResult(int i, String s) {

            }

            @Override
            public void onRealnameResult(URealNameInfo urnInfo) {

            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {

            }

            @Override
            public void onDestroy() {

            }
        });

        // The splash ad is skipped for the four listed channel ids and shown for every other
        // channel.
        if (U8SDK.getInstance().getCurrChannel() != 1111111114 && U8SDK.getInstance().getCurrChannel() != 1111111118 && U8SDK.getInstance().getCurrChannel() != 1111111115 && U8SDK.getInstance().getCurrChannel() != 1111111122) {
            showSplashAd();
        }
        // For this single channel the login callback is sent at once with a fixed string, without
        // waiting for onLoginResult.
        if (U8SDK.getInstance().getCurrChannel() == 1111111118) {
            UnityPlayer.UnitySendMessage("SDKMgr", "LoginCallBack", "111");
        }
        Log.d(TAG, "平台: " + U8SDK.getInstance().getCurrChannel());
    }

    /**
     * Uses the context held by U8SDK rather than this activity; the outcome arrives in
     * onLoginResult, and onLogout calls this method again.
     */
    public void Login() {
        Log.d("SDKMgr", "Login: ");
        U8Platform.getInstance().login(U8SDK.getInstance().getContext());
    }

    /**
     * Only the data type is set on the UserExtraData before it is submitted through the platform;
     * no other field is filled in here.
     */
    public void submitExtraData(int dataType){
        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(dataType);
        U8Platform.getInstance().submitExtraData(userExtraData);
    }

    /**
     * Each override from here to onDestroy forwards the event to U8SDK first and then to the Unity
     * superclass, and ends with a log line.
     */
    @Override
    public void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
        Log.d("调试", "onStart: 开始");
    }

    @Override
    public void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
        Log.d("调试", "onResume: 重启");
    }

    @Override
    public void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
        Log.d("调试", "onPause: 暂停");
    }

    @Override
    public void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
        Log.d("调试", "onStop: 停止");
    }

    @Override
    public void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
        Log.d("调试", "onRestart: 重新开始");
    }

    @Override
    public void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
        Log.d("调试", "onDestroy: 销毁");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * The permission result is passed only to U8SDK; the superclass method is not called here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        U8SDK.getInstance().onRequestPermissionResult( requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void JumpMark() {
        // Asks the special-interface plugin to perform the feature identified by the string "1",
        // passing this activity.
        U8SpecialInterface.getInstance().performFeature(this, "1");
    }

    public boolean GetISLogin() {
        return isLogin;
    }

    public void onRealnameResult(URealNameInfo urnInfo) {
        com.u8.sdk.log.Log.d("U8SDK", "realname result. isRealName:" + urnInfo.isRealname() + ";age:" + urnInfo.getAge());
    }

    /**
     * 获取当前渠道id
     *
     * @return int
     */
    public int GetPlatform_id() {
        return U8SDK.getInstance().getCurrChannel();
    }

    public void TestMethod() {
        U8Platform.getInstance().queryAntiAddiction();
        // Unlike submitExtraData, this sends a UserExtraData with no field set, through U8User
        // instead of U8Platform, and the anti-addiction query result is ignored.
        UserExtraData userExtraData = new UserExtraData();
        U8User.getInstance().submitExtraData(userExtraData);
    }

    /**
     * 请求游戏防沉迷信息。
     *
     * @return 是否成功。
     */
    public boolean queryAntiAddiction() {
        // Returns the platform's answer unchanged.
        return U8Platform.getInstance().queryAntiAddiction();
    }

    /**
     * 退出游戏
     */
    public void ExitGame() {
        // The confirmation dialog is built only inside onGameExit, so it appears only when the
        // platform invokes that callback. The positive button has an empty handler, so the dialog
        // just closes and play continues.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(U8Activity.this);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");
                builder.setCancelable(true);
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() closes the activity and System.exit(0) then ends the whole
                        // process.
                        finish();
                        System.exit(0);
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press outside the 2000 ms window only shows a hint and restarts the window; a
        // press inside it calls ExitGame without updating exitTime. Example: presses at 10000 and
        // 11500 ms differ by 1500, so the second starts the exit flow; a second press at 12500
        // would differ by 2500 and only show the hint again. Both branches consume the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                    ExitGame();

            }
            return true;
        }
        // Every other key, and back events that are not ACTION_DOWN, go to the Unity superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示一个全屏广告
     */
    public void showPopupAd() {
        Log.d(TAG, "showPopupAd: ");
        // Each popup event, failure included, is sent to Unity with type "popup" and no extra
        // message; the failure code and text are not passed on.
        U8BX.getInstance().showPopupAd(new IAdListener() {
            @Override
            public void onLoaded() {
                SendMesToUnity("popup", "onLoaded", null);
            }

            @Override
            public void onShow() {
                SendMesToUnity("popup", "onShow", null);
            }

            @Override
            public void onClicked() {
                SendMesToUnity("popup", "onClicked", null);
            }

            @Override
            public void onClosed() {
                SendMesToUnity("popup", "onClosed", null);
            }

            @Override
            public void onSkip() {
                SendMesToUnity("popup", "onSkip", null);
            }

            @Override
            public void onFailed(int code, String msg) {
                SendMesToUnity("popup", "onFailed", null);
            }
        });
    }

    /**
     * 关闭广告条
     */
    public void bannerAdClose() {
        // Posted to the UI thread through the static instance set in onCreate.
        u8Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().closeBannerAd();
            }
        });
    }

    /**
     * 显示广告条
     *
     * @param position 显示位置
     */
    public void showBannerAd(int position) {
        com.u8.sdk.log.Log.d("U8SDK", "u8sdk banner ad called.");
        // The request runs inside a UI-thread runnable, and U8SDK's context is pointed at the
        // static instance before the banner is requested; position is passed through unchanged.
        U8Activity.u8Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8SDK.getInstance().setContext(U8Activity.u8Activity);
                U8BX.getInstance().showBannerAd(position, new IAdListener() {
                    @Override
                    public void onLoaded() {
                        SendMesToUnity("banner", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        SendMesToUnity("banner", "onShow", null);
                    }

                    @Override
                    public void onClicked() {
                        SendMesToUnity("banner", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        SendMesToUnity("banner", "onClosed", null);
                    }

                    @Override
                    public void onSkip() {
                        SendMesToUnity("banner", "onSkip", null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The failure code and text are logged here, while Unity receives only
                        // "onFailed".
                        com.u8.sdk.log.Log.e(TAG, "banner ad failed. code:" + code + ";msg:" + msg);
                        SendMesToUnity("banner", "onFailed", null);
                    }
                });
            }
        });

    }

    /**
     * 显示广告条
     *
     * @param container 广告需要显示的位置
     */
    public void showBannerAd(final ViewGroup container) {
        // This overload sends nothing to Unity: only failures are logged, and it calls the plugin
        // on the current thread instead of posting to the UI thread.
        U8BX.getInstance().showBannerAd(container, new IAdListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {


            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onFailed(int code, String msg) {
                com.u8.sdk.log.Log.e(TAG, "banner ad failed. code:" + code + ";msg:" + msg);
            }
        });
    }

    /**
     * Called from onCreate for channels outside the skip list; only failures are logged and no
     * event reaches Unity.
     */
    public void showSplashAd() {
        U8BX.getInstance().showSplashAd(new IAdListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onFailed(int code, String msg) {
                com.u8.sdk.log.Log.e(TAG, "splash ad failed. code:" + code + ";msg:" + msg);
            }
        });
    }

    /**
     * 显示一个视频广告
     *
     * @param itemName  奖励项名称
     * @param itemCount 奖励数量
     */
    public void showRewardVideoAd(final String itemName, final int itemCount) {
        com.u8.sdk.log.Log.d(TAG, "loadRewardVideoAd: " + itemName + ":" + itemCount);
        // Events are reported under type "reward". In onReward the toast uses itemName and
        // itemCount captured from this call, not the itemname and count handed to onReward, and
        // both the toast and the Unity message are posted to the UI thread.
        U8BX.getInstance().showRewardVideoAd(itemName, itemCount, new IRewardVideoAdListener() {
            @Override
            public void onLoaded() {
                SendMesToUnity("reward", "onLoaded", null);
            }

            @Override
            public void onShow() {
                SendMesToUnity("reward", "onShow", null);
            }

            @Override
            public void onReward(String itemname, int count) {
                U8Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(U8SDK.getInstance().getContext(), "观看视频结束，发放奖励：" + itemName + "×" + itemCount, Toast.LENGTH_SHORT).show();
                        SendMesToUnity("reward", "onReward", null);
                    }
                });
            }

            @Override
            public void onClicked() {
                SendMesToUnity("reward", "onClicked", null);
            }

            @Override
            public void onClosed() {
                SendMesToUnity("reward", "onClosed", null);
            }

            @Override
            public void onSkip() {
                SendMesToUnity("reward", "onSkip", null);
            }

            @Override
            public void onFailed(int code, String msg) {
                SendMesToUnity("reward", "onFailed", null);
            }
        });
    }

    /**
     * 预加载视频广告
     *
     */
    public void loadRewardVideoAd() {
        com.u8.sdk.log.Log.d("U8SDK", "u8sdk reward video ad load called.");
        // Preloads with a fixed item name and a count of 5, reporting events under type
        // "preReward". A non-null ad in onLoaded is stored in rewardLastVideoAd before Unity hears
        // "onLoaded"; a null ad is reported as "onFailed" and leaves any earlier stored ad in
        // place.
        U8BX.getInstance().loadRewardVideoAd("关卡药水", 5, new IRewardedAdListener() {
            @Override
            public void onLoaded(RewardedVideoAd rewardedVideoAd) {
                com.u8.sdk.log.Log.d("U8SDK", "reward video custom show");
                if (rewardedVideoAd != null) {
                    rewardLastVideoAd = rewardedVideoAd;
                    SendMesToUnity("preReward", "onLoaded", null);
                } else {
                    SendMesToUnity("preReward", "onFailed", null);
                }
            }

            @Override
            public void onShow() {
                SendMesToUnity("preReward", "onShow", null);
            }

            @Override
            public void onReward(String itemname, int count) {
                U8Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SendMesToUnity("preReward", "onReward", null);
                    }
                });
            }

            @Override
            public void onClicked() {
                SendMesToUnity("preReward", "onClicked", null);
            }

            @Override
            public void onClosed() {
                SendMesToUnity("preReward", "onClosed", null);
            }

            @Override
            public void onSkip() {
                SendMesToUnity("preReward", "onSkip", null);
            }

            @Override
            public void onFailed(int code, String msg) {
                com.u8.sdk.log.Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                SendMesToUnity("preReward", "onFailed", null);
            }
        });
    }

    public void showRewardVideoAdForLoad() {
        // Does nothing until a preload has succeeded; the stored ad is shown on the UI thread with
        // the static instance as its activity.
        u8Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardLastVideoAd != null) {
                    rewardLastVideoAd.show(u8Activity);
                }
            }
        });
    }

    /**
     * Builds JSON such as {"adType":"reward","adResulet":"onShow"} and sends its text to
     * SDKMgr.CallBackFromAndroid. The mes key is added only when mes is not null, and every call
     * in this class passes null. If building the object throws, the stack trace is printed and no
     * message is sent.
     */
    private void SendMesToUnity(String adType, String adMes, String mes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", adType);
            jsonObject.put("adResulet", adMes);
            if (mes != null) {
                jsonObject.put("mes", mes);
            }
            Log.d(TAG, "SendMesToUnity: " + jsonObject.toString());
            UnityPlayer.UnitySendMessage("SDKMgr", "CallBackFromAndroid", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
