/*
 * Hosts the Cocos2d-x game and links its JavaScript to the ad and union wrapper `SDK`. onCreate
 * stores the activity in a static field and creates and starts one `SDK`. The static methods rely
 * on that field, so they must not run before onCreate. Calls back into the game are run through
 * runOnGLThread and `evalString`. Ad show and hide are posted to the UI thread, while getFeedReady
 * answers on the caller's thread. Every lifecycle override calls super and then forwards to the
 * same `SDK`.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    /**
     * The running activity. The game reaches Java only through the static calls below.
     */
    private static AppActivity app;

    /**
     * Only onCreate assigns this, so every lifecycle forward below expects onCreate to have run.
     */
    private SDK sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because app is set before init runs, any static call made during init, such as the
        // switch string sent to the game at start, already finds the activity.
        app = this;
        sdk = new SDK();
        sdk.init(this);
    }

    /**
     * 自定义开关传给游戏
     */
    public static void getSwitch(final String str) {
        // The script is evaluated on the GL thread, where the game's JavaScript runs.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // `str` is placed between quotes in a JavaScript call, so the switch string "1,0"
                // becomes the script `getSwitch("1,0")`.
                Cocos2dxJavascriptJavaBridge.evalString("getSwitch(\"" + str + "\")");
            }
        });
    }

    /**
     * 激励视频奖励传给游戏
     */
    public static void VideoSuccessCallback() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("VideoSuccessCallback()");
            }
        });
    }

    public static void onShowAD(final int ad_index) {
        // `runOnUiThread` runs the task at once when the caller is already on the UI thread, and
        // otherwise queues it, so the caller gets no result back.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.sdk.onShowAD(ad_index);
            }
        });
    }

    public static void onHideAD(final int ad_index) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.sdk.onHideAD(ad_index);
            }
        });
    }

    public static String getFeedReady(int ad_index) {
        // This runs on the caller's thread with no thread hop, and returns SDK's string as is. The
        // tests expect "1" when the feed is ready, "0" when it is not, and "-1" for an index that
        // is not a feed.
        return app.sdk.getFeedReady(ad_index);
    }

    /*******************************************************************************************************************
     *      Activity 生命周期传给SDK
     *******************************************************************************************************************/

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
