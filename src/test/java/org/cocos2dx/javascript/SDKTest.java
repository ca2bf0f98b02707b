/*
 * Robolectric tests of AppActivity and SDK together, with the ad slots, union SDK and JavaScript
 * bridge replaced by stubs that log. `launch` builds and resumes the activity, which runs SDK's
 * start-up, and then clears the logs so a test sees only its own calls. The @Before step restores
 * SDK's static state and the union stub's state before each test. Stub state that start-up reads,
 * such as custom data, the user or ad fill, must be set before `launch`. Each test drives the
 * static bridge methods and compares the logged lines in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test starts the game as Android does and goes through SDK as AppActivity joins it. What
 * reached the game, the ad slots and the union SDK is read from their logs.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKTest {

    /**
     * These tags match those the stubs log under. SDK_LOG is the tag of SDK's own lines, as the
     * assertions expect.
     */
    private static final String GAME = "Cocos2dxJavascriptJavaBridge";
    private static final String AD = "HNAd";
    private static final String UNION = "HNCUnionSDK";
    private static final String SDK_LOG = "cocosC";

    /**
     * Set only by launch, and used by lifeCycleReachesTheSdk to drive further lifecycle steps on
     * the same activity.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void newInstall() throws Exception {
        // SDK keeps its slots, flags and press times in static fields, which outlive a test.
        for (Field field : SDK.class.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Only fields of type HNAd, long and boolean are reset, and static fields of other
            // types keep their values between tests.
            if (type == HNAd.class || type == long.class || type == boolean.class) {
                field.setAccessible(true);
                // The null target works only for static, non-final fields, so any SDK field of
                // these types that is an instance field or final would make this throw. Slots
                // become null, press times 0 and flags false.
                field.set(null, type == long.class ? (Object) 0L : type == boolean.class ? (Object) false : null);
            }
        }
        HNCUnionSDK.reset();
        // Turned back on because adsNotReadyAreLoadedInsteadOfShown turns filling off.
        HNAd.setFill(true);
    }

    private AppActivity launch() {
        // `setup` runs create, start and resume, so SDK's start-up and its slot loads happen here.
        // Clearing the log right after removes their lines.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
        return controller.get();
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Entries come back in the order they were logged, which the list comparisons below rely
        // on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int count(String tag, String message) {
        int n = 0;
        for (String line : log(tag)) {
            if (line.equals(message)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startRunsSdkInitThroughLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher intent targets AppActivity, so the start below is
        // the one the device would make.
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());

        Robolectric.buildActivity(AppActivity.class, launcher).setup();

        // Only the first three union calls are compared, because lifecycle forwards such as
        // onStart follow them.
        assertEquals(Arrays.asList("onMainActivityCreate " + AppActivity.class.getName(), "requestCustomData", "login"),
                log(UNION).subList(0, 3));
        // The new-install custom data has an empty event list, which gives an empty switch string.
        assertEquals(Arrays.asList("getSwitch(\"\")"), log(GAME));
        // The feed line shows showAd before loadAd because the stub's showAd loads first when the
        // slot is not ready.
        assertEquals(Arrays.asList("INTERSTITIAL loadAd 10000012334", "REWARDVIDEO loadAd 10000012333",
                "REWARDVIDEO loadAd 10000012336", "FULLVIDEO loadAd 10000012328", "FEED showAd 10000012329",
                "FEED loadAd 10000012329"), log(AD).subList(0, 6));
        assertTrue(log(SDK_LOG).contains("sdk init end  "));
    }

    @Test
    public void customDataReachesTheGameAsSwitches() {
        // Values are sent in index order, not data order: AD_0 gives 1 and AD_2 gives 0, hence
        // "1,0". The absent AD_1 is skipped rather than filled.
        HNCUnionSDK.setCustomData("{\"customEvents\":[{\"eventId\":\"AD_2\",\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_0\",\"eventValue\":\"1\"}]}");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(Arrays.asList("getSwitch(\"1,0\")"), log(GAME));

        // Data without "customEvents" is logged; the start goes on to login and no switch is sent.
        ShadowLog.clear();
        HNCUnionSDK.setCustomData("{}");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(log(GAME).isEmpty());
        assertTrue(log(SDK_LOG).contains("sdk init end  "));
    }

    @Test
    public void setSwitchKeepsKnownIdsWithIntegerValuesInIndexOrder() throws JSONException {
        launch();
        // Traced: AD_5=7 is kept, lower-case ad_1 is dropped, AD_11 is dropped as unknown, AD_3
        // with an empty value and AD_4 with "x" are dropped, and AD_1=3 is kept. Sorted by index
        // this gives "3,7".
        SDK.setSwitch("{\"customEvents\":["
                + "{\"eventId\":\"AD_5\",\"eventValue\":\"7\"},"
                + "{\"eventId\":\"ad_1\",\"eventValue\":\"9\"},"
                + "{\"eventId\":\"AD_11\",\"eventValue\":\"9\"},"
                + "{\"eventId\":\"AD_3\",\"eventValue\":\"\"},"
                + "{\"eventId\":\"AD_4\",\"eventValue\":\"x\"},"
                + "{\"eventId\":\"AD_1\",\"eventValue\":\"3\"}]}");
        assertEquals(Arrays.asList("getSwitch(\"3,7\")"), log(GAME));

        // Called directly, data without customEvents throws, whereas start-up only logs it, and
        // nothing further reaches the game.
        assertThrows(JSONException.class, () -> SDK.setSwitch("{}"));
        assertEquals(1, log(GAME).size());
    }

    @Test
    public void rewardVideoRewardsTheGame() {
        launch();
        // The stub shows, rewards and dismisses at once, and the test runs on the main thread, so
        // the callback is already logged when onShowAD returns.
        AppActivity.onShowAD(100);
        assertEquals(Arrays.asList("VideoSuccessCallback()"), log(GAME));
        // Closed by the player, then loaded again for the next press.
        assertEquals(Arrays.asList("REWARDVIDEO showAd 10000012333", "REWARDVIDEO loadAd 10000012333"), log(AD));
    }

    @Test
    public void secondRewardVideoIsShown() {
        launch();
        AppActivity.onShowAD(101);
        assertEquals(Arrays.asList("REWARDVIDEO showAd 10000012336", "REWARDVIDEO loadAd 10000012336"), log(AD));
        assertTrue(log(SDK_LOG).contains("rewardVideo2 onAdReward"));
    }

    @Test
    public void fullVideoIsShown() {
        launch();
        AppActivity.onShowAD(200);
        assertEquals(Arrays.asList("FULLVIDEO showAd 10000012328", "FULLVIDEO loadAd 10000012328"), log(AD));
    }

    @Test
    public void interstitialHasNoRepeatPressGuard() {
        launch();
        AppActivity.onShowAD(300);
        AppActivity.onShowAD(300);
        // Index 300 is the interstitial, and both presses reach showAd.
        assertEquals(2, count(AD, "INTERSTITIAL showAd 10000012334"));
    }

    @Test
    public void videosKeepTheirOwnThreeSecondGuard() throws Exception {
        launch();
        // Each video index is pressed twice in a row, well within 3 s.
        for (int index : new int[] {100, 101, 200}) {
            AppActivity.onShowAD(index);
            AppActivity.onShowAD(index);
        }
        assertEquals(1, count(AD, "REWARDVIDEO showAd 10000012333"));
        assertEquals(1, count(AD, "REWARDVIDEO showAd 10000012336"));
        assertEquals(1, count(AD, "FULLVIDEO showAd 10000012328"));

        // A press more than 3 s after the last accepted one passes.
        Field pressTime = SDK.class.getDeclaredField("mRewardVideoTime");
        pressTime.setAccessible(true);
        // Moving the stored press time back by 3001 ms makes the next press of index 100 look more
        // than 3000 ms after the last accepted one. The other indexes keep their own times.
        pressTime.setLong(null, pressTime.getLong(null) - 3001);
        AppActivity.onShowAD(100);
        assertEquals(2, count(AD, "REWARDVIDEO showAd 10000012333"));
    }

    @Test
    public void adsNotReadyAreLoadedInsteadOfShown() {
        // Filling is off before launch, so the start-up loads fail too and no slot is ready when
        // pressed.
        HNAd.setFill(false);
        launch();
        for (int index : new int[] {100, 101, 200, 300}) {
            AppActivity.onShowAD(index);
        }
        assertEquals(Arrays.asList("REWARDVIDEO loadAd 10000012333", "REWARDVIDEO loadAd 10000012336",
                "FULLVIDEO loadAd 10000012328", "INTERSTITIAL loadAd 10000012334"), log(AD));
        assertTrue(log(SDK_LOG).containsAll(Arrays.asList("reward video ad is not ready", " 视频广告2 is not ready",
                "full video ad is not ready", "加载插屏---->")));
        assertTrue(log(GAME).isEmpty());
        assertEquals("0", AppActivity.getFeedReady(400));
    }

    @Test
    public void feedShowsHidesAndTellsItIsReady() {
        launch();
        // Start-up already requested the feed, so it is ready here.
        assertEquals("1", AppActivity.getFeedReady(400));
        AppActivity.onShowAD(400);
        AppActivity.onHideAD(400);
        // The feed is already loaded, so only the visibility calls reach it.
        assertEquals(Arrays.asList("FEED setVisibility true", "FEED setVisibility false"), log(AD));
    }

    @Test
    public void unknownAdIndexIsIgnored() {
        // An SDK whose init never ran answers "-1". After launch, index 300 also answers "-1"
        // because it is not the feed.
        assertEquals("-1", new SDK().getFeedReady(400));
        launch();
        AppActivity.onShowAD(999);
        // Hiding a video index does nothing at all.
        AppActivity.onHideAD(100);
        assertTrue(log(AD).isEmpty());
        assertEquals("-1", AppActivity.getFeedReady(300));
    }

    @Test
    public void bannerIsRequestedOnFirstShowAndMadeVisibleOnceReady() {
        launch();
        SDK.setBannerShow(true);
        SDK.setBannerShow(false);
        // The first show goes through showAd with an empty slot id, and the stub loads it there;
        // visibility then follows each switch.
        assertEquals(Arrays.asList("BANNER showAd ", "BANNER loadAd ", "BANNER setVisibility true",
                "BANNER setVisibility false"), log(AD));
    }

    @Test
    public void payIsUnpaidUnlessTheServiceSaysPaid() {
        launch();
        SDK.pay();
        // The stub answers unpaid unless setPaid(true) was called.
        assertTrue(log(SDK_LOG).contains("pay onFailure errMsg=unpaid"));

        HNCUnionSDK.setPaid(true);
        SDK.pay();
        String answer = log(SDK_LOG).get(log(SDK_LOG).size() - 1);
        // The order id SDK sends is checked as 22 digits, with pay code test1.
        assertTrue(answer, answer.matches("pay onSuccess PaymentResultInfo\\{cpOrderId=\\d{22}, payCode=test1\\}"));
    }

    @Test
    public void missingOrdersAreChecked() {
        launch();
        SDK.checkMissingOrders();
        HNCUnionSDK.setMissingOrder(new PaymentResultInfo("2026121602030400042", "test1"));
        // The stub clears a missing order once it has been delivered, and the first call finds
        // none.
        SDK.checkMissingOrders();
        assertEquals(Arrays.asList("checkMissingOrders onFailure errMsg=no missing order",
                "checkMissingOrders onSuccess PaymentResultInfo{cpOrderId=2026121602030400042, payCode=test1}"), log(SDK_LOG));
    }

    @Test
    public void loginReadsTheUserAndHandlesNone() {
        HNCUnionSDK.setUser(new UserInfo("u1", "Tom"));
        launch();
        SDK.login();
        assertEquals(Arrays.asList("login onSuccess ", "UserInfo{userId=u1, userName=Tom}"), log(SDK_LOG));

        ShadowLog.clear();
        HNCUnionSDK.setUser(null);
        SDK.login();
        // With no user, only the success line is logged.
        assertEquals(Arrays.asList("login onSuccess "), log(SDK_LOG));
    }

    @Test
    public void specialAreaIsOpened() {
        launch();
        SDK.jumpSpecialArea();
        assertEquals(Arrays.asList("jumpSpecialArea"), log(UNION));
    }

    @Test
    public void roleDataIsReportedWithEveryField() {
        launch();
        SDK.reportUserGameInfoData();
        // Launch cleared the start-up logs, so the first union line is this report.
        String report = log(UNION).get(0);
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            assertTrue(report, report.contains(key + "="));
        }
    }

    @Test
    public void eventsReachAnalytics() {
        launch();
        SDK.onEvent("level_up");
        SDK.onEventObject("shop");
        SDK.onEventValue("coins", 5);
        // onEventObject sends the attribute ss=1, while onEventValue sends an empty map with the
        // value.
        assertEquals(Arrays.asList("onEvent level_up", "onEventObject shop {ss=1}", "onEventValue coins {} 5"), log(UNION));
    }

    @Test
    public void subscriptionsAreQueried() {
        launch();
        HNCUnionSDK.addSubscription(new EPSubscriptionInfo("month", true, "2026-12-01", "2027-01-01"));
        SDK.querySubscriptionStatus();
        SDK.querySubscriptionRecords();
        List<String> calls = log(UNION);
        // Each query reaches the union SDK exactly once, and the stub's list is printed in the
        // logged line.
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).startsWith("querySubscriptionStatus [EPSubscriptionInfo{payCode=month"));
        assertTrue(calls.get(1).startsWith("querySubscriptionRecords [EPSubscriptionInfo{payCode=month"));
        assertFalse(log(SDK_LOG).contains("month"));
    }

    @Test
    public void metaDataIsReadFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest declares no meta-data.
        assertEquals("", SDK.getMetaDataFromApplication(context, "channel", "none"));

        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("empty", "");
        // The meta-data is put into the package info Robolectric serves, so later lookups through
        // the package manager see it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", SDK.getMetaDataFromApplication(context, "channel", "none"));
        assertEquals("none", SDK.getMetaDataFromApplication(context, "missing", "none"));
        // A missing key and an empty value both give the default. A null context or an empty key
        // gives "" instead.
        assertEquals("none", SDK.getMetaDataFromApplication(context, "empty", "none"));
        assertEquals("", SDK.getMetaDataFromApplication(null, "channel", "none"));
        assertEquals("", SDK.getMetaDataFromApplication(context, "", "none"));
    }

    @Test
    public void lifeCycleReachesTheSdk() {
        Activity activity = launch();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // Robolectric's restart calls onRestart and then onStart, so the expected union calls have
        // onStart between onRestart and onResume.
        controller.pause().stop().restart().resume()
                .newIntent(new Intent("game.NEW"))
                .configurationChange(landscape)
                .saveInstanceState(new Bundle());
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[] {"android.permission.CAMERA"}, new int[] {0});
        controller.pause().stop().destroy();

        List<String> calls = new ArrayList<>();
        for (String line : log(UNION)) {
            // Only the method name is kept, because some lines carry arguments such as the intent
            // or configuration.
            calls.add(line.split(" ")[0]);
        }
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop",
                "onDestroy"), calls);
        // Saved state is forwarded to the ad slots and not to the union SDK, so it is checked in
        // the ad log.
        assertTrue(log(AD).contains("FEED onSaveInstanceState"));
    }
}
