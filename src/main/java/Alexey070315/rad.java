/*
 * Application subclass that runs save.init on the base context before the camera app's own
 * attachBaseContext receives it.
 */
package Alexey070315;

import android.content.Context;

import com.google.android.apps.camera.legacy.app.app.CameraApp;

import unnamed.save;

public class rad extends CameraApp {

    @Override
    protected void attachBaseContext(Context base) {
        save.init(base);
        super.attachBaseContext(base);
    }
}
