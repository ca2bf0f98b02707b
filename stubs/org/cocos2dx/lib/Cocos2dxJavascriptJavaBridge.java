// Stand-in for the Cocos2d-x engine's bridge from Java to the game's JavaScript. There is no
// JavaScript engine here: it logs the script it is given, which is what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
