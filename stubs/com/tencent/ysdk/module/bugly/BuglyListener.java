// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();
    byte[] OnCrashExtDataNotify();
}
