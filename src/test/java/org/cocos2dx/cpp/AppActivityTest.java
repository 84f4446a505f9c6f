/*
 * Drives AppActivity under Robolectric and plays the YSDK side by hand. Each test builds the
 * activity, which registers its callback with YSDKApi, and clears the log. It then calls the
 * static entry points or feeds result objects straight into the registered listeners. Outcomes are
 * read back from the log, where YSDKApi records each call under the tag YSDK and the native
 * methods record their arguments under the tag cpp.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after setup so the setUserListener and setBuglyListener lines logged during
        // onCreate stay out of every expected list.
        ShadowLog.clear();
    }

    /**
     * Returns the messages for one tag in the order they were logged; tests compare whole lists,
     * so both order and count matter.
     */
    private static List<String> said(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Hands a login result with the given flag to the listener that onCreate registered, bypassing
     * YSDKApi.login.
     */
    private static void login(int flag) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        YSDKApi.userListener.OnLoginNotify(ret);
    }

    private static void wakeup(int flag) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        YSDKApi.userListener.OnWakeupNotify(ret);
    }

    @Test
    public void startRegistersOneCallback() {
        assertTrue(YSDKApi.userListener instanceof YSDKCallback);
        assertSame(YSDKApi.userListener, YSDKApi.buglyListener);
        assertSame(activity, YSDKCallback.mainActivity);
    }

    @Test
    public void signInErrorGoesToCppThenLogsOut() {
        // YSDKApi.login answers platform 1 with flag 1004, so the trace is login, then the error
        // JSON to C++, then logout.
        AppActivity.login(1);
        assertEquals(List.of("onCppSignIn {\"cmd\":3,\"err\":1004,\"info\":\"手机未安装手Q，请安装后重试\"}"), said("cpp"));
        assertEquals(List.of("login 1", "logout"), said("YSDK"));
    }

    @Test
    public void signInUnknownFlagOnlyLogsOutAndSuccessAsksProfile() {
        login(9999);
        assertEquals(List.of(), said("cpp"));
        assertEquals(List.of("logout"), said("YSDK"));
        ShadowLog.clear();
        login(0);
        assertEquals(List.of("queryUserInfo"), said("YSDK"));
    }

    @Test
    public void profileSendsSignInJsonOnlyWithAPerson() {
        UserRelationRet ret = new UserRelationRet();
        ret.platform = 2;
        YSDKApi.userListener.OnRelationNotify(ret);
        assertEquals(List.of(), said("cpp"));
        PersonInfo person = new PersonInfo();
        person.openId = "OID";
        person.nickName = "n\"i\\ck";
        person.pictureLarge = "a.png";
        ret.persons = new Vector<>(List.of(person));
        YSDKApi.userListener.OnRelationNotify(ret);
        // The quote and backslash in the nickname arrive escaped, and err precedes cmd here,
        // unlike in the error JSON.
        assertEquals(List.of("onCppSignIn {\"err\":0,\"cmd\":3,\"platform\":2,\"openid\":\"OID\",\"nickname\":\"n\\\"i\\\\ck\",\"avatar\":\"a.png\"}"),
                said("cpp"));
    }

    @Test
    public void wakeupDiffAccountOffersSwitchOthersLogOutOrNot() {
        // 3302 leaves YSDK untouched and 3301 logs out; 3303 opens the account-choice dialog,
        // whose positive button switches to the launching account.
        wakeup(3302);
        assertEquals(List.of(), said("YSDK"));
        wakeup(3301);
        assertEquals(List.of("logout"), said("YSDK"));
        ShadowLog.clear();
        wakeup(3303);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the queued click handler run before the log is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("switchUser true"), said("YSDK"));
    }

    @Test
    public void rechargeCreditsOnlyWhenPaid() {
        // With no answer set, recharge reports failure flag 4001 and C++ hears nothing; a set
        // answer is used once and then reset to null.
        AppActivity.recharge("6");
        assertEquals(List.of(), said("cpp"));
        PayRet paid = new PayRet();
        paid.realSaveNum = 60;
        YSDKApi.answer = paid;
        AppActivity.recharge("6");
        assertEquals(List.of("updateServerBalance 60 8"), said("cpp"));
        PayRet expired = new PayRet();
        expired.ret = 1;
        expired.flag = 3100;
        YSDKApi.answer = expired;
        AppActivity.recharge("6");
        // Flag 3100 on the failed third payment adds a logout, while flag 4001 added none.
        assertEquals(List.of("recharge 6", "recharge 6", "recharge 6", "logout"), said("YSDK"));
    }

    @Test
    public void crashMessageCarriesTheTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String before = format.format(new Date());
        String message = YSDKApi.buglyListener.OnCrashExtMessageNotify();
        String after = format.format(new Date());
        // The time is formatted both before and after the call, so a change of second between them
        // still passes.
        assertTrue(message, message.endsWith(before) || message.endsWith(after));
        assertNull(YSDKApi.buglyListener.OnCrashExtDataNotify());
    }
}
