// Stand-in for the outside union SDK (payment, sign-in, custom data, analytics), which no registry
// serves. It is in-process and synchronous, answers from what it holds, and logs each call. It
// answers a payment unpaid unless a test's own call set it paid.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HNCUnionSDK {

    private static final String TAG = "HNCUnionSDK";

    private static String customData;
    private static UserInfo user;
    private static boolean paid;
    private static PaymentResultInfo missingOrder;
    private static final List<EPSubscriptionInfo> subscriptions = new ArrayList<>();

    static {
        reset();
    }

    /**
     * Back to a new install: no custom events, a guest user, unpaid, no missing order, no
     * subscriptions.
     */
    public static void reset() {
        customData = "{\"customEvents\":[]}";
        user = new UserInfo("guest", "guest");
        paid = false;
        missingOrder = null;
        subscriptions.clear();
    }

    public static void setCustomData(String json) {
        customData = json;
    }

    public static void setUser(UserInfo userInfo) {
        user = userInfo;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void setMissingOrder(PaymentResultInfo order) {
        missingOrder = order;
    }

    public static void addSubscription(EPSubscriptionInfo info) {
        subscriptions.add(info);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getName());
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        Log.i(TAG, "requestCustomData");
        listener.onSuccess(customData);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        Log.i(TAG, "login");
        listener.onSuccess(user);
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        Log.i(TAG, "pay " + payInfo.getCpOrderId() + " " + payInfo.getPayCode());
        if (paid) {
            listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
        } else {
            listener.onFailure("unpaid");
        }
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        Log.i(TAG, "checkMissingOrders");
        if (missingOrder == null) {
            listener.onFailure("no missing order");
        } else {
            PaymentResultInfo order = missingOrder;
            missingOrder = null;
            listener.onSuccess(order);
        }
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionStatus " + subscriptions);
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionRecords " + subscriptions);
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String id) {
        Log.i(TAG, "onEvent " + id);
    }

    public static void onEventObject(Activity activity, String id, Map<String, String> attributes) {
        Log.i(TAG, "onEventObject " + id + " " + attributes);
    }

    public static void onEventValue(Activity activity, String id, Map<String, String> attributes, int value) {
        Log.i(TAG, "onEventValue " + id + " " + attributes + " " + value);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
