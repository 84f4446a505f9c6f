/*
 * Connects the C++ game to the YSDK sign-in and billing API. onCreate builds one YSDKCallback
 * holding this activity and registers it as both the user listener and the crash listener. The
 * static recharge passes that shared callback, so onCreate must run first. Results go back to C++
 * through the two native methods.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.os.Bundle;

import com.tencent.ysdk.api.YSDKApi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static so the static recharge can reach it; each onCreate replaces it.
     */
    private static YSDKCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = new YSDKCallback(this);
        YSDKApi.setUserListener(callback);
        YSDKApi.setBuglyListener(callback);
    }

    // called from C++: 1 is QQ, 2 is WeChat
    public static void login(int platform) {
        YSDKApi.login(platform);
    }

    // called from C++
    public static void recharge(String saveValue) {
        YSDKApi.recharge(saveValue, callback);
    }

    public void letUserLogin() {
        YSDKApi.queryUserInfo();
    }

    public void letUserLogout() {
        YSDKApi.logout();
    }

    public void showDiffLogin() {
        new AlertDialog.Builder(this)
                .setTitle("异账号提示")
                .setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登录：")
                .setPositiveButton("切换到外部账号", (dialog, which) -> YSDKApi.switchUser(true))
                .setNegativeButton("保持原有账号", (dialog, which) -> YSDKApi.switchUser(false))
                .show();
    }

    public native void onCppSignIn(String json);

    public native void updateServerBalance(int num, int type);
}
