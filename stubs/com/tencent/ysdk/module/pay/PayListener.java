// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
