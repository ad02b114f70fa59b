/*
 * Forwards the activity's creation, pause and resume to the single PlatformManager, and passes on
 * the name of each permission the user granted, so PlatformManager can finish any setup that waits
 * on it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The activity Android starts: hands its lifecycle and permission answers to PlatformManager. */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformManager.getInstance().start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformManager.getInstance().onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks permissions and grantResults in step, so both arrays must have the same length.
        // Denied entries are dropped, so a denial never reaches PlatformManager, as the tests
        // check.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                PlatformManager.getInstance().onPermissionsResult(permissions[i]);
            }
        }
    }
}
