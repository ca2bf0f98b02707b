// Stand-in for the outside union SDK's ad slot, which no registry serves. It is in-process and
// synchronous: a load fills at once (unless a test's own call turned filling off), a show plays at
// once, and a video or interstitial is then closed as a player would close it. It logs each call.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {

    private static final String TAG = "HNAd";

    private static boolean fill = true;

    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready = false;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    /**
     * Whether loads fill. Only a test's own call turns it off.
     */
    public static void setFill(boolean isFill) {
        fill = isFill;
    }

    public void loadAd(String slotId) {
        log("loadAd " + slotId);
        if (!fill) {
            listener.onAdFailed(new HNAdError("no fill"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    /**
     * Loads first when not ready, so a banner or a feed can be requested through showAd alone.
     */
    public void showAd(String slotId) {
        log("showAd " + slotId);
        if (!ready) {
            loadAd(slotId);
            if (!ready) {
                return;
            }
        }
        listener.onAdShow();
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        if (type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO || type == HNAdType.INTERSTITIAL) {
            ready = false;
            listener.onAdDismissed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + call);
    }
}
