// Stand-in for the engine's script bridge: logs the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String js) {
        // The engine's bridge evaluates the string as JavaScript instead.
        Log.i("Cocos2dxJavascriptJavaBridge", js);
    }
}
