// Stand-in for the game's C++ side: a Robolectric shadow that logs, under the tag cpp, what AppActivity's
// native methods get.
package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /**
     * The real method crosses JNI into C++, but this shadow only logs.
     */
    @Implementation
    public void onCppSignIn(String json) {
        Log.i("cpp", "onCppSignIn " + json);
    }

    @Implementation
    public void updateServerBalance(int num, int type) {
        Log.i("cpp", "updateServerBalance " + num + " " + type);
    }
}
