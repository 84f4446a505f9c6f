package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start example: Android starts AppActivity, then the C++ side signs in on -Dplatform (1 QQ, 2 WeChat).
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Prints every YSDK and cpp log line to the console, so the run shows the whole sign-in.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.login(Integer.getInteger("platform", 1));
    }
}
