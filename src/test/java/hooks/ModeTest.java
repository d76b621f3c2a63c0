/*
 * Drives the mode classes WhatMode and dmgc_2 through option events and mode switches under
 * Robolectric, then checks their static fields, their log lines and the visibility of buttons that
 * the tests only construct. The static switch calls change those buttons' visibility without the
 * test touching them. IsCameraFront on WhatMode and on auxmode is static, so setUp clears both
 * before each test, and the tests that set it to 1 rely on that.
 */
package hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.ButtonAuxMode;
import com.ButtonPixelBinning;
import com.WhatMode;
import com.dmgc.auxmode;
import com.dmgc_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import unnamed.goo;
import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;

/**
 * Option events, and the mode switch with the viewfinder's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {
    /**
     * Built fresh before each test; the tests only read their text and visibility.
     */
    ButtonPixelBinning binning;
    ButtonAuxMode aux;
    auxmode dmgcAux;

    @Before
    public void viewfinderMakesItsButtons() {
        Context context = RuntimeEnvironment.getApplication();
        binning = new ButtonPixelBinning(context);
        aux = new ButtonAuxMode(context);
        dmgcAux = new auxmode(context);
        // Static flags outlive a test, so each test starts with both front flags at 0.
        WhatMode.IsCameraFront = 0;
        auxmode.IsCameraFront = 0;
    }

    @Test
    public void optionEvents() {
        // Each WhatActive call pairs an option (gpz) with a chosen value (gqa), and the result
        // lands in goo's static fields.
        WhatMode.WhatActive(new gpx(gpz.ASTRO), gqa.ASTRO_ON);
        WhatMode.WhatActive(new gpx(gpz.ATIME), gqa.ASTIMETWO);
        WhatMode.WhatActive(new gpx(gpz.FRAME), gqa.AFPL);
        WhatMode.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_ON);
        // ASTRO_ON gives ASTROMod 1, ASTIMETWO gives ASTROTIMEMod 2, AFPL gives FRAMEMOd 2, and
        // GOOGLE_AWB_ON gives AWBMod 1.
        assertEquals("1 2 2 1", goo.ASTROMod + " " + goo.ASTROTIMEMod + " " + goo.FRAMEMOd + " " + goo.AWBMod);
        // Values that do not belong to the option (AFON for ATIME, ASTRO_ON for FRAME) reset those
        // two fields to 0, while ASTROMod and AWBMod keep their values.
        WhatMode.WhatActive(new gpx(gpz.ATIME), gqa.AFON);
        WhatMode.WhatActive(new gpx(gpz.FRAME), gqa.ASTRO_ON);
        assertEquals("1 0 0 1", goo.ASTROMod + " " + goo.ASTROTIMEMod + " " + goo.FRAMEMOd + " " + goo.AWBMod);

        // dmgc_2 keeps its own fields: GOOGLE_AWB_AUTO maps sGAWB to -1, ON to 1, and a foreign
        // value on the same option to 0.
        dmgc_2.WhatActive(new gpx(gpz.ASTRO), gqa.ASTRO_ON);
        dmgc_2.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_AUTO);
        assertEquals(1, dmgc_2.sAstro);
        assertEquals(-1, dmgc_2.sGAWB);
        dmgc_2.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_ON);
        assertEquals(1, dmgc_2.sGAWB);
        dmgc_2.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.ASTRO_ON);
        // An event for another option leaves sAstro at 1.
        dmgc_2.WhatActive(new gpx(gpz.FRAME), gqa.ASTIMEONE);
        assertEquals(0, dmgc_2.sGAWB);
        assertEquals(1, dmgc_2.sAstro);
    }

    @Test
    public void modeSwitchShowsOrHidesTheButtons() {
        assertEquals("Binning", binning.getText().toString());
        // Mode 2 hides both buttons and mode 12 shows them. With IsCameraFront at 1, mode 0 hides
        // them again, and IsMode holds the latest mode.
        WhatMode.switchToMode(2);
        assertEquals(2, WhatMode.IsMode);
        assertEquals(View.GONE, binning.getVisibility());
        assertEquals(View.GONE, aux.getVisibility());
        WhatMode.switchToMode(12);
        assertEquals(View.VISIBLE, binning.getVisibility());
        assertEquals(View.VISIBLE, aux.getVisibility());
        WhatMode.IsCameraFront = 1;
        WhatMode.switchToMode(0);
        assertEquals(View.GONE, binning.getVisibility());
        assertEquals(View.GONE, aux.getVisibility());
    }

    @Test
    public void frontWideDeviceLeavesTheAuxButtonAsItWas() {
        // These ShadowBuild values make isFrontWide true. With the front flag set, mode 12 then
        // hides binning, but aux stays visible as it was built.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setDevice("x1s");
        assertTrue(WhatMode.isFrontWide());
        WhatMode.IsCameraFront = 1;
        WhatMode.switchToMode(12);
        assertEquals(View.GONE, binning.getVisibility());
        assertEquals(View.VISIBLE, aux.getVisibility());
    }

    @Test
    public void modeSwitchIsLogged() throws Exception {
        WhatMode.IsCameraFront = 1;
        // Both classes log under the tag WhatMode. The first message has the front-camera prefix
        // because WhatMode.IsCameraFront is 1; the second, from dmgc_2, has none.
        new WhatMode().isSwitchOn(3);
        new dmgc_2().isSwitchOn(4);
        assertEquals("Front Cam and  ID mode : 3", ShadowLog.getLogsForTag("WhatMode").get(0).msg);
        assertEquals(" ID mode : 4", ShadowLog.getLogsForTag("WhatMode").get(1).msg);
    }

    @Test
    public void dmgcModeSwitchHidesItsAuxButton() {
        // dmgc_2 drives auxmode's button: mode 3 hides it and mode 1 shows it, but mode 1 hides it
        // once auxmode.IsCameraFront is 1.
        dmgc_2.switchToMode(3);
        assertEquals(View.GONE, dmgcAux.getVisibility());
        dmgc_2.switchToMode(1);
        assertEquals(View.VISIBLE, dmgcAux.getVisibility());
        auxmode.IsCameraFront = 1;
        dmgc_2.switchToMode(1);
        assertEquals(View.GONE, dmgcAux.getVisibility());
    }
}
