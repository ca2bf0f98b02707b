// Stand-in for the Cocos2d-x engine's activity, which is not served by any registry. There is no
// GL view or GL thread here: runOnGLThread runs the task at once on the caller's thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
