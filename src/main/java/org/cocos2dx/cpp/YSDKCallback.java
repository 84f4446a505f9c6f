/*
 * Receives YSDK login, wakeup, relation, payment and crash-report callbacks and turns them into
 * calls on the host AppActivity kept in a static field. A successful login flag calls
 * letUserLogin, while a relation result with at least one person is packed into a JSON string with
 * cmd 3 and err 0 and passed to onCppSignIn. Listed login failures send a cmd 3 JSON with err 1004
 * and a readable message before logging the user out. A successful payment forwards the saved
 * amount to updateServerBalance. The constructor must run before any callback, since every handler
 * except the two crash hooks dereferences mainActivity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YSDKCallback implements UserListener, BuglyListener, PayListener{
    private static final String TAG = "TencentIdActivity";
    /**
     * Static, so it is shared by all instances, and each new YSDKCallback replaces the activity
     * that every earlier instance's handlers use.
     */
    public static AppActivity mainActivity;
    public YSDKCallback(Activity context){
        // The cast throws ClassCastException when the given context is not an AppActivity, so
        // construction fails before mainActivity is set.
        mainActivity = (AppActivity) context;
    }
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.i(TAG, "called");
        Log.i(TAG, "ret.flag" + ret.flag);
        Log.i(TAG, ret.toString());
        // 0 is success; 1xxx are QQ errors, 2xxx WeChat errors, 3xxx account errors
        switch (ret.flag){
            case 0:
                // Only flag 0 reaches letUserLogin; the sign-in JSON for success is sent later
                // from OnRelationNotify, not here.
                mainActivity.letUserLogin();
                break;
            case 1002:
                // Each listed failure reports the same cmd 3 and err 1004 and differs only in the
                // info text, and C++ is told before logout runs.
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"QQ登录失败，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 1003:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"QQ登录异常，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 1004:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"手机未安装手Q，请安装后重试\"}");
                mainActivity.letUserLogout();
                break;
            case 1005:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"手机手Q版本太低，请升级后重试\"}");
                mainActivity.letUserLogout();
                break;
            case 1001:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"用户取消授权，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 2002:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"用户取消授权，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 2003:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"用户拒绝了授权，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 2004:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"微信登录失败，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 2000:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"手机未安装微信，请安装后重试\"}");
                mainActivity.letUserLogout();
                break;
            case 2001:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"手机微信版本太低，请升级后重试\"}");
                mainActivity.letUserLogout();
                break;
            case 3100:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"您尚未登录或者之前的登录已过期，请重试\"}");
                mainActivity.letUserLogout();
                break;
            case 3101:
                mainActivity.onCppSignIn("{\"cmd\":3,\"err\":1004,\"info\":\"您的账号没有进行实名认证，请实名认证后重试\"}");
                mainActivity.letUserLogout();
                break;
            // Any flag not listed here logs the user out without sending any onCppSignIn message,
            // so the C++ side gets no error text for it.
            default:
                mainActivity.letUserLogout();
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.i(TAG, "called");
        Log.i(TAG, "flag:" + ret.flag);
        Log.i(TAG, "msg:" + ret.msg);
        Log.i(TAG, "platform:" + ret.platform);
        switch (ret.flag){
            // Flag 3302 falls through with no action, leaving the current login state as it is.
            case 3302:
                break;
            case 3303:
                Log.i(TAG, "diff account");
                mainActivity.showDiffLogin();
                break;
            case 3301:
                Log.i(TAG, "need login");
                mainActivity.letUserLogout();
                break;
            // Every flag other than 3302 and 3303 ends in logout, so 3301 and this default branch
            // behave the same apart from the log text.
            default:
                Log.i(TAG, "logout");
                mainActivity.letUserLogout();
                break;
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        String info = "";
        info += "flag:" + ret.flag + "\n";
        info += "msg:" + ret.msg + "\n";
        info += "platform:" + ret.platform + "\n";
        // Guards against a null or empty persons list; only the first person is ever used, and
        // with no person nothing is sent to onCppSignIn.
        if(ret.persons != null && ret.persons.size() > 0){
            PersonInfo person = ret.persons.firstElement();
            String nick_name = "nick_name: " + person.nickName + "\n";
            String open_id = "open_id: " + person.openId + "\n";
            String userId = "userId: " + person.userId + "\n";
            String gender = "gender: " + person.gender + "\n";
            String picture_small = "picture_small: " + person.pictureSmall + "\n";
            String picture_middle = "picture_middle: " + person.pictureMiddle + "\n";
            String picture_large = "picture_large: " + person.pictureLarge + "\n";
            String provice = "provice: " + person.province + "\n";
            String city = "city: " + person.city + "\n";
            String country = "country: " + person.country + "\n";
            Log.i(TAG, "OnRelationNotify" + info + "UserInfoResponse json: \n" + nick_name + open_id + userId + gender
                    + picture_small + picture_middle + picture_large + provice + city + country);
            // The nickname goes through JSONObject.quote, which adds its own surrounding quotes
            // and escapes, so its %s has no quotes in the pattern; for example nickName a"b
            // becomes "a\"b". The openid and avatar values are inserted as they are, between
            // literal quotes.
            String json = String.format("{\"err\":0,\"cmd\":3,\"platform\":%d,\"openid\":\"%s\",\"nickname\":%s,\"avatar\":\"%s\"}",
                    ret.platform, person.openId, JSONObject.quote(person.nickName), person.pictureLarge);
            mainActivity.onCppSignIn(json);
        }else{
            info += "relationRet.persons is bad";
            Log.i(TAG, "OnRelationNotify" + info);
        }
    }

    @Override
    public void OnPayNotify(PayRet ret) {
        Log.i(TAG, ret.toString());
        // When ret.ret is 0, payState alone picks the branch; otherwise payState is ignored and
        // ret.flag picks it.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0:
                    Log.i(TAG, "用户支付成功，支付金额" + ret.realSaveNum + ";使用渠道：" + ret.payChannel + ";发货状态："
                            + ret.provideState + ";业务类型：" + ret.extendInfo + ";建议查询余额：" + ret.toString());
                    // Only payState 0 changes anything outside the log, passing realSaveNum and
                    // the constant 8 to the activity; cancel, error and unknown results are just
                    // logged.
                    mainActivity.updateServerBalance(ret.realSaveNum, 8);
                    break;
                case 1:
                    Log.i(TAG, "用户取消支付：" + ret.toString());
                    break;
                case 2:
                    Log.i(TAG, "支付异常" + ret.toString());
                    break;
                case -1:
                    Log.i(TAG, "用户支付结果未知，建议查询余额：" + ret.toString());
                    break;
            }
        } else {
            switch (ret.flag) {
                // An expired login during payment logs the user out, as flag 3100 also does in
                // OnLoginNotify, but without an onCppSignIn message.
                case 3100:
                    Log.i(TAG, "登录态过期，请重新登录：" + ret.toString());
                    mainActivity.letUserLogout();
                    break;
                case 4001:
                    Log.i(TAG, "用户取消支付：" + ret.toString());
                    break;
                case 4002:
                    Log.i(TAG, "支付失败，参数错误" + ret.toString());
                    break;
                // Any other nonzero result, 4001 and 4002 included, is only logged and leaves
                // login and balance untouched.
                default:
                    Log.i(TAG, "支付异常" + ret.toString());
                    break;
            }
        }
    }
    @Override
    public String OnCrashExtMessageNotify() {
        Log.i(TAG, String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
        // A new SimpleDateFormat with the default locale is built on each call, so the timestamp
        // is local time at the moment of the crash report.
        return "new Upload extra crashing message for bugly on " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // Returns no extra byte data for crash reports.
        return null;
    }
}
