/*
 * Bridges the game activity to the HNCUnionSDK union library: it forwards activity lifecycle
 * events, owns one HNAd instance per ad format, and exposes pay, login, event reporting and
 * subscription queries. init stores the activity in a static field, starts the union SDK, requests
 * remote custom data, creates and preloads the ads, then logs in. Every other method reads that
 * static activity, so init must run first. The game reaches the ads through onShowAD, onHideAD and
 * getFeedReady with numeric codes. Results flow back through static AppActivity calls: getSwitch
 * receives the parsed switch string and VideoSuccessCallback reports a completed reward video.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance methods are thin entry points called by the activity, but the state they touch is
 * static, so a second SDK object shares the same ads and flags instead of creating new ones.
 */
public class SDK {

    private static final String TAG = "cocosC";
    /**
     * Event ids accepted by setSwitch, matched exactly; the number after the underscore becomes
     * the sort key for the switch string, so ids outside this list never reach the game.
     */
    public static String[] adName = new String[] {"AD_0", "AD_1", "AD_2", "AD_3", "AD_4", "AD_5", "AD_6", "AD_7", "AD_8", "AD_9", "AD_10" };
    /**
     * Assigned only by init and passed to every union SDK and HNAd call made by this class; before
     * init it is null.
     */
    private static AppActivity mGameMainActivity;

    //banner是否显示
    private static boolean mBannerIsShow = false;

    /**
     * Each HNAd field is assigned once by initAd and then kept; the null checks there let initAd
     * run again without replacing existing instances or their listeners.
     */
    private static HNAd bannerAd;
    private static HNAd interstitialAd;
    private static HNAd rewardVideoAd;
    private static HNAd fullVideoAd;
    private static HNAd feedAd;
    private static HNAd rewardVideoAd2;

    /**
     * Holds the feed visibility last requested through setFeedShow; the feed listener's
     * onAdDismissed resets it to false.
     */
    private static boolean mFeedIsShow = false;

    // 防止快速点击
    private static long mFullVideoTime = 0;
    /**
     * Millisecond timestamps of the last accepted show request for each video type, with zero
     * meaning none yet; each show method uses its own one to ignore repeated taps within three
     * seconds.
     */
    private static long mRewardVideoTime = 0;
    private static long mRewardVideoTime2 = 0;
    /**
     * Set true by the feed listener's onAdReady and false on its dismissal; getFeedReady does not
     * read it and asks the HNAd directly instead.
     */
    public static boolean isFeedADReady = false;

    /**
     * 初始化SDK
     * @param activity
     */
    public void init(AppActivity activity){
        Log.i(TAG, "sdk init start  ");
        // Must be assigned before anything else, because the union SDK calls, initAd and login
        // below all read this static field.
        mGameMainActivity = activity;
        // The union SDK is told about the main activity before the custom-data request, ad
        // creation and login, which all go through it.
        HNCUnionSDK.onMainActivityCreate(mGameMainActivity);
        //自定义事件接口
        requestCustomData(mGameMainActivity, new IHNCustomListener(){
            @Override
            public void onSuccess(String str){
                //返回json字符串，在此解析
                Log.i(TAG,"custom data str : " + str);
                try {
                    // A malformed payload, or one without "customEvents", is logged and no switch
                    // string reaches the game.
                    setSwitch(str);
                } catch (JSONException e) {
                    Log.i(TAG, "custom data error : " + e);
                }
            }
            @Override
            public void onFail(String errMsg){
                //获取数据失败
                Log.i(TAG, errMsg);
            }
        });
        // 初始化广告实例
        initAd();
        // 登录
        login();
        Log.i(TAG, "sdk init end  ");
    }

    /**
     * 自定义事件
     * @param activity
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener){
        // Passes the listener straight to the union SDK; init supplies one whose success path
        // feeds the returned JSON into setSwitch.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Linear, case-sensitive comparison against adName; for example "AD_3" matches while "ad_3" or
     * "AD_11" do not.
     */
    public static boolean hasAD(String data){
        for (int i = 0; i < adName.length; i++) {
            if (adName[i].equals(data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the custom-data JSON into a comma-separated list of switch values ordered by the
     * number in each event id, and passes the result to AppActivity.getSwitch in both branches
     * unless parsing throws first. Example: AD_3 with "1", AD_0 with "0" and AD_10 with "5" become
     * entries [3,1], [0,0] and [10,5], sort to [0,0], [3,1], [10,5] and produce "0,1,5".
     */
    public static void setSwitch(String str) throws JSONException {
        JSONObject jsonObject = new JSONObject(str);
        // The customEvents value is read as text and parsed a second time as an array; a missing
        // key throws JSONException to the caller.
        String customEvents = jsonObject.getString("customEvents");
        JSONArray events = new JSONArray(customEvents);

        // Each entry is a pair: index 0 holds the number taken from the event id, index 1 the
        // parsed event value.
        Vector<int[]> entries = new Vector<int[]>();
        for (int i = 0; i < events.length(); i++) {

            JSONObject event = events.getJSONObject(i);
            // Both keys are required on every event; one missing key throws and aborts the whole
            // parse, so none of the events reach the game.
            String eventId = event.getString("eventId");
            String eventValue = event.getString("eventValue");

            // Events whose id is not in adName are skipped silently, which also guarantees the
            // split below finds a number after the underscore.
            if(hasAD(eventId)){
                Log.i(TAG, "添加自定义事件进数组 : " + eventId + "  " + eventValue);
                // An empty value drops that event rather than adding a placeholder, so the output
                // lists only present values and carries no marker for a missing index.
                if(eventValue != null && eventValue.length() > 0){
                    try{
                        // Both the id suffix and the value must be integers; a value such as "on"
                        // raises NumberFormatException, which is logged, and only that event is
                        // skipped while the loop continues.
                        entries.add(new int[]{Integer.parseInt(eventId.split("_")[1]), Integer.parseInt(eventValue)});
                    }catch(NumberFormatException e){
                        Log.i(TAG, "添加自定义事件进数组出错 : " + e);
                    }
                }
            }
        }
        String str_switch = "";
        if(entries.size() > 0){
            // Sorts numerically, so AD_10 follows AD_9 rather than AD_1; Collections.sort is
            // stable, so two events with the same id keep their input order and both appear in the
            // output.
            Collections.sort(entries, new Comparator<int[]>() {
                @Override
                public int compare(int[] entry1, int[] entry2) {
                    int a = entry1[0];
                    int b = entry2[0];
                    return a > b ? 1 : (a == b ? 0 : -1);
                }
            });
            // Only the values are written, in sorted order, with a comma between neighbours and
            // none after the last.
            for(int k = 0; k < entries.size(); k++){
                int[] entry = entries.elementAt(k);
                str_switch += entry[1];
                if(k < entries.size() - 1){
                    str_switch += ",";
                }
            }
            Log.i(TAG, "获取的自定义开关str=" +  str_switch);
            AppActivity.getSwitch(str_switch);
        }else{
            Log.i(TAG, "获取的自定义开关为0个");
            // With no usable events the game is still called, receiving the string built above
            // with no values in it.
            AppActivity.getSwitch(str_switch);
        }
    }

    /**
     * 显示广告
     * @param ad_index
     *        100: 激励视频
     *        101: 激励视频2
     *        200: 全屏广告
     *        300: 插屏广告
     *        400: 信息流广告
     */
    public void onShowAD(int ad_index){
        // Codes other than these five do nothing; 300 goes straight to the interstitial with no
        // tap throttle, while the three video codes are throttled inside their show methods.
        switch (ad_index) {
            case 100:
                showRewardVideoAd();
                break;
            case 101:
                showRewardVideoAd2();
                break;
            case 200:
                showFullVideoAd();
                break;
            case 300:
                showInterstitialAd();
                break;
            case 400:
                setFeedShow(true);
                break;
        }
    }

    /**
     * 隐藏广告
     * @param ad_index
     *        400: 信息流广告
     */
    public void onHideAD(int ad_index){
        // Only the feed ad can be hidden through this entry; every other code is ignored.
        switch (ad_index) {
            case 400:
                setFeedShow(false);
                break;
        }
    }

    /**
     * Returns "1" when the feed HNAd reports ready, "0" when it exists but is not ready, and "-1"
     * for any other code or before initAd has created the feed ad.
     */
    public String getFeedReady(int ad_index){
        switch (ad_index) {
            case 400:
                if(feedAd == null) return "-1";
                return feedAd.isReady() ? "1" : "0";
        }
        return "-1";
    }

    public void onTestClick(View view){
    }
    /**
     * Creates each ad once and registers its listener. The interstitial, both reward videos and
     * the full-screen video are loaded at once and reloaded after each dismissal; the feed is
     * requested through loadFeedAd; the banner is fetched only later, when setBannerShow(true)
     * finds it not ready.
     */
    public void initAd(){

        if (bannerAd == null) {
            bannerAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Reapplies the visibility the game last asked for, so a setBannerShow(true)
                    // that arrived before the banner was ready still takes effect once it loads.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Clears the stored request so a later onAdReady applies hidden rather than
                    // reopening a banner the user dismissed.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");

                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Reloading after every dismissal keeps a fresh interstitial available for the
                    // next showInterstitialAd call.
                    if (interstitialAd != null) {
                        //重新拉取新广告
                        interstitialAd.loadAd("10000012334");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                    Log.i(TAG, "---------------------------------------------------");
                }
            }, HNAdType.INTERSTITIAL);
            // The first load runs right after the field is assigned, so an early
            // showInterstitialAd can find the ad ready.
            interstitialAd.loadAd("10000012334");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    if (rewardVideoAd != null) {
                        //重新拉取新广告
                        rewardVideoAd.loadAd("10000012333");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // The only place this class tells the game a reward video completed; the
                    // reward hangs on this callback, not on onAdShow or onAdDismissed.
                    AppActivity.VideoSuccessCallback();
                    Log.i(TAG, "---------------------------------------------------");
                }
            }, HNAdType.REWARDVIDEO);
            // loadRewardVideoAd reads the static field, so it is called only after the assignment
            // above has finished.
            loadRewardVideoAd();
        }

        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo2 onAdDismissed");
                    if (rewardVideoAd2 != null) {
                        //重新拉取新广告
                        rewardVideoAd2.loadAd("10000012336");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            // Same ordering as the first reward video: the load helper needs the field assigned
            // before it runs.
            loadRewardVideoAd2();
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Reloading after dismissal means showFullVideoAd normally finds a ready ad on
                    // the next request.
                    if (fullVideoAd != null) {
                        //重新拉取新广告
                        fullVideoAd.loadAd("10000012328");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    Log.i(TAG, "---------------------------------------------------");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("10000012328");
        }

        if (feedAd == null) {
            feedAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Marks the feed as loaded for any code reading isFeedADReady; dismissal below
                    // clears both this flag and the stored visibility.
                    isFeedADReady = true;
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                    isFeedADReady = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    Log.i(TAG, "---------------------------------------------------");
                }
            }, HNAdType.FEED);
            // The feed is requested with showAd rather than loadAd; after this, setFeedShow only
            // toggles visibility or repeats this same request.
            loadFeedAd();
        }

    }

    /**
     * Does nothing before initAd has created the feed ad, so calling it early is harmless but
     * fetches nothing.
     */
    public static void loadFeedAd(){
        Log.i(TAG, "加载feed广告---->");
        if(feedAd != null){
            feedAd.showAd("10000012329");
        }
    }

    /**
     * Stores the request first, then makes a ready feed visible or re-requests one that is not
     * ready; hiding only changes visibility and never triggers a reload.
     */
    public static void setFeedShow(boolean isShow){
        mFeedIsShow  = isShow;
        if(feedAd != null){
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (feedAd.isReady()) {
                    feedAd.setVisibility(true);

                } else {
                    // 未准备好时重新拉取广告
                    loadFeedAd();
                }
            } else {
                feedAd.setVisibility(false);

            }
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        // Silently skipped when initAd has not run yet.
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            fullVideoAd.loadAd("10000012328");
        }
    }

    /**
     * Ignores calls within three seconds of the last accepted one; for example, accepted at 10000
     * ms, a call at 12500 ms (difference 2500) returns early and one at 13001 ms goes through. The
     * timestamp is taken before the readiness check, so a call that only started a reload also
     * opens the three-second window.
     */
    public static void showFullVideoAd() {
        // 防误触
        long currentTime = System.currentTimeMillis();
        // 重复点击间隔
        long intervalTime = 3000;
        // Zero means no earlier call, so the very first request is accepted whatever the clock
        // reads.
        boolean isClick = (0L == mFullVideoTime) ? true : (currentTime - mFullVideoTime > intervalTime);
        if (!isClick)
            return;
        mFullVideoTime = currentTime;

        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd("10000012328");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // When not ready a load is started, but nothing is shown for this call; the game
                // must ask again after the ad has loaded.
                fullVideoAd.loadAd("10000012328");
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            rewardVideoAd.loadAd("10000012333");
        }
    }

    /**
     * 展示广告
     */
    public static void showRewardVideoAd() {

        // 防误触
        long currentTime = System.currentTimeMillis();
        // 重复点击间隔
        long intervalTime = 3000;
        // Same three-second gate as showFullVideoAd, but with its own timestamp, so the two video
        // types never block each other.
        boolean isClick = (0L == mRewardVideoTime) ? true : (currentTime - mRewardVideoTime > intervalTime);
        if (!isClick)
            return;
        mRewardVideoTime = currentTime;

        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                rewardVideoAd.showAd("10000012333");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // Nothing is shown for this request, so no reward callback follows until a later
                // call finds the ad ready.
                rewardVideoAd.loadAd("10000012333");
            }
        }
    }

    /**
     * 加载激励视频广告2
     */
    public static void loadRewardVideoAd2() {
        if (rewardVideoAd2 != null) {
            Log.i(TAG, "加载视频广告2---->");
            rewardVideoAd2.loadAd("10000012336");
        }
    }

    /**
     * 展示广告2
     */
    public static void showRewardVideoAd2() {

        // 防误触
        long currentTime = System.currentTimeMillis();
        // 重复点击间隔
        long intervalTime = 3000;
        // Uses a timestamp separate from the first reward video, so tapping one video does not
        // throttle the other.
        boolean isClick = (0L == mRewardVideoTime2) ? true : (currentTime - mRewardVideoTime2 > intervalTime);
        if (!isClick)
            return;
        mRewardVideoTime2 = currentTime;

        if (rewardVideoAd2 != null) {
            if (rewardVideoAd2.isReady()) {
                Log.i(TAG, "展示视频广告2...");
                rewardVideoAd2.showAd("10000012336");
            } else {
                Log.i(TAG, " 视频广告2 is not ready");
                rewardVideoAd2.loadAd("10000012336");
            }
        }
    }

    /**
     * No tap throttle here; a not-ready interstitial is loaded rather than shown, so this call
     * displays nothing in that case.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                interstitialAd.showAd("10000012334");
            } else {
                Log.i(TAG, "加载插屏---->");
                interstitialAd.loadAd("10000012334");
            }
        }
    }

    /**
     * Called from setBannerShow when the banner is not ready; the banner is fetched through
     * showAd, and its onAdReady then reapplies the requested visibility.
     */
    public static void loadBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            bannerAd.showAd("");
        }
    }

    /**
     * Works like setFeedShow: it stores the request, shows a ready banner, and otherwise requests
     * one; the stored value lets onAdReady complete the show later.
     */
    public static void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (bannerAd.isReady()) {
                    bannerAd.setVisibility(true);

                } else {
                    // 未准备好时重新展示banner
                    loadBanner();
                }
            } else {
                bannerAd.setVisibility(false);

            }
        }
    }

    /**
     * Builds an order with a time-based id and a fixed pay code and hands it to the union SDK;
     * success and failure are only logged and onCancel does nothing, so the game is not told the
     * outcome here.
     */
    public static void pay(){
        PayInfo payInfo = new PayInfo();
        //游戏内订单号
        payInfo.setCpOrderId(getOrderIdByTime());
        //计费编码
        payInfo.setPayCode("test1");

        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener(){
            @Override
            public void onSuccess(PaymentResultInfo paymentInfo){
                //支付成功
                Log.i(TAG, "pay onSuccess " + paymentInfo.toString());
            }
            @Override
            public void onFailure(String errMsg){
                //支付失败
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }
            @Override
            public void onCancel() {}
        });
    }

    /**
     * Builds the order id from the current local time to the millisecond followed by five random
     * digits; for example, a random value of -4242 becomes 4242 and is padded to "04242".
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        //追加随机数，减少orderId重复
        int rand = new SecureRandom().nextInt() % 100000;
        if(rand < 0){
            //如果随机数小于0，则对其取反
            rand = -rand;
        }
        return  String.format("%s%05d",sdf.format(new Date()), rand);
    }
    /**
     * Asks the union SDK to check for missing orders; each reported result or error is only
     * logged.
     */
    public static void checkMissingOrders(){
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener(){
            @Override
            public void onSuccess(PaymentResultInfo paymentInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentInfo.toString());
            }
            @Override
            public void onFailure(String errMsg){
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * The login outcome is logged here and nothing is passed on to the game.
     */
    public static void login() {
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener(){
            @Override
            public void onSuccess(UserInfo userInfo){
                //登录成功
                Log.i(TAG, "login onSuccess ");
                // A null user info ends the callback quietly after the success log.
                if(userInfo == null){
                    return;
                }
                Log.i(TAG, userInfo.toString());
                String userId = TextUtils.isEmpty(userInfo.getUserId())?"":userInfo.getUserId();
                String userName = TextUtils.isEmpty(userInfo.getUserId())?"":userInfo.getUserName();
            }
            @Override
            public void onFailure(String errMsg){
                //登录失败
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 跳转特殊业务区域
     */
    public static void jumpSpecialArea(){
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 角色数据上报
     */
    public static void reportUserGameInfoData() {
        // Sends the fixed set of role keys to the union SDK report; every value is blank here, so
        // callers that need real data must fill the map first.
        Map<String, String> map = new HashMap<>();
        //在游戏内的唯一用户ID
        map.put("roleId", "");
        //角色名称
        map.put("roleName", "");
        //角色等级
        map.put("roleLevel", "");
        //游戏区/服 ID号
        map.put("areaId", "");
        //游戏区/服名称
        map.put("areaName", "");
        //章节信息
        map.put("chapter", "");
        //角色战力
        map.put("combatValue", "");
        //积分值
        map.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }
    public static void onEvent(String id){
        HNCUnionSDK.onEvent(mGameMainActivity, id);
    }
    public static void onEventObject(String id){
        Map<String, String> obj = new HashMap<String, String>();
        // Every event sent this way carries the same single pair ss=1, whatever the id.
        obj.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, id, obj);
    }
    public static void onEventValue(String id, int val){
        HashMap<String, String> obj = new HashMap<String, String>();
        // The numeric value travels alongside an empty attribute map.
        HNCUnionSDK.onEventValue(mGameMainActivity, id, obj, val);
    }
    /**
     * 查询包月订阅状态
     */
    public static void querySubscriptionStatus() {
        // A null list is tolerated; each entry's fields are read, but nothing is logged or handed
        // to the game.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                //查询成功
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = list.get(i);
                        String payCode = epSubscriptionInfo.getPayCode();
                        //包月订阅状态
                        boolean isValid = epSubscriptionInfo.isSubsValid();
                        //包月起始日期
                        String purchaseTime = epSubscriptionInfo.getPurchaseTime();
                        //包月到期日期
                        String expirationDate = epSubscriptionInfo.getExpirationDate();
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                //查询失败
                Log.i(TAG, errMsg);
            }
        });
    }
    public static void querySubscriptionRecords() {
        // Same handling as querySubscriptionStatus, except the validity flag is not read.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                //查询成功
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = list.get(i);
                        String payCode = epSubscriptionInfo.getPayCode();
                        //包月起始日期
                        String purchaseTime = epSubscriptionInfo.getPurchaseTime();
                        //包月到期日期
                        String expirationDate = epSubscriptionInfo.getExpirationDate();
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                //查询失败
                Log.i(TAG, errMsg);
            }
        });
    }



    /**
     * 获取manifest的metadata信息
     * @param context
     * @param metaName
     * @param defaultVal
     * @return
     */
    public static String getMetaDataFromApplication(Context context, String metaName, String defaultVal) {
        // Returns blank when the context is null or the name is empty, defaultVal when the key is
        // absent or holds an empty string, and String.valueOf otherwise; for example, integer
        // meta-data 5 gives "5".
        String value = "";
        if(context == null || TextUtils.isEmpty(metaName)) return value;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // If the application has no meta-data bundle, metaData is null and the resulting
                // exception is caught below, so the result is blank rather than defaultVal.
                Object objValue = appInfo.metaData.get(metaName);
                if(objValue == null || objValue instanceof  String && ((String)objValue).isEmpty()){
                    value = defaultVal;
                }else {
                    value = String.valueOf(objValue);
                }
            }
        } catch (Exception e) {
            // Any failure, including a package lookup error, yields the blank value rather than
            // defaultVal.
            value = "";
            e.printStackTrace();
        }
        return value;
    }


    /*******************************************************************************************************************
     *      Activity 生命周期相关接口
     *******************************************************************************************************************/

    public void onStart() {
        // Forwards to the union SDK first, then to each ad instance that initAd has created,
        // skipping any still null; the other lifecycle methods follow this same order.
        HNCUnionSDK.onStart(mGameMainActivity);

        if (bannerAd != null) {
            bannerAd.onStart();
        }

        if (interstitialAd != null) {
            interstitialAd.onStart();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }

        if (feedAd != null) {
            feedAd.onStart();
        }

    }

    public void onRestart() {
        HNCUnionSDK.onRestart(mGameMainActivity);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }

        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }

        if (feedAd != null) {
            feedAd.onRestart();
        }

    }
    public void onResume() {
        HNCUnionSDK.onResume(mGameMainActivity);
        if (bannerAd != null) {
            bannerAd.onResume();
        }

        if (interstitialAd != null) {
            interstitialAd.onResume();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }

        if (feedAd != null) {
            feedAd.onResume();
        }

    }
    public void onPause() {
        HNCUnionSDK.onPause(mGameMainActivity);

        if (bannerAd != null) {
            bannerAd.onPause();
        }

        if (interstitialAd != null) {
            interstitialAd.onPause();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }

        if (feedAd != null) {
            feedAd.onPause();
        }

    }
    public void onStop() {
        HNCUnionSDK.onStop(mGameMainActivity);
        if (bannerAd != null) {
            bannerAd.onStop();
        }

        if (interstitialAd != null) {
            interstitialAd.onStop();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }

        if (feedAd != null) {
            feedAd.onStop();
        }

    }

    public void onDestroy() {
        HNCUnionSDK.onDestroy(mGameMainActivity);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }

        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }

        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onDestroy();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }

        if (feedAd != null) {
            feedAd.onDestroy();
        }

    }
    public void onNewIntent(Intent intent) {
        HNCUnionSDK.onNewIntent(mGameMainActivity, intent);

        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }

        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }

        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }

        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
    }
    public void onConfigurationChanged(Configuration newConfig) {
        HNCUnionSDK.onConfigurationChanged(mGameMainActivity, newConfig);

        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }

        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }

        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }

        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
    }
    /**
     * Only the ad instances receive the saved-state bundle; the union SDK is not called here.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }

        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }

        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }

        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the union SDK receives activity results; the ad instances are not told.
        HNCUnionSDK.onActivityResult(mGameMainActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go only to the union SDK, with the arrays passed unchanged.
        HNCUnionSDK.onRequestPermissionsResult(mGameMainActivity, requestCode, permissions, grantResults);
    }
}
