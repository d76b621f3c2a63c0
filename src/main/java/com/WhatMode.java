/*
 * Turns mode events into static values and decides when two mode buttons are shown. WhatActive
 * reads the active type from its first argument and writes a value on goo for each recognised
 * event. switchToMode records the mode in IsMode and sets both buttons for it. It then hands over
 * to getAllVisibility, which applies the front-camera override and the isFrontWide exception.
 */
package com;

import android.view.View;

import unnamed.goo;
import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.moo;

public final class WhatMode {
    public static int IsMode, IsCameraId, IsCameraFront;

    /**
     * Types other than the four checked change nothing; within a checked type, any event not
     * listed resets its field to 0.
     */
    public static void WhatActive(gpx type, gqa event) {
        gpz active = type.a();
        if (active == gpz.ASTRO) {
            goo.ASTROMod = event == gqa.ASTRO_ON ? 1 : 0;
        } else if (active == gpz.ATIME) {
            if (event == gqa.ASTIMEONE) {
                goo.ASTROTIMEMod = 1;
            } else if (event == gqa.ASTIMETWO) {
                goo.ASTROTIMEMod = 2;
            } else if (event == gqa.ASTIMETHR) {
                goo.ASTROTIMEMod = 3;
            } else {
                goo.ASTROTIMEMod = 0;
            }
        } else if (active == gpz.FRAME) {
            if (event == gqa.AFON) {
                goo.FRAMEMOd = 1;
            } else if (event == gqa.AFPL) {
                goo.FRAMEMOd = 2;
            } else {
                goo.FRAMEMOd = 0;
            }
        } else if (active == gpz.GOOGLE_AWB) {
            goo.AWBMod = event == gqa.GOOGLE_AWB_ON ? 1 : 0;
        }
    }

    public static boolean isFrontWide() {
        moo device = moo.a();
        return device.isAsus2019() || device.isSamsung2020();
    }

    /**
     * Mode 12 and unlisted modes skip the per-button calls but still reach getAllVisibility with
     * VISIBLE.
     */
    public static void switchToMode(int mode) {
        int visibility = View.VISIBLE;
        switch (mode) {
            case 12:
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 21:
                // Hidden modes set both buttons to GONE here and also pass GONE on, so
                // getAllVisibility applies it again.
                visibility = View.GONE;
                ButtonPixelBinning.getVisibility(View.GONE);
                ButtonAuxMode.getVisibility(View.GONE);
                break;
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                ButtonPixelBinning.getVisibility(View.VISIBLE);
                ButtonAuxMode.getVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        IsMode = mode;
        getAllVisibility(visibility);
    }
    public static void getAllVisibility(int visibility) {
        // A front camera overrides the requested value, so a VISIBLE from switchToMode still ends
        // as GONE.
        if (IsCameraFront != 0) {
            visibility = View.GONE;
        }
        ButtonPixelBinning.getVisibility(visibility);
        // When isFrontWide is true, the aux button keeps whatever state it already had.
        if (!isFrontWide()) {
            ButtonAuxMode.getVisibility(visibility);
        }
    }
    public void isSwitchOn(int mode) {
        StringBuilder sb = new StringBuilder();
        // Yields "Front Cam and  ID mode : " with two spaces for a front camera, or " ID mode : "
        // otherwise.
        sb.append(IsCameraFront != 0 ? "Front Cam and " : "");
        sb.append(" ID mode : ");

        Log.logInt(sb.toString(), mode);
    }
}
