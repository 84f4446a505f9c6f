// Stand-in for Tencent YSDK's API, a sign-in and billing service that no registry serves: it keeps the
// listeners and logs each call under the tag YSDK. login answers as a phone without QQ or WeChat;
// recharge answers unpaid unless a test has set answer. Nothing else answers: a test plays YSDK.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static final String TAG = "YSDK";
    public static UserListener userListener;
    public static BuglyListener buglyListener;
    public static PayRet answer;

    public static void setUserListener(UserListener listener) {
        Log.i(TAG, "setUserListener");
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        Log.i(TAG, "setBuglyListener");
        buglyListener = listener;
    }

    public static void login(int platform) {
        Log.i(TAG, "login " + platform);
        UserLoginRet ret = new UserLoginRet();
        ret.flag = platform == 1 ? 1004 : 2000;
        userListener.OnLoginNotify(ret);
    }

    public static void queryUserInfo() {
        Log.i(TAG, "queryUserInfo");
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void switchUser(boolean switchToLaunchUser) {
        Log.i(TAG, "switchUser " + switchToLaunchUser);
    }

    public static void recharge(String saveValue, PayListener listener) {
        Log.i(TAG, "recharge " + saveValue);
        PayRet ret = answer;
        answer = null;
        if (ret == null) {
            ret = new PayRet();
            ret.ret = 1;
            ret.flag = 4001;
        }
        listener.OnPayNotify(ret);
    }
}
