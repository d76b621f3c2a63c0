package com;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import lombok.SneakyThrows;
import overwhelmer.Menu;
import unnamed.save;

/**
 * Settings, toasts and folders for the native-library loader and patcher, on the base context
 * that save keeps. A setting that is unset reads as 0.
 */
public class FixBSG {
    public static Context getAppContext() {
        return save.context;
    }

    public static int MenuValue(String entry) {
        String value = Menu.getStringPreference(entry);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static float MenuValueFloat(String entry) {
        String value = Menu.getStringPreference(entry);
        return value == null ? 0 : Float.parseFloat(value);
    }

    @SneakyThrows
    public static void showT(String entry) {
        ModificationCode.showT(entry);
    }

    /**
     * Creates the folder dir under external storage, where libPatcher reads its files.
     */
    public static void CrtFolder(String dir) {
        new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
    }
}
