// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret, flag, payState, realSaveNum, payChannel, provideState;
    public String extendInfo;
}
