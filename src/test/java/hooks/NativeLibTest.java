/*
 * Tests NativeLibLoader and libPatcher under Robolectric against library files kept in
 * target/native. Settings are written with ModificationCode.setValue before a loader or patcher is
 * made. When the patcher setting is on, the chosen library is copied to libpatched_jni.so in the
 * app's files dir, and values are written into it at fixed offsets. The read helper reopens that
 * copy and returns its bytes as hex. gammaFile and gammaLines build the text files that
 * loadCustomGamma reads from external storage.
 */
package hooks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.Environment;

import com.FixBSG;
import com.ModificationCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NativeLibLoader;
import unnamed.libPatcher;

/**
 * The startup library, loaded as it is or as a patched copy, and libPatcher's writes.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLibTest {
    // libPatcher's offsets of sharpness, luma and the first tone and gamma curve pairs.
    static final long SHARPNESS = 18513988, LUMA = 18514016, TONE_2 = 10413632, GAMMA_C = 10413768;
    /**
     * GAMMA is where the 256 little-endian curve doubles start. TONE is the tone map's offset:
     * read(TONE - 8, 16) spans the eight bytes before it and its first eight, and a refused tone
     * map leaves the copy exactly TONE bytes long.
     */
    static final long GAMMA = 1270356, TONE = 126724881;

    /**
     * Holds the last file renamed by hide(), so that restoreHidden can rename it back.
     */
    File patched, hidden;

    @Before
    public void pointAtStandInLibraries() {
        // Sends the native library lookup to target/native and fixes where the patched copy is
        // expected.
        FixBSG.getAppContext().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        patched = new File(FixBSG.getAppContext().getFilesDir(), "libpatched_jni.so");
    }

    // Takes a stand-in library away until the test ends.
    void hide(String name) {
        hidden = new File("target/native", name);
        // The rename must succeed, or the test stops here instead of running with the library
        // still in place.
        assertTrue(hidden.renameTo(new File(hidden + ".off")));
    }

    @After
    public void restoreHidden() {
        // Runs after every test, failed ones too, so the next test sees the library again.
        if (hidden != null) new File(hidden + ".off").renameTo(hidden);
    }

    static void set(String key, int value) throws Exception {
        ModificationCode.setValue(key, value);
    }

    static String read(long offset, int length) throws Exception {
        // Reads length bytes at offset from the copy and returns them as upper-case hex, two
        // digits per byte; for example, bytes 0x7F and 0x45 give "7F45".
        try (RandomAccessFile file = new RandomAccessFile(new File(FixBSG.getAppContext().getFilesDir(), "libpatched_jni.so"), "r")) {
            byte[] data = new byte[length];
            file.seek(offset);
            file.readFully(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : data) hex.append(String.format("%02X", b));
            return hex.toString();
        }
    }

    @Test
    public void startupLibraryLoadsOnce() throws Exception {
        set("pref_libs_key", 4);
        // A new loader starts unloaded. With option 4 and the patcher setting unset, loading makes
        // no patched copy.
        NativeLibLoader loader = new NativeLibLoader("gcastartup");
        assertFalse(loader.getLoaded());
        loader.ensureLoaded();
        assertTrue(loader.getLoaded());
        assertFalse(patched.exists());
        // Option 7's library is gone: a second load would fail, so none is made.
        hide("libgcastartup7.so");
        set("pref_libs_key", 7);
        loader.ensureLoaded();
        assertTrue(loader.getLoaded());
    }

    @Test
    public void failedLoadLeavesTheLoaderUnloaded() throws Exception {
        hide("libgcastartup7.so");
        set("pref_libs_key", 7);
        NativeLibLoader loader = new NativeLibLoader("gcastartup");
        // The call may throw or not; the test only requires that a failed load leaves getLoaded
        // false.
        try {
            loader.ensureLoaded();
        } catch (UnsatisfiedLinkError expected) {
        }
        assertFalse(loader.getLoaded());
    }

    @Test
    public void patcherWritesSettingsAndCurvesThenLoadsTheCopy() throws Exception {
        set("pref_enable_patcher_key", 1);
        set("pref_libs_key", 5);
        set("lib_sharpness_key", 1);
        set("lib_curve_key", 1);
        set("lib_gammacurve_key", 1);
        NativeLibLoader loader = new NativeLibLoader("gcastartup");
        loader.ensureLoaded();
        assertTrue(loader.getLoaded());
        // The copy is as long as option 5's library. Its sharpness bytes equal what
        // setSharpness(-1) returns in setValueRules, both curves are non-zero, and no toast is
        // shown.
        assertEquals(new File("target/native/libgcastartup5.so").length(), patched.length());
        assertEquals("E003271E", read(SHARPNESS, 4));
        assertFalse(read(TONE_2, 32).equals("0".repeat(64)));
        assertFalse(read(GAMMA_C, 32).equals("0".repeat(64)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingLibraryToastsAndLoadsTheFallback() throws Exception {
        set("pref_enable_patcher_key", 1);
        set("pref_libs_key", 7);
        hide("libgcastartup7.so");
        NativeLibLoader loader = new NativeLibLoader("gcastartup");
        loader.ensureLoaded();
        assertTrue(loader.getLoaded());
        // A missing option-7 file with the patcher on makes moveLibToDir report
        // FileNotFoundException in a toast, yet the loader still ends up loaded.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("moveLibToDir: FileNotFoundException"));
    }

    @Test
    public void auxModeBlockWithDnrL1EndsTheChain() throws Exception {
        set("pref_enable_patcher_key", 1);
        set("pref_aux_mode_key", 2);
        set("lib_sharpness_tele_key", 1251);
        set("lib_dnr_l1_tele_key", 2501);
        set("lib_luma_key", 1);
        new NativeLibLoader("gcastartup").ensureLoaded();
        // Aux mode 2 writes its tele sharpness and DNR L1 values and stops there, so lib_luma_key
        // is never applied and LUMA stays zero.
        assertEquals("0010281E", read(SHARPNESS, 4));
        assertEquals("00000000", read(LUMA, 4));
    }

    @Test
    public void blockWithoutDnrL1FallsThroughToPixelBinningAndDefaults() throws Exception {
        set("pref_enable_patcher_key", 1);
        set("pref_aux_mode_key", 3);
        set("lib_sharpness_wide_key", 1251);
        set("pref_pixel_binning_key", 1);
        set("lib_luma_48_key", 2501);
        set("lib_sharpness_key", 3751);
        new NativeLibLoader("gcastartup").ensureLoaded();
        // The defaults come last and win.
        assertEquals("00102B1E", read(SHARPNESS, 4));
        // Aux mode 3 sets only wide sharpness, so the pixel-binning luma value still reaches LUMA.
        assertEquals("00102A1E", read(LUMA, 4));
    }

    @Test
    public void setValueRules() {
        libPatcher patcher = new libPatcher();
        // setSharpness reports through its return string. With no copy yet it cannot write; the
        // same value twice gives "HEX is equal"; an unknown level gives "Key not found"; and -1
        // returns the stored bytes instead of writing.
        assertEquals("writeBytes: not patchedLib.exists()", patcher.setSharpness(1));
        assertEquals("OK", patcher.moveLibToDir("libgcastartup.so"));
        assertEquals("OK", patcher.setSharpness(1));
        assertEquals("HEX is equal", patcher.setSharpness(1));
        assertEquals("Key not found", patcher.setSharpness(12345));
        assertEquals("E003271E", patcher.setSharpness(-1));
        assertEquals("OK", patcher.setContrastFGamma(150));
        // setValue with -1 returns four bytes as hex, so two reads give the eight bytes at GAMMA
        // after setContrastFGamma(150).
        assertEquals("000000000000F83F", patcher.setValue(GAMMA, -1) + patcher.setValue(GAMMA + 4, -1));
    }

    static File gammaFile(String name, List<String> lines) throws Exception {
        // Creates the library folder under external storage before writing into it; the name gets
        // ".txt" added.
        FixBSG.CrtFolder(libPatcher.dirName);
        File file = new File(Environment.getExternalStorageDirectory(), libPatcher.dirName + name + ".txt");
        Files.write(file.toPath(), lines);
        return file;
    }

    static List<String> gammaLines(String toneValue) {
        // The file holds the gamma, the black point, twelve tone-map values (the last one being
        // toneValue), then 256 curve points: 0.5 followed by 1.0s.
        List<String> lines = new ArrayList<>(Arrays.asList("2.0", "0.5"));
        for (int i = 0; i < 12; i++) lines.add(i == 11 ? toneValue : "0.25");
        for (int i = 0; i < 256; i++) lines.add(i == 0 ? "0.5" : "1.0");
        return lines;
    }

    @Test
    public void customGammaFileIsWritten() throws Exception {
        new libPatcher().moveLibToDir("libgcastartup.so");
        gammaFile("mine", gammaLines("0.25"));
        // Returns true once the file is read and reports each part in a single toast.
        assertTrue(new libPatcher().loadCustomGamma("mine", false));
        assertEquals("mine\n\nGamma 2.0\nBlack point ok\nTone mapping ok\nGamma curve ok", ShadowToast.getTextOfLatestToast());
        // The black point, followed by the first tone value.
        assertEquals("000000000000E03F000000000000D03F", read(TONE - 8, 16));
        // The black point leaves the library's header alone.
        assertEquals("7F454C46", read(0, 4));
        // The curve comes after the gamma and so replaces it: 0.5, then 1.0.
        assertEquals("000000000000E03F000000000000F03F", read(GAMMA, 16));
    }

    @Test
    public void menuGammaWinsOverTheFileCurve() throws Exception {
        new libPatcher().moveLibToDir("libgcastartup.so");
        set("lib_gamma_key", 22);
        gammaFile("soft", gammaLines("0.25"));
        assertTrue(new libPatcher().loadCustomGamma("soft", false));
        assertEquals("soft\n\nGamma 2.2 *\nBlack point ok\nTone mapping ok\nGamma curve CUSTOM", ShadowToast.getTextOfLatestToast());
        byte[] data = new byte[8 * 256];
        try (RandomAccessFile file = new RandomAccessFile(patched, "r")) {
            file.seek(GAMMA);
            file.readFully(data);
        }
        // Each point must be at least the one before it (starting from 0) and at most 1, so the
        // curve rises within 0 to 1.
        ByteBuffer curve = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        double previous = 0;
        for (int i = 0; i < 256; i++) {
            double value = curve.getDouble(i * 8);
            assertTrue(value >= previous && value <= 1);
            previous = value;
        }
        // The file's curve starts at 0.5; the menu curve starts at its own first point.
        assertTrue(curve.getDouble(0) < 0.5);
    }

    @Test
    public void customGammaMinimalOnlyReports() throws Exception {
        new libPatcher().moveLibToDir("libgcastartup.so");
        gammaFile("mine", gammaLines("0.25"));
        // With minimal set to true, the file is still checked and reported, but the curve bytes at
        // GAMMA stay zero.
        assertTrue(new libPatcher().loadCustomGamma("mine", true));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Tone mapping ok"));
        assertEquals("0000000000000000", read(GAMMA, 8));
    }

    @Test
    public void customGammaErrorsAreReported() throws Exception {
        new libPatcher().moveLibToDir("libgcastartup.so");
        // A missing file returns false with a not-found toast. A file with a bad tone value still
        // returns true and reports the error in its part.
        assertFalse(new libPatcher().loadCustomGamma("absent", false));
        assertEquals("/GCam/onfire/Lib/absent.txt not found", ShadowToast.getTextOfLatestToast());
        gammaFile("bad", gammaLines("1.5"));
        assertTrue(new libPatcher().loadCustomGamma("bad", false));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Tone mapping has wrong value: 1.5\nTone mapping error"));
        // The bad tone map is not written: the copy ends with the black point in front of it.
        assertEquals(TONE, patched.length());
    }

    @Test
    public void graphsFollowTheCurveSettings() throws Exception {
        // Both setters fill static arrays that the next call overwrites, so clones keep the
        // baseline.
        new libPatcher().setGammaGraph();
        new libPatcher().setToneGraph();
        double[] flatGamma = libPatcher._GammaGraph.clone();
        double[] flatTone = libPatcher._ToneGraph.clone();
        set("lib_gamma_y1_key", 5);
        set("lib_darks_key", 5);
        new libPatcher().setGammaGraph();
        new libPatcher().setToneGraph();
        // Raising y1 lifts the gamma curve at index 5, and raising darks lifts the tone curve at
        // index 3.
        assertTrue(libPatcher._GammaGraph[5] > flatGamma[5]);
        assertTrue(libPatcher._ToneGraph[3] > flatTone[3]);
        // The 5th camera's y2 shapes its curve.
        set("pref_aux_mode_key", 5);
        // The baseline is taken after switching to aux mode 5, so only the y2 change is measured.
        // The first 30 points must also never decrease.
        new libPatcher().setGammaGraph();
        flatGamma = libPatcher._GammaGraph.clone();
        set("lib_gamma_y2_5th_key", 5);
        new libPatcher().setGammaGraph();
        assertTrue(libPatcher._GammaGraph[20] > flatGamma[20]);
        for (int i = 1; i < 30; i++) assertTrue(libPatcher._GammaGraph[i] >= libPatcher._GammaGraph[i - 1]);
    }

    @Test
    public void curveHelpers() {
        // 50% of a grid of 32 gives x 16. 40% gives 12.8, and y is 32 − 12.8 = 19.2, so y is
        // measured down from the top.
        PointF p = libPatcher.P2F(50, 40, 32);
        assertEquals(16, p.x, 1e-4);
        assertEquals(19.2, p.y, 1e-4);
        // Two points give null, while three give a list of the requested 16 points.
        assertNull(libPatcher.getCurve(Arrays.asList(new PointF(0, 0), new PointF(1, 1)), 0.7f, 8, 16));
        List<PointF> curve = libPatcher.getCurve(Arrays.asList(libPatcher.P2F(0, 0, 16), libPatcher.P2F(50, 0, 16), libPatcher.P2F(100, 0, 16)), 0.7f, 8, 16);
        assertEquals(16, curve.size());
        // Points at -4 and 40, outside the grid of 16, come back as the bounds 0.0 and 1.0.
        assertArrayEquals(new double[] {0.0, 1.0}, libPatcher.convertToDoubleArray(
                libPatcher.convertToDoubleList(Arrays.asList(new PointF(0, -4), new PointF(0, 40)), 16)), 0);
    }
}
