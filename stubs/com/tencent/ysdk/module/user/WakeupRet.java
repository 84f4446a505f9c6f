// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg;
    public int platform;
}
