package com.google.android.apps.camera.legacy.app.app;

import android.app.Application;

/**
 * Stand-in for the host camera app's Application class, which rad extends. The host's own start-up
 * work is not rebuilt.
 */
public class CameraApp extends Application {
}
