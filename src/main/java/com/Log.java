package com;

/**
 * Logs a text followed by a number.
 */
public class Log {
    public static void logInt(String text, int value) {
        android.util.Log.i("WhatMode", text + value);
    }
}
