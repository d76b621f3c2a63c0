/*
 * Patches a private copy of a native library by overwriting bytes at fixed file offsets, driven by
 * menu settings and an optional text file. moveLibToDir copies the library into the app's files
 * directory as libpatched_jni.so; readBytes and writeBytes return early when that copy is absent,
 * so it has to exist before any setter can change it. Most setters go through setValue, which
 * turns an integer key into a 4-byte hex string via hashMap and writes it only when the current
 * bytes differ. The curve methods smooth two menu control points with getCurve, encode each double
 * as byte-reversed hex with doubleToHex and write it with writeBytes. loadCustomGamma merges a
 * gamma file with those menu curves, the menu values taking precedence.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.FixBSG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import overwhelmer.Menu;

/**
 * Each instance builds its own hashMap, while the two graph arrays are static and shared by all
 * instances.
 */
public class libPatcher {
	
	/**
	 * 126 * 256 = 32256 bytes, used both as the BufferedInputStream size in moveLibToDir and as
	 * the copy chunk in streamToFile.
	 */
	private static final int FILE_WRITE_BUFFER_SIZE = 126 * 256;
    /**
     * Filled by setGammaGraph with the 30 values of getGammaCurve; _ToneGraph below gets the 14
     * values of getToneCurve from setToneGraph, and both sizes match those curves exactly.
     */
    public static double[] _GammaGraph = new double[30];
	public static double[] _ToneGraph = new double[14];
	
	/**
	 * Relative to the external storage root; loadCustomGamma looks for <name>.txt here after
	 * calling FixBSG.CrtFolder with it.
	 */
	public static String dirName = "/GCam/onfire/Lib/";
	private String gammaName = "gamma.txt";
	private String toneName = "tone.txt";
	private String libName = "libpatched_jni.so";
	/**
	 * Gates the diagnostic toasts in readBytes and setValue; writeBytes reports only through its
	 * return string.
	 */
	private boolean showToast = false;
	
	/**
	 * Byte offsets into libpatched_jni.so. Setters pass them to setValue, which writes 4 bytes, or
	 * to writeBytes, which writes half as many bytes as it gets hex digits. _ContrastFGamma,
	 * _ContrastL2 and _Gamma hold the same offset, so a write through any of them changes the
	 * bytes the others point at.
	 */
	private long
	_Sharpness = 18513988,
	_SkyDarken = 18551844,
	_SkyDarkenDenoise = 18551048,
	_Luma = 18514016,
	_Spat = 18514044,
	_Chroma = 18514072,
	_Contrast = 18514100,
	_ContrastFGamma = 1270356,
	_Saturation = 18514128,
	_Saturation2 = 19592376,
	_LumaL1 = 18525952,	      
	_LumaL2 = 18525980,
	_LumaL3 = 18526008,
	_LumaL4 = 18526036,
	_SpatL1 = 18526072,
	_SpatL2 = 18526100,
	_SpatL3 = 18526128,
	_SpatL4 = 18526156,
	_ChromaL1 = 18526192,
	_ChromaL2 = 18526220,
	_ChromaL3 = 18526248,
	_ChromaL4 = 18526284,
	_ISO = 1286136,
	_ContrastL1 = 1268596,
	_ContrastL2 = 1270356,
	_Gamma = 1270356,
	_Processing = 18514156,
	_DNR = 17783300,
    _Tone = 126724881,
    _ToneFull = 1270868,
	_DNRL1 = 17783136,
    _Smoothing1 = 19706492,
	_Smoothing2 = 17527808,
	_AWBTune = 14470628,
	_hlt = 19589844,
	_HDRlightness = 19386496,
	_HDReffect = 19386580,
	_HDRrangePLUS = 19633080,
    _HDRrangeMINUS = 19633092,
	_Hue = 19590284;

	// The black point sits just before the tone map, as its line does in a gamma file.
	private long _Black = _Tone - 8;

	/**
	 * Seven offsets 16 bytes apart; setToneCurve writes one pair of doubles (16 bytes) at each, so
	 * the 14 tone values land back to back.
	 */
	private long[] _Tone_2 = {10413632, 10413648, 10413664, 10413680, 10413696, 10413712, 10413728};
	/**
	 * Fifteen offsets 16 bytes apart, one per pair of the 30 gamma values that setGammaCurve
	 * writes.
	 */
	private long[] _GammaC = {10413768, 10413784, 10413800, 10413816, 10413832, 10413848, 10413864, 10413880,
			10413896, 10413912, 10413928, 10413944, 10413960, 10413976, 10413992};

    private final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

	private void LogE(String s){
		Log.e("OverwhelmerLog", s);
	}

	/**
	 * %X of a Byte prints its unsigned digits, so -1 gives "FF", but 1 to 15 give a single digit
	 * (5 gives "5"); only zero is padded to two digits.
	 */
	private String byteToHex(byte value){
		if (value == 0){
			return "00";
		} else {
			return String.format("%X", value);
		}
	}

    /**
     * Always two uppercase digits per byte in file order, e.g. bytes 0x0A and 0xFF give "0AFF";
     * this is the form readBytes returns and setValue compares against.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking turns a negative byte into 0..255 so the shift picks the right high digit:
            // -1 becomes 255, giving "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Unboxes in order; null in gives null out and an empty list gives an empty array.
     */
    public static double[] convertToDoubleArray(List<Double> values) {
		if (values == null) return null;
		double[] vD = new double[values.size()];
		for (int i = 0; i < vD.length; i++) {
			vD[i] = values.get(i);
		}
		return vD;
    }

	/**
	 * Keeps only y, divided by denominator and clamped into [0,1]: with denominator 32, y 16 gives
	 * 0.5 and y 40 gives 1.0. An empty list gives null rather than an empty list.
	 */
	public static List<Double> convertToDoubleList(List<PointF> Points, float denominator) {
		if (Points.size() == 0) return null;
		List<Double> vD = new ArrayList<Double>();
		for (int i = 0; i < Points.size(); i++) {
			vD.add((double)Math.min(1, Math.max(0, Points.get(i).y /  denominator)));
		}
		return vD;
    }
	
    /**
     * Encodes the IEEE 754 bits of doub as hex with the byte order reversed, the form writeBytes
     * gets for one 8-byte double. E.g. 0.5 has bits 3FE0000000000000, which becomes
     * "000000000000E03F".
     */
    private String doubleToHex(double doub) {
		// Zero, and negative zero too since it compares equal, is handled apart because %X of 0
		// prints a single "0" rather than 16 digits.
		if (doub == 0) return "0000000000000000";
		long longBits = Double.doubleToLongBits(doub);
		String Hex = String.format("%X", longBits);
		return reverseHex(Hex);

    }

    /**
     * The 4-byte counterpart of doubleToHex: 1.0f has bits 3F800000 and becomes "0000803F".
     */
    private String floatToHex(float flo) {
		if (flo == 0) return "00000000";
		int intBits = Float.floatToIntBits(flo);
		String Hex = String.format("%X", intBits);
		return reverseHex(Hex);
    }

	/**
	 * Smooths points into a curve sampled at whole x steps from the first point up to just below
	 * maxPoints, then pads it to at least maxPoints entries. Fewer than three points give null.
	 */
	public static List<PointF> getCurve(List<PointF> points, float tension, int numOfSegments, float maxPoints) {

		if (points.size() < 3) return null;

		if (numOfSegments < 1) numOfSegments = 1;
		// tension is clamped to [0,1] and then mapped to a cut ratio in [0.05, 0.45]; the 0.7 used
		// in this class gives 0.05 + 0.28 = 0.33.
		tension = Math.max(0, Math.min(1, tension));
		tension = 0.05f + tension * 0.4f;

		List<PointF> totalPoints = new ArrayList<PointF>();
		totalPoints.addAll(points);

		// Each getList pass turns n points into 2n - 2, so eight passes on four points give 6, 10,
		// 18, 34, 66, 130, 258 and finally 514 points.
		for (int t = 0; t < numOfSegments; t++) {
			totalPoints = getList(totalPoints, tension);
		}

		List<PointF> newPoints = new ArrayList<PointF>();
		newPoints.add(totalPoints.get(0));
		PointF finalp = totalPoints.get(totalPoints.size() - 1);
		float lastx = totalPoints.get(0).x;
		float lasty = totalPoints.get(0).y;

		// Resamples at whole x values. A point less than one unit past the last emitted x is
		// dropped; otherwise y is interpolated at floor(x) on the line from the last emitted
		// point, and since floor(x) + 1 > x that point is dropped on the next turn. E.g. last
		// (0,0) and next (1.3, 2.6) give slope 2 and emit (1, 2).
		while (totalPoints.size() > 0) {
			PointF CurPoint = totalPoints.get(0);
			// In getGammaCurve and getToneCurve the final point has x equal to maxPoints, so this
			// stop keeps it out of the sampled part.
			if (CurPoint.x >= maxPoints) break;
			if (CurPoint.x < lastx + 1) {
				totalPoints.remove(0);
				continue;
			}
			float slope = (CurPoint.y - lasty) / (CurPoint.x - lastx);
			float nextx = (float)Math.floor(CurPoint.x);
			lasty = lasty + (nextx - lastx) * slope;
			newPoints.add(new PointF(nextx, lasty));
			lastx = nextx;
		}
		// Pads with the final point so a short result still reaches maxPoints entries; the callers
		// then trim to their own sizes.
		while (newPoints.size() < (int)maxPoints) {
			newPoints.add(finalp);
		}

		// Spreads any gap between the last entry and the final point over the entries, entry i
		// gaining stepy * i. After padding the last entry is the final point itself, so stepy is 0
		// and nothing changes.
		float stepy = (finalp.y - newPoints.get(newPoints.size() - 1).y) / (maxPoints - 1);
		for (int i = 0; i < newPoints.size(); i++) {
			float x = newPoints.get(i).x;
			float y = newPoints.get(i).y + stepy * i;
			newPoints.set(i, new PointF(x, y));
		}
		
		return newPoints;

	}



    /**
     * Builds the 256 doubles of the full gamma curve as one hex string: a power curve i^(1/g)
     * scaled so i = 255 maps to 1, plus the menu curve from getGammaCurve, where g is the menu
     * gamma factor. Returns "" when minimal or when g is 0, which callers read as "no curve".
     */
    private String getCurveGamma_string(boolean minimal){
    	if (minimal) return "";
    	
    	double gF_exp = getGammaFactor_exp(minimal);
    	if (gF_exp == 0) return "";
    	
    	String Hex = "";
    	double value = 0;
    	String s = "";
    	double [] gC = getGammaCurve();
    	
    	for(int i = 0; i < 256; i++) {
    		double cF = Math.pow(255.0, 1.0 / gF_exp);
    		// i * 30 / 256 in integer arithmetic spreads the 256 positions over the 30 curve
    		// values, about 8.5 each: i = 0..8 use gC[0] and i = 255 uses gC[29].
    		double x = Math.pow(i, 1.0 / gF_exp) / cF + gC[i * gC.length / 256];
    	    // The value is clamped to [0,1] and only ever rises, so the written curve never
    	    // decreases even where the sum dips.
    	    value = Math.max(value, Math.min(1, Math.max(0, x)));
			s = s + Double.toString(value) + "\n"; 
			Hex += doubleToHex(value); 
    	}
    	writeToFile("Gamma.log", s);
    	// 256 values at 16 digits each make 4096; any encoded value of another length drops the
    	// whole curve.
    	if (Hex.length() != 16*256 ) return "";
    	return Hex;
    }

    /**
     * Gives the 14 tone values of getToneCurve as 224 hex digits, or "" when minimal or when
     * lib_curve_new_key is 0. loadCustomGamma treats a 224-digit result as a tone curve that
     * replaces the file's black point and tone map.
     */
    private String getCurveTone_string(boolean minimal){
    	if (minimal) return "";
    	if (FixBSG.MenuValue("lib_curve_new_key") == 0) return "";
    	double gC[] = getToneCurve();
    	if (gC[0] < 0) return "";
    	String Hex = "";
    	for(int i = 0; i < 14; i++) {
			Hex += doubleToHex(gC[i]); 
    	}
    	if (Hex.length() != 16*14 ) return "";
    	return Hex;
    }

    /**
     * Maps x from 0..100 to 0..denominator and lifts y above the diagonal: with denominator 32, d
     * = 0.32, so P2F(50, 10, 32) gives (16, 0.32 * 52.5) = (16, 16.8). A y of 0 keeps the point on
     * the diagonal.
     */
    public static PointF P2F(float x, float y, float denominator) {
		float d = denominator / 100;
        return new PointF(x * d, d * (0.25f * y + x));
    }

    /**
     * Builds the 30-value gamma curve from two control points read for the current camera mode:
     * pref_aux_mode_key values 2 to 5 pick their own keys, otherwise pixel binning picks the _48
     * keys, otherwise the plain keys come through Menu.getFloatValue. The end points (0,0) and
     * (100,0) become (0,0) and (32,32), so the curve runs along the diagonal.
     */
    private double[] getGammaCurve() {
    	int mode = FixBSG.MenuValue("pref_aux_mode_key");
    	float x1, y1, x2, y2;
		if (mode == 2) { // tele
			x1 = FixBSG.MenuValueFloat("lib_gamma_x1_tele_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_gamma_x2_tele_key") / 1000;
			// x1 is scaled into the lower half of 0..100 and x2 into the upper half: a setting of
			// 500 gives x1 = 25 and x2 = 75, a setting of 1000 gives 50 and 100.
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			// y2 weighs 1.5 times as much as y1, 4.5 against 3 per unit of the setting.
			y1 = FixBSG.MenuValueFloat("lib_gamma_y1_tele_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_gamma_y2_tele_key") * 3 * 1.5f;
		} else if (mode == 3) { // wide
			x1 = FixBSG.MenuValueFloat("lib_gamma_x1_wide_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_gamma_x2_wide_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_gamma_y1_wide_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_gamma_y2_wide_key") * 3 * 1.5f;
		} else if (mode == 4) { // 4th
			x1 = FixBSG.MenuValueFloat("lib_gamma_x1_4th_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_gamma_x2_4th_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_gamma_y1_4th_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_gamma_y2_4th_key") * 3 * 1.5f;
		} else if (mode == 5) { // 5th
			x1 = FixBSG.MenuValueFloat("lib_gamma_x1_5th_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_gamma_x2_5th_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_gamma_y1_5th_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_gamma_y2_5th_key") * 3 * 1.5f;
		} else if (FixBSG.MenuValue("pref_pixel_binning_key") != 0) {
			x1 = FixBSG.MenuValueFloat("lib_gamma_x1_48_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_gamma_x2_48_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_gamma_y1_48_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_gamma_y2_48_key") * 3 * 1.5f;
		} else {
			x1 = Menu.getFloatValue("lib_gamma_x1_key") / 1000;
			x2 = Menu.getFloatValue("lib_gamma_x2_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = Menu.getFloatValue("lib_gamma_y1_key") * 3 ;
			y2 = Menu.getFloatValue("lib_gamma_y2_key") * 3 * 1.5f;
		}
        List<PointF> Points = new ArrayList<PointF>();
        Points.add(P2F(0, 0, 32));
        Points.add(P2F(x1, y1, 32));
        Points.add(P2F(x2, y2, 32));
        Points.add(P2F(100, 0, 32));
        // Eight subdivision passes at ratio 0.33, resampled to 32 whole steps.
        List<PointF> newList = getCurve(Points, 0.7f, 8, 32);
		// Dividing by 32 maps the diagonal to 0..1, so each value is its input position plus the
		// lift from the control points, clamped to [0,1].
		List<Double> v = convertToDoubleList(newList, 32);
        while (v.size() < 32) v.add(1.0);
        while (v.size() > 31) v.remove(v.size() - 1);
		// The two size loops fix the list at 31 entries, padding with 1.0 if short; dropping the
		// first, the origin, leaves 30 values, matching _GammaGraph and the 15 pairs in
		// setGammaCurve.
		v.remove(0);
		return convertToDoubleArray(v);
	}

	/**
	 * The menu integer divided by 10, so 22 gives 2.2; 0 gives 0, which callers take as "no menu
	 * gamma". minimal is not used.
	 */
	private double getGammaFactor_exp(boolean minimal) {
		return FixBSG.MenuValue("lib_gamma_key")/10.0;
	}

	/**
	 * One corner-cutting pass: each segment p0 to p1 gets points at ratio and 1 - ratio along it,
	 * the cut point next to either end of the whole list is left out, and both ends are kept, so
	 * the curve still starts and ends at the original points. Four points give 1 + 1 + 2 + 1 + 1 =
	 * 6. Needs at least two points.
	 */
	private static List<PointF> getList(List<PointF> points, float ratio) {
		List<PointF> newPoints = new ArrayList<PointF>();
		newPoints.add(points.get(0));
		for (int i = 0; i < points.size() - 1; i++) {
			PointF p0 = points.get(i);
			PointF p1 = points.get(i + 1);
			float newx1 = (p1.x - p0.x) * ratio + p0.x;
			float newy1 = (p1.y - p0.y) * ratio + p0.y;
			PointF pN1 = new PointF(newx1, newy1);
			float newx2 = p0.x + (p1.x - p0.x) * (1 - ratio);
			float newy2 = p0.y + (p1.y - p0.y) * (1 - ratio);
			PointF pN2 = new PointF(newx2, newy2);
			if (i > 0) newPoints.add(pN1);
			if (i < points.size() - 2) newPoints.add(pN2);
		}
		newPoints.add(points.get(points.size() - 1));
		return newPoints;
	}

    /**
     * Built like getGammaCurve, but with scale 16 and the darks and whites keys for the current
     * mode.
     */
    private double[] getToneCurve() {
    	int mode = FixBSG.MenuValue("pref_aux_mode_key");
    	float x1, y1, x2, y2;
    	if (mode == 2) { // tele
			x1 = FixBSG.MenuValueFloat("lib_pdarks_tele_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_pwhites_tele_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_darks_tele_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_whites_tele_key") * 3 * 1.5f;
		} else if (mode == 3) { // wide
			x1 = FixBSG.MenuValueFloat("lib_pdarks_wide_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_pwhites_wide_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_darks_wide_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_whites_wide_key") * 3 * 1.5f;
		} else if (mode == 4) { // 4th
			x1 = FixBSG.MenuValueFloat("lib_pdarks_4th_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_pwhites_4th_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_darks_4th_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_whites_4th_key") * 3 * 1.5f;
		} else if (mode == 5) { // 5th
			x1 = FixBSG.MenuValueFloat("lib_pdarks_5th_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_pwhites_5th_key") / 1000;
			x1 = x1 * 50 ;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_darks_5th_key") * 3 ;
			y2 = FixBSG.MenuValueFloat("lib_whites_5th_key") * 3 * 1.5f;
		} else if (FixBSG.MenuValue("pref_pixel_binning_key") != 0) {
			x1 = FixBSG.MenuValueFloat("lib_pdarks_48_key") / 1000;
			x2 = FixBSG.MenuValueFloat("lib_pwhites_48_key") / 1000;
			x1 = x1 * 50;
			x2 = x2 * 50 + 50;
			y1 = FixBSG.MenuValueFloat("lib_darks_48_key") * 3;
			y2 = FixBSG.MenuValueFloat("lib_whites_48_key") * 3 * 1.5f;
		} else {
			x1 = Menu.getFloatValue("lib_pdarks_key") / 1000;
			x2 = Menu.getFloatValue("lib_pwhites_key") / 1000;
			x1 = x1 * 50;
			x2 = x2 * 50 + 50;
			y1 = Menu.getFloatValue("lib_darks_key") * 3;
			y2 = Menu.getFloatValue("lib_whites_key") * 3 * 1.5f;
		}
        List<PointF> Points = new ArrayList<PointF>();
        Points.add(P2F(0, 0, 16));
        Points.add(P2F(x1, y1, 16));
        Points.add(P2F(x2, y2, 16));
        Points.add(P2F(100, 0, 16));
        List<PointF> newList = getCurve(Points, 0.7f, 8, 16);
		List<Double> v = convertToDoubleList(newList, 16);
        while (v.size() < 16) v.add(1.0);
        while (v.size() > 15) v.remove(v.size() - 1);
		// The lists are fixed at 15 entries and the origin dropped, leaving the 14 values that
		// setToneCurve writes as seven pairs and getCurveTone_string as 224 hex digits.
		v.remove(0);
		return convertToDoubleArray(v);
	}

	/**
	 * Two hex digits per byte, upper or lower case: "0cA8" gives 0x0C and 0xA8. Reads s in pairs,
	 * so it needs an even length; writeBytes checks the length against the even dataLength its
	 * callers pass before calling this.
	 */
	private byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] d = new byte[len / 2];
		for (int i = 0; i < len; i += 2){
			d[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
		}
		return d;
	}
	
    /**
     * Returns dataLength bytes at offset in the patched copy as uppercase hex, or "" when the
     * files dir, the copy or the read fails; setValue compares the result with a hashMap entry.
     */
    private String readBytes(long offset, int dataLength){
        Context appContext = FixBSG.getAppContext();
		File appFilesDir = appContext.getFilesDir();
		if (appFilesDir == null){ if (showToast) Toast.makeText(appContext, "appContext.getFilesDir() == null", Toast.LENGTH_LONG).show(); return ""; }
		File patchedLib = new File(appFilesDir, libName);
		if (!patchedLib.exists()) {if (showToast) Toast.makeText(appContext, "not patchedLib.exists()", Toast.LENGTH_LONG).show(); return "";}
		RandomAccessFile libFile = null;
		try { libFile = new RandomAccessFile(patchedLib, "r");
		} catch (FileNotFoundException ffe) { if (showToast) Toast.makeText(appContext, "readBytes: FileNotFoundException", Toast.LENGTH_LONG).show(); return ""; }
		// A read that stops at the end of the file leaves the remaining bytes zero, so they show
		// up as "00" pairs.
		byte data[] = new byte[dataLength];
		try { libFile.seek(offset); libFile.read(data); libFile.close();
        } catch (IOException ie) { if (showToast) Toast.makeText(appContext, "readBytes: IOException", Toast.LENGTH_LONG).show(); return ""; }
        String s = bytesToHex(data);
		if (showToast) Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
		return s;
    }

    /**
     * Reverses the order of two-character pairs, turning big-endian hex into little-endian:
     * "3F800000" becomes "0000803F". With an odd length the last character is not copied.
     */
    private String reverseHex(String s) {
        char[] c = new char[(s.length()/2)*2];
        for (int i = 0; i < s.length()/2; i++) {
            c[(s.length()/2 - i - 1)*2] = s.charAt(i*2);
            c[(s.length()/2 - i - 1)*2 + 1] = s.charAt(i*2 + 1);
        }
        return new String(c);
    }

	/**
	 * Copies is into outFile, replacing any earlier content, and closes both streams; it returns
	 * true or throws, never false.
	 */
	private boolean streamToFile(final InputStream is, final File outFile) throws IOException {
		final byte buf[] = new byte[FILE_WRITE_BUFFER_SIZE];
		int len;
		final OutputStream outStream = new FileOutputStream(outFile, false);
		while ((len = is.read(buf)) > 0) {
			outStream.write(buf, 0, len);
		}
		outStream.close();
        is.close();
		return true;
	}
	
    /**
     * dataLength counts hex digits, so 8 writes 4 bytes, 16 one double, 32 a pair of doubles and
     * 16*256 the whole gamma curve. Returns "OK" or a message; the copy must already exist and be
     * writable, as moveLibToDir leaves it.
     */
    private String writeBytes(long offset, String strData, Integer dataLength){
		if (strData.length() != dataLength) return (strData + "HEX has wrong length");
		Context appContext = FixBSG.getAppContext();
		File appFilesDir = appContext.getFilesDir();
		if (appFilesDir == null) return "writeBytes: appContext.getFilesDir() == null";
		File patchedLib = new File(appFilesDir, libName);
		if (!patchedLib.exists()) return "writeBytes: not patchedLib.exists()";
		if (!patchedLib.canWrite()) return "writeBytes: readonly";
		byte data[] = hexStringToByteArray(strData);
		RandomAccessFile libFile = null;
		// "rws" makes each write reach storage, content and metadata, before write returns.
		try { libFile = new RandomAccessFile(patchedLib, "rws");
        } catch (FileNotFoundException ffe) { return "writeBytes: FileNotFoundException: " + ffe.toString(); }
		try { libFile.seek(offset); libFile.write(data); libFile.close();
		} catch (IOException ie) {return "writeBytes: IOException: " + ie.toString(); }
		return "OK";
    }

	/**
	 * Applies gamma settings from <name>.txt in dirName, the name coming from givenName or else
	 * the file_gamma_key preference. The file may hold, in order, a gamma factor above 1, a black
	 * point, 12 tone-map values and 256 gamma-curve values, and which of these are present is
	 * worked out from the line count alone. Menu gamma, the menu tone curve and the menu gamma
	 * curve replace the matching file sections. Returns false only when the file is missing or
	 * unreadable; minimal skips every write.
	 */
	public boolean loadCustomGamma(String givenName, boolean minimal) {
        Context appContext = FixBSG.getAppContext();
		String gammaName = "";
        String mess = "";
		if (givenName == null) {
				gammaName = Menu.getStringPreference("file_gamma_key");
		} else {
			gammaName = givenName;
		}
		// With no file name only menu values are written. The scalar gamma and the gamma curve
		// both start at _Gamma, so when both are written the curve, written second, replaces the
		// scalar's bytes.
		if ((gammaName == null) || (gammaName == "")) {
			if (minimal) return true;
			double gF_exp = getGammaFactor_exp(minimal);
			if (gF_exp > 0) {
				String Hex = doubleToHex(1.0 / gF_exp);
				writeBytes(_Gamma, Hex, 16);
			}
			String CurveHex = getCurveGamma_string(minimal);
			if (CurveHex != "") writeBytes(_Gamma, CurveHex, 16*256);
			CurveHex = getCurveTone_string(minimal);
			if (CurveHex != "") writeBytes(_ToneFull, CurveHex, 16*14);
			return true;
		} else {
            mess = gammaName + "\n\n";
        }
          
		String fileName = gammaName + ".txt";
		try {
			FixBSG.CrtFolder(dirName);
			// A missing file sets a message and returns false; the finally block still shows that
			// message.
			final File file = new File(Environment.getExternalStorageDirectory(), dirName + fileName);
			if (!file.exists()) {
				mess = dirName + fileName + " not found";
				return false;
			}
			List<String> linelist;
			String[] Lines;
			try {
				String content = new String(Files.readAllBytes(Paths.get(file.getAbsolutePath()))).replaceAll("(?:/\\*(?:[^*]|(?:\\*+[^*/]))*\\*+/)|(?://.*)", "");
				linelist = new ArrayList<String>(Arrays.asList(content.split("[\\r\\n]+")));
				linelist.removeAll(Arrays.asList("", null));
				for (int i = 0; i < linelist.size(); i++) {
					if (linelist.get(i).trim().startsWith("//")) {
						linelist.remove(i);
						i--;
					}
				}
				Lines = linelist.toArray(new String[linelist.size()]);
			} catch (Exception e) {
                mess += ("loadCustomGamma: " + e.toString());
                return false;
			}
			// Worked counts: gamma, black, 12 tone and 256 curve lines make 270, which is 269
			// after the gamma line, so black is present, and then 268, so both tone map and curve
			// are present. 14 lines starting with a gamma give 13, so black, then 12, so tone map.
			// 256 lines whose first value is 1 or less give a curve only.
			Integer Y = Lines.length;
			boolean x = false;
			try {
					// A first value above 1.0 is taken as the gamma factor and not counted; a
					// value of 1.0 or less stays and counts as data.
					double gammaFactor = Double.parseDouble(Lines[0]);
					if (gammaFactor > 1.0) {
						x = true;
						Y--;
					}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) { // It's not a number, or there is no line
				Y--;
			} 
			boolean gammaWritten = x;
			// After the gamma line, counts of 1, 13, 257 and 269 mean a black point line comes
			// next.
			if ((Y == 1) || (Y == 13) || (Y == 269) || (Y == 257)) {
				x = true; // tone map & black
			} else {
				x = false;
			}
			boolean blackWritten = x;
			if (blackWritten) {
				Y--;
			}
			// Without the black line, 12 or 268 remaining mean a 12-value tone map follows.
			if ((Y == 12) || (Y == 268)) {
				x = true; // tone map
			} else {
				x = false;
			}
			boolean toneMapWritten =  x;
			// 256 or 268 remaining mean the last 256 lines are a gamma curve.
			if ((Y == 256) || (Y == 268)) {
				x = true; // gammaCurve
			} else {
				x = false;
			}
			boolean gammaCurveWritten =  x;
			String gammaTXT = "";
			String blackTXT = "";
			String toneMapTXT = "";
			String gammaCurveTXT = "";
			double gF_exp = getGammaFactor_exp(minimal);
			// A menu gamma factor wins over the file's; the file's gamma line is still removed so
			// that the next section starts at index 0 of linelist.
			if (gF_exp > 0) {
				mess += ( "Gamma " + String.valueOf(gF_exp) + " *\n");
				gammaTXT = doubleToHex(1.0 / gF_exp);
				if (gammaWritten) {
					linelist.remove(0);
				}
				gammaWritten = false;
			}
			if (gammaWritten) {
				// The file holds the factor and the library gets its reciprocal, so 2.2 is written
				// as about 0.4545.
				gammaTXT = doubleToHex(1.0 / Double.parseDouble(Lines[0].trim()));
				mess +=  ("Gamma " + Lines[0].trim() + "\n");
				linelist.remove(0);
			}
			// A full 14-value menu tone curve replaces both the black point and the 12-value tone
			// map from the file; their lines are removed so that the gamma curve count below stays
			// right.
			String toneMap_str = getCurveTone_string(minimal);
			if (toneMap_str.length() == 16*14) {
				mess +=  ("Tone curve CUSTOM\n");
				if (blackWritten) {
					linelist.remove(0);
				}
				if (toneMapWritten) {
					for (int i = 0; i < 12; i++) {
						linelist.remove(0);
					}
				}
				blackWritten = false;
				toneMapWritten = false;
			}
			// Only a number in [0,1] is encoded; anything else adds a message and leaves blackTXT
			// empty, so no black point is written.
			if (blackWritten) {
				try {
					double blackD = Double.parseDouble(linelist.get(0).trim());
					linelist.remove(0);
					if ((blackD >= 0) && (blackD <= 1)) {
						blackTXT = doubleToHex(blackD);
						mess +=  ("Black point ok\n");
					} else {
						mess +=  ("Black point has wrong value\n");
					}
				} catch (NumberFormatException e) { // It's not a number
					mess +=  ("Black point has wrong value\n");
				} 
			}
			// All 12 values must be numbers in [0,1]; the first bad one clears the partial hex and
			// stops, so either all 192 digits are written or none.
			if (toneMapWritten) {
				for (int i = 0; i < 12; i++) {
					String s = linelist.get(i).trim();
					double tmD = 0;
					try {
						tmD = Double.parseDouble(s);
						if ((tmD < 0) || (tmD > 1)) {
							toneMapTXT = "";
							mess +=  ("Tone mapping has wrong value: " + s + "\n");
							break;
						}
					} catch (NumberFormatException e) { // It's not a number
						toneMapTXT = "";
						mess +=  ("Tone mapping has wrong value: " + s + "\n");
						break;
					} 
					toneMapTXT += doubleToHex(tmD);
				}
				// The 12 lines are dropped whether or not they parsed, leaving only the gamma
				// curve lines in linelist.
				for (int i = 0; i < 12; i++) {
					linelist.remove(0);
				}
				if (toneMapTXT.length() == 16*12) {
					mess +=  ("Tone mapping ok\n");
				} else {
					mess +=  ("Tone mapping error\n");
				}
			}
			// A menu gamma curve, which is non-empty only when a menu gamma factor is set,
			// replaces the file's curve.
			gammaCurveTXT = getCurveGamma_string(minimal);
			if (gammaCurveTXT.length() == 16*256) {
				mess +=  ("Gamma curve CUSTOM\n");
				gammaCurveWritten = false;
			} else {
				gammaCurveTXT = "";
			}
			// The file curve is used only when exactly 256 lines remain, each a number in [0,1];
			// one bad value discards the whole curve.
			if (gammaCurveWritten) {
				Integer gCsize = linelist.size();
				if (gCsize == 256) {
					for (int i = 0; i < 256; i++) {
						String s = linelist.get(i).trim();
						double gD = 0;
						try {
							gD = Double.parseDouble(s);
							if ((gD < 0) || (gD > 1)) {
								gammaCurveTXT = "";
								mess +=  ("Gamma curve has wrong value: " + s + "\n");
								break;
							}
						} catch (NumberFormatException e) { // It's not a number
							gammaCurveTXT = "";
							mess +=  ("Gamma curve has wrong value: " + s + "\n");
							break;
						} 
						gammaCurveTXT += doubleToHex(gD);
					}
					if (gammaCurveTXT.length() == 16*256) {
						mess +=  ("Gamma curve ok\n");
					} else {
						mess +=  ("Gamma curve error\n");
					}
				} else {
					mess +=  ("Gamma curve has wrong size: " + gCsize.toString() + "\n");
				}
			}

            // Writes happen only after all parsing, and only for sections whose hex has the exact
            // expected length: the 8-byte gamma, the black point at _Tone - 8, the 14-value tone
            // curve at _ToneFull, the 12-value tone map at _Tone and the 256-value curve at
            // _Gamma, in that order.
            if (!minimal) {
				if (gammaTXT.length() == 16) {
					writeBytes(_Gamma, gammaTXT, 16);
				}
				if (blackTXT.length() == 16) {
                    writeBytes(_Black, blackTXT, 16);
                }
                String mm = "OK";
                if (toneMap_str.length() == 16*14) {
                    mm = writeBytes(_ToneFull, toneMap_str, 16*14);
                }
				if (toneMapTXT.length() == 16*12) {
					writeBytes(_Tone, toneMapTXT, 16*12);
				}
				if (gammaCurveTXT.length() == 16*256) {
					writeBytes(_Gamma, gammaCurveTXT, 16*256);
				}
			}
			return true;
		} finally {
            // Runs on every exit, including the missing-file and read-error returns, so any
            // collected messages always reach a toast.
            mess = mess.trim(); if (mess != "") Toast.makeText(appContext, mess, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the files-dir copy with the library named libFileName under nativeLibraryDir. Any
     * existing copy is deleted first, and if that fails nothing is copied.
     */
    public String moveLibToDir(String libFileName) {
        Context appContext = FixBSG.getAppContext();
        File appFilesDir = appContext.getFilesDir();
        if (appFilesDir == null) return "getFilesDir not found";

		// Always the same name as libName, the file readBytes and writeBytes open.
		File patchedLib = new File(appFilesDir, "libpatched_jni.so");
		if (patchedLib.exists()) {
			if (!patchedLib.delete()) return "Error deleting patched lib";
		}

		String CopyFrom = appContext.getApplicationInfo().nativeLibraryDir + "/" + libFileName;
		File SrcLib = new File(CopyFrom);

        try {
			// A source that cannot be opened reports its full path under nativeLibraryDir.
			InputStream libInput = new BufferedInputStream(new FileInputStream(SrcLib), FILE_WRITE_BUFFER_SIZE);
			boolean streamed = streamToFile(libInput, patchedLib);
			if (!streamed) return "streamToFile error"; 
        } catch (FileNotFoundException e) {
            return "moveLibToDir: FileNotFoundException " + CopyFrom;
        } catch (IOException e) {
            return "moveLibToDir: IOException";
        }
        return "OK";
    }

	/**
	 * Like the other one-line setters, passes a hashMap key to setValue at its own offset; a
	 * negative value reads the current 4 bytes instead.
	 */
	public String setAWB(Integer value) {
		return setValue(_AWBTune, value);
	}

	public String setChroma(Integer value) {
		return setValue(_Chroma, value);
	}

	public String setChromaL1(Integer value) {
		return setValue(_ChromaL1, value);
	}

	public String setChromaL2(Integer value) {
		return setValue(_ChromaL2, value);
	}

	public String setChromaL3(Integer value) {
		return setValue(_ChromaL3, value);
	}

	public String setChromaL4(Integer value) {
		return setValue(_ChromaL4, value);
	}

	public String setContrast(Integer value) {
		return setValue(_Contrast, value);
	}

    /**
     * The percentage becomes one double, e.g. 150 gives 1.5, written as 8 bytes without going
     * through hashMap.
     */
    public String setContrastFGamma(Integer value) {
        String Hex = doubleToHex(value / 100.0);
        return writeBytes(_ContrastFGamma, Hex, 16);
    }

	public String setDNR(Integer value) {
		return setValue(_DNR, value);
	}
	
	public String setDNRL1(Integer value) {
		return setValue(_DNRL1, value);
	}
	
	/**
	 * Writes a 4-byte hashMap entry at _Gamma, the offset that loadCustomGamma fills with 8-byte
	 * doubles.
	 */
	public String setGamma(Integer value) {
		return setValue(_Gamma, value);
	}
	
	/**
	 * Writes the 30 values of getGammaCurve as 15 pairs of doubles at _GammaC, but only when the
	 * enable key for the current mode is nonzero; the mode is chosen as in getGammaCurve.
	 */
	public void setGammaCurve() {
		int mode = FixBSG.MenuValue("pref_aux_mode_key");
		if (mode == 2) { // tele
			if (FixBSG.MenuValue("lib_gammacurve_tele_key") == 0) return;
		} else if (mode == 3) { // wide
			if (FixBSG.MenuValue("lib_gammacurve_wide_key") == 0) return;
		} else if (mode == 4) { // 4th
			if (FixBSG.MenuValue("lib_gammacurve_4th_key") == 0) return;
		} else if (mode == 5) { // 5th
			if (FixBSG.MenuValue("lib_gammacurve_5th_key") == 0) return;
		} else if (FixBSG.MenuValue("pref_pixel_binning_key") != 0) { // 48MP
			if (FixBSG.MenuValue("lib_gammacurve_48_key") == 0) return;
		} else {
			if (FixBSG.MenuValue("lib_gammacurve_key") == 0) return;
		}
    	double [] gC = getGammaCurve();
    	String s = "";
    	// Pair i holds gC[2i] and gC[2i+1]: 32 hex digits, 16 bytes, exactly the gap to the next
    	// _GammaC offset.
    	for(int i = 0; i < 15; i++) {
			s = s + Double.toString(gC[i*2]) + "\n"; 
			s = s + Double.toString(gC[i*2+1]) + "\n"; 	
			String Hex = doubleToHex(gC[i*2]) + doubleToHex(gC[i*2+1]);
			writeBytes(_GammaC[i], Hex, 32);
		}
    }

    /**
     * Copies the same 30 values into the shared _GammaGraph without touching the library and
     * without checking the enable key.
     */
    public void setGammaGraph() {
    	double [] gC = getGammaCurve();
    	for(int i = 0; i < 15; i++) {
        	_GammaGraph[i*2] = gC[i*2];
        	_GammaGraph[i*2 + 1] = gC[i*2 + 1];
    	}
    }

	public String setHDReffect(Integer value) {
		return setValue(_HDReffect, value);
	}

	public String setHDRlightness(Integer value) {
		return setValue(_HDRlightness, value);
	}

	public String setHDRrangeMINUS(Integer value) {
		return setValue(_HDRrangeMINUS, value);
	}

	public String setHDRrangePLUS(Integer value) {
		return setValue(_HDRrangePLUS, value);
	}

	public String setHue(Integer value) {
		return setValue(_Hue, value);
	}

	public String setISO(Integer value) {
		return setValue(_ISO, value);
	}

	public String setLuma(Integer value) {
		return setValue(_Luma, value);
	}
	
	public String setLumaL1(Integer value) {
		return setValue(_LumaL1, value);
	}
	
	public String setLumaL2(Integer value) {
		return setValue(_LumaL2, value);
	}
	
	public String setLumaL3(Integer value) {
		return setValue(_LumaL3, value);
	}
	
	public String setLumaL4(Integer value) {
		return setValue(_LumaL4, value);
	}

	public String setProcessing(Integer value) {
		return setValue(_Processing, value);
	}

	public String setSD(Integer value) {
		return setValue(_SkyDarken, value);
	}

	public String setSDD(Integer value) {
		return setValue(_SkyDarkenDenoise, value);
	}

	public String setSaturation(Integer value) {
		return setValue(_Saturation, value);
	}

	public String setSaturation2(Integer value) {
		return setValue(_Saturation2, value);
	}

	public String setSharpness(Integer value) {
		return setValue(_Sharpness, value);
	}

	public String setSmoothing1(Integer value) {
		return setValue(_Smoothing1, value);
	}

	public String setSmoothing2(Integer value) {
		return setValue(_Smoothing2, value);
	}

	public String setSpat(Integer value) {
		return setValue(_Spat, value);
	}
	
	public String setSpatL1(Integer value) {
		return setValue(_SpatL1, value);
	}
	
	public String setSpatL2(Integer value) {
		return setValue(_SpatL2, value);
	}
	
	public String setSpatL3(Integer value) {
		return setValue(_SpatL3, value);
	}
	
	public String setSpatL4(Integer value) {
		return setValue(_SpatL4, value);
	}
	
	/**
	 * The tone counterpart of setGammaCurve: 14 values as seven pairs at _Tone_2, with the decimal
	 * values also written to ToneCurve.log.
	 */
	public void setToneCurve() {
		int mode = FixBSG.MenuValue("pref_aux_mode_key");
		if (mode == 2) { // tele
			if (FixBSG.MenuValue("lib_curve_tele_key") == 0) return;
		} else if (mode == 3) { // wide
			if (FixBSG.MenuValue("lib_curve_wide_key") == 0) return;
		} else if (mode == 4) { // 4th
			if (FixBSG.MenuValue("lib_curve_4th_key") == 0) return;
		} else if (mode == 5) { // 5th
			if (FixBSG.MenuValue("lib_curve_5th_key") == 0) return;
		} else if (FixBSG.MenuValue("pref_pixel_binning_key") != 0) { // 48MP
			if (FixBSG.MenuValue("lib_curve_48_key") == 0) return;
		} else {
			if (FixBSG.MenuValue("lib_curve_key") == 0) return;
		}
    	double [] gC = getToneCurve();
    	String s = "";
    	for(int i = 0; i < 7; i++) {
			s = s + Double.toString(gC[i*2]) + "\n"; 
			s = s + Double.toString(gC[i*2+1]) + "\n";
			String Hex = doubleToHex(gC[i*2]) + doubleToHex(gC[i*2+1]); 
			writeBytes(_Tone_2[i], Hex, 32);
		}
		writeToFile("ToneCurve.log", s);
	}

    /**
     * Copies the 14 tone values into the shared _ToneGraph without touching the library and
     * without checking the enable key.
     */
    public void setToneGraph() {
    	double [] gC = getToneCurve();
    	for(int i = 0; i < 7; i++) {
        	_ToneGraph[i*2] = gC[i*2];
        	_ToneGraph[i*2 + 1] = gC[i*2 + 1];
    	}
    }
	
	/**
	 * A negative value is a read that returns the current 4 bytes at offset as 8 uppercase hex
	 * digits. Otherwise value is a key into hashMap, and its 4-byte value is written unless the
	 * bytes already match. readBytes returns uppercase, so entries spelled in lowercase never
	 * match and are always rewritten.
	 */
	public String setValue(long offset, Integer value) {
		if (value < 0) return readBytes(offset, 4);
		Context appContext = FixBSG.getAppContext();
		if (!hashMap.containsKey(value)) {
			if (showToast) Toast.makeText(appContext, "Key not found", Toast.LENGTH_LONG).show();
			return "Key not found";
		}
		String Hex = hashMap.get(value);
		if (readBytes(offset, 4).equals(Hex) ) {
			if (showToast) Toast.makeText(appContext, "HEX is equal", Toast.LENGTH_LONG).show();
			return "HEX is equal";
		}
		// Entries are 8 hex digits, 4 bytes; an entry of another length comes back from writeBytes
		// as an error string and nothing is written.
		String s = writeBytes(offset, Hex, 8);
		if (showToast) Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
		return s;
	}

	public String sethlt(Integer value) {
		return setValue(_hlt, value);
	}

    /**
     * Writes data to fileName under the MWP_snapper folder of external storage, replacing earlier
     * content. createNewFile throws when that folder is missing, and every IOException is ignored,
     * so logging never stops the caller.
     */
    public void writeToFile(String fileName, String data) {
		File myExternalFile = new File(Environment.getExternalStorageDirectory(), "/MWP_snapper/" + fileName);
		FileOutputStream fileOutputStream;
		try {
			myExternalFile.createNewFile();
			fileOutputStream = new FileOutputStream(myExternalFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fileOutputStream);
			myOutWriter.append(data);
			myOutWriter.close();
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (IOException ie) {}
    }

	
	/**
	 * Maps setter values to the 4-byte hex strings that setValue writes. Built in an instance
	 * initializer of an anonymous HashMap subclass, so each libPatcher builds its own copy. A key
	 * put twice, as 631 and 11467 are, keeps only its later value, and any key absent here makes
	 * setValue return "Key not found".
	 */
	HashMap<Integer, String> hashMap = new HashMap<Integer, String>() {{
	    put(1, "E003271E"); put(1251, "0010281E"); put(2501, "00102A1E"); put(3751, "00102B1E"); put(5001, "00102C1E"); put(6251, "00902C1E"); put(7501, "00102D1E"); put(8751, "00902D1E"); put(10001, "0040621E"); put(11251, "00502E1E"); put(12501, "00902E1E"); put(13751, "00D02E1E"); put(15001, "00102F1E"); put(16251, "00502F1E"); put(17501, "00902F1E"); put(18751, "00D02F1E"); put(20001, "0010201E"); put(0, "080080D2"); put(125, "08F8E7D2"); put(250, "08FAE7D2"); put(375, "08FBE7D2"); put(4375, "88FBE7D2"); put(500, "08FCE7D2"); put(625, "88FCE7D2"); put(6875, "C8FCE7D2"); put(750, "08FDE7D2"); put(875, "88FDE7D2"); put(1000, "E8274CB2"); put(1125, "48FEE7D2"); put(1250, "88FEE7D2"); put(1375, "C8FEE7D2"); put(1500, "08FFE7D2"); put(1625, "48FFE7D2"); put(1750, "88FFE7D2"); put(1875, "C8FFE7D2"); put(2000, "0800E8D2"); put(20002, "34008052"); put(20003, "F403012A"); put(100000, "0000803f"); put(250000, "00002040"); put(500000, "0000A040"); put(750000, "0000F040"); put(1000000, "00002041"); put(1500000, "00007041"); put(2000000, "0000A041"); put(3000000, "0000F041"); put(4000000, "00002042"); put(5000000, "00004842"); put(6000000, "00007042"); put(7000000, "00008C42"); put(8000000, "0000A042"); put(9000000, "0000B442"); put(10000000, "0000CC42"); put(11000000, "0000DC42"); put(12000000, "0000f042"); put(13000000, "00000243"); put(14000000, "00000C43"); put(15000000, "00001643"); put(16000000, "00002043"); put(17000000, "00002A43"); put(18000000, "00003443"); put(19000000, "00003E43"); put(20000000, "00004843"); put(21000000, "00005243"); put(22000000, "00005C43"); put(23000000, "00006643"); put(24000000, "00007043"); put(25000000, "00007A43"); put(400, "9999d93f"); put(410, "703dda3f"); put(420, "47e1da3f"); put(430, "1e85db3f"); put(440, "f528dc3f"); put(450, "4517dd3f"); put(460, "a370dd3f"); put(470, "7a14de3f"); put(480, "51b8de3f"); put(490, "285cdf3f"); put(50000, "0000e03f"); put(510, "eb51e03f"); put(520, "d7a3e03f"); put(530, "c2f5e03f"); put(540, "ae47e13f"); put(550, "9999e13f"); put(50, "9999a93f"); put(51, "ac1caa3f"); put(52, "be9faa3f"); put(53, "d022ab3f"); put(54, "3a5ab3f"); put(55, "f528ac3f"); put(56, "08acac3f"); put(57, "1a2fad3f"); put(58, "2db2ad3f"); put(59, "3f35ae3f"); put(60, "51b8ae3f"); put(61, "643baf3f"); put(62, "76beaf3f"); put(63, "c420b03f"); put(64, "4d62b03f"); put(65, "d7a3b03f"); put(9125, "08F8F7D2"); put(9250, "08FAF7D2"); put(9375, "08FBF7D2"); put(94375, "88FBF7D2"); put(9500, "08FCF7D2"); put(9625, "88FCF7D2"); put(96875, "C8FCF7D2"); put(9750, "08FDF7D2"); put(9875, "88FDF7D2"); put(91000, "08FEF7D2"); put(91125, "48FEF7D2"); put(91250, "88FEF7D2"); put(91375, "C8FEF7D2"); put(91500, "08FFF7D2"); put(91625, "48FFF7D2"); put(91750, "88FFF7D2"); put(91875, "C8FFF7D2"); put(92000, "0800F8D2"); put(18, "08008012"); put(210, "080080D2"); put(148, "AE2A0094"); put(213, "1F2003D5");

	    put(3030, "E3030032");  put(3031, "E3031F32");  put(990, "F0F7070F");
	    put(99125, "10F4020F"); put(99250, "10F6020F"); put(99375, "10F7020F");
	    put(99500, "10F4030F"); put(99625, "90F4030F"); put(99750, "10F5030F"); put(99875, "90F5030F");
	    put(991000,"10F6030F"); put(991125,"50F6030F"); put(991250, "90F6030F"); put(991375, "D0F6030F"); 
	    put(991500, "10F7030F"); put(991625, "50F7030F"); put(991750, "90F7030F");  put(991875, "D0F7030F");
	    put(992000, "10F4000F"); 
	    
	    put(9932, "0C40A852");
	    put(9964, "0C50A852");
	    put(99128, "0C60A852");
	    put(99192, "0C68A852");
	    put(99256, "0C70A852"); 
	    put(99320, "0C74A852");
	    put(99384, "0C78A852");
	    put(99448, "0C7CA852");
	    put(99512, "0C80A852");
	    put(99576, "0C82A852");
	    put(99640, "0C84A852");
	    put(99704, "0C86A852");
	    put(99768, "0C88A852");
	    put(99832, "0C8AA852");
	    put(99896, "0C8CA852");
	    put(99960, "0C8EA852");
	    put(991024, "0C90A852");
	    put(992048, "0CA0A852");
	    
	    put(299, "03103e1e");

	    
	    put(300, "e303271e");
	    put(301, "0310281e");
	    put(302, "03102a1e");
	    put(303, "03102b1e");
	    put(304, "03102c1e");
	    put(305, "03902c1e");
	    put(306, "03102d1e");
	    put(307, "03902d1e");
	    put(308, "03102e1e");
	    put(309, "03502e1e");
	    put(310, "03902e1e");
	    put(311, "03d02e1e");
	    put(312, "03102f1e");
	    put(313, "03502f1e");
	    put(314, "03902f1e");
	    put(315, "03d02f1e");
	    put(316, "0310201e");
	    
	    
	    put(399, "04103e1e");
	    put(400000, "0403271e");
	    put(401, "0410281e");
	    put(402, "04102a1e");
	    put(403, "04102b1e");
	    put(404, "04102c1e");
	    put(405, "04902c1e");
	    put(406, "04102d1e");
	    put(407, "04902d1e");
	    put(408, "04102e1e");
	    put(409, "04502e1e");
	    put(410000, "04902e1e");
	    put(411, "04d02e1e");
	    put(412, "04102f1e");
	    put(413, "04502f1e");
	    put(416, "04902f1e");
	    put(417, "04d02f1e");
	    put(418, "0410201e");
	    
	    
	    put(631, "0000F0BF");
	    put(16384, "0cd0a852");
	    
	    put(715, "e903271e");
		put(716, "0910281e");
		put(717, "09102a1e");
		put(718, "09102b1e");
		put(719, "09102c1e");
		put(720, "09902c1e");
		put(721, "09102d1e");
		put(722, "09902d1e");
		put(723, "09102e1e");
		put(724, "09502e1e");
		put(725, "09902e1e");
		put(726, "09d02e1e");
		put(727, "09102f1e");
		put(728, "09502f1e");
		put(729, "09902f1e");
		put(730, "09d02f1e");
		put(731, "0910201e");
		put(732, "0930201e");
		put(733, "0950201e");
		put(734, "0970201e");
		put(735, "0990201e");
		put(736, "09b0201e");
		put(737, "09d0201e");
		put(738, "09f0201e");
		put(739, "0910211e");
		put(740, "0930211e");
		put(741, "0950211e");
		put(742, "0970211e");
		put(743, "0990211e");
		put(744, "09b0211e");
		put(745, "09d0211e");
		put(746, "09f0211e");
		put(747, "0910221e");
		put(748, "0930221e");
		put(749, "0950221e");
		put(750, "0970221e");
		put(751, "0990221e");
		put(714, "09d02d1e");
	    
	    put(11460, "0410301e");
	    put(11461, "04d03f1e");
	    put(11462, "04903f1e");
	    put(11463, "04503f1e");
	    put(11464, "04103f1e");
	    put(11465, "04d03e1e");
	    put(11466, "04903e1e");
	    put(11467, "04503e1e");
	    put(11467, "04103e1e");
	    put(11468, "04903d1e");
	    put(11469, "04103d1e");
	    put(11470, "04903c1e");
	    put(11471, "04103b1e");
	    put(11472, "04103a1e");
	    put(11473, "0410381e");
	    put(11474, "e403271e");
		put(11475, "0410281e");
		put(11476, "04102a1e");
		put(11477, "04102b1e");
		put(11478, "04102c1e");
		put(11479, "04902c1e");
		put(11480, "04102d1e");
		put(11481, "04902d1e");
		put(11482, "04102e1e");
		put(11483, "04502e1e");
		put(11484, "04902e1e");
		put(11485, "04d02e1e");
		put(11486, "04102f1e");
		put(11487, "04502f1e");
		put(11488, "04902f1e");
		put(11489, "04d02f1e");
		put(11490, "0410201e");
		put(11491, "0450201e");
		put(11492, "0490201e");

  
	    put(1079070, "0610301e");
	    put(1079071, "06d03f1e");
	    put(1079072, "06903f1e");
	    put(1079073, "06103f1e");
	    put(1079074, "06d03e1e");
	    put(1079075, "06903e1e");
	    put(1079076, "06503e1e");
	    put(1079077, "06103e1e");
	    put(1079078, "06903d1e");
	    put(1079079, "06103d1e");
	    put(1079080, "06103c1e");
	    put(1079081, "06103b1e");
	    put(1079082, "06103a1e");
	    put(1079083, "0610381e");
	    put(1079084, "e603271e");
		put(1079085, "0610281e");
		put(1079086, "06102a1e");
		put(1079087, "06102b1e");
		put(1079088, "06102c1e");
		put(1079089, "06102d1e");
		put(1079090, "06902d1e");
		put(1079091, "06102e1e");
		put(1079092, "06502e1e");
		put(1079093, "06902e1e");
		put(1079094, "06d02e1e");
		put(1079095, "06102f1e");
		put(1079096, "06902f1e");
		put(1079097, "06d02f1e");
		put(1079098, "0610201e");
	    
	    
	    put(222, "0000F0BF");
	    
	    put(631, "0e102d1e");
	    put(632, "0e502d1e");
	    put(633, "0e902d1e");
	    put(634, "0ed02d1e");
	    put(635, "0e102e1e");
	    put(636, "0e302e1e");
	    put(637, "0e502e1e");
	    put(638, "0e702e1e");
	    put(639, "0e902e1e");
	    put(815, "0D10301E");
	    put(816, "0DD03F1E");
	    put(817, "0D903F1E");
	    put(818, "0d503f1e");
	    put(819, "0D103F1E");
	    put(820, "0DD03E1E");
	    put(821, "0D903E1E");
	    put(822, "0D503E1E");
	    put(823, "0D103E1E");
	    put(824, "0D903D1E");
	    put(825, "0D103D1E");
	    put(826, "0d903c1e");
	    put(827, "0D103C1E");
	    put(828, "0D103B1E");
	    put(829, "0D103A1E");
	    put(830, "0D10381E");
	    put(831, "ED03271E");
		put(832, "0D10281E");
		put(833, "0D102A1E");
		put(834, "0D102B1E");
		put(835, "0D102C1E");
		put(836, "0d902c1e");
		put(837, "0D102D1E");
		put(838, "0D902D1E");
		put(839, "0D102E1E");
		put(840, "0D502E1E");
		put(841, "0D902E1E");
		put(842, "0DD02E1E");
		put(843, "0D102F1E");
		put(844, "0d502f1e");
		put(845, "0D902F1E");
		put(846, "0DD02F1E");
		put(847, "0D10201E");
	    
	    
	    put(33401, "03d0371e");
	    put(33402, "03b0371e");
	    put(33403, "0390371e");
	    put(33404, "0370371e");
	    put(33405, "0350371e");
	    put(33406, "0330371e");
	    put(33407, "0310371e");
	    put(33408, "03f0361e");
	    put(33409, "03d0361e");
	    put(33410, "03b0361e");
	    put(33411, "0390361e");
	    put(33412, "0370361e");
	    put(33413, "0350361e");
	    put(33414, "0330361e");
	    put(33415, "0310361e");
	    put(33416, "03f0351e");
	    put(33417, "03d0351e");
	    put(33418, "03b0351e");
	    put(33419, "0390351e");
	    put(33420, "0370351e");
	    put(33421, "0350351e");
	    put(33422, "0330351e");
	    put(33423, "0310351e");
	    put(33424, "03f0341e");
	    put(33425, "03d0341e");
	    put(33426, "03b0341e");
	    put(33427, "0390341e");
	    put(33428, "0370341e");
	    put(33429, "0350341e");
	    put(33430, "0330341e");
	    put(33431, "0310341e");
	    put(33432, "03f0331e");
	    put(33433, "03d0331e");
	    put(33434, "03b0331e");
	    put(33435, "0390331e");
	    put(33436, "0370331e");
	    put(33437, "0350331e");
	    put(33438, "0330331e");
	    put(33439, "0310331e");
	    put(33440, "03f0321e");
	    put(33441, "03d0321e");
	    put(33442, "03b0321e");
	    put(33443, "0390321e");
	    put(33444, "0370321e");
	    put(33445, "0350321e");
	    put(33446, "0330321e");
	    put(33447, "0310321e");
	    put(33448, "03f0311e");
	    put(33449, "03d0311e");
	    put(33450, "03b0311e");
	    put(33451, "0390311e");
	    put(33452, "0370311e");
	    put(33453, "0350311e");
	    put(33454, "0330311e");
	    put(33455, "0310311e");
	    put(33456, "03f0301e");
	    put(33457, "03d0301e");
	    put(33458, "03b0301e");
	    put(33459, "0390301e");
	    put(33460, "0370301e");
	    put(33461, "0350301e");
	    put(33462, "0330301e");
	    put(33463, "0310301e");
	    put(33464, "03d03f1e");
	    put(33465, "03903f1e");
	    put(33466, "03503f1e");
	    put(33467, "03103f1e");
	    put(33468, "03d03e1e");
	    put(33469, "03903e1e");
	    put(33470, "03503e1e");
	    put(33471, "03103e1e");
	    put(33472, "03903d1e");
	    put(33473, "03103d1e");
	    put(33474, "03903c1e");
	    put(33475, "03103c1e");
	    put(33476, "03103b1e");
	    put(33477, "03103a1e");
	    put(33478, "0310381e");
	    put(33479, "e303271e");
		put(33480, "0310281e");
		put(33481, "03102a1e");
		put(33482, "03102b1e");
		put(33483, "03102c1e");
		put(33484, "03902c1e");
		put(33485, "03102d1e");
		put(33486, "03902d1e");
		put(33487, "03102e1e");
		put(33488, "03502e1e");
		put(33489, "03902e1e");
		put(33490, "03d02e1e");
		put(33491, "03102f1e");
		put(33492, "03502f1e");
		put(33493, "03902f1e");
		put(33494, "03d02f1e");
		put(33495, "0310201e");
		put(33496, "0330201e");
		put(33497, "0350201e");
		put(33498, "0370201e");
		put(33499, "0390201e");
		put(33500, "03b0201e");
		put(33501, "03d0201e");
		put(33502, "03f0201e");
		put(33503, "0310211e");
		put(33504, "0330211e");
		put(33505, "0350211e");
		put(33506, "0370211e");
		put(33507, "0390211e");
		put(33508, "03b0211e");
		put(33509, "03d0211e");
		put(33510, "03f0211e");
		put(33511, "0310221e");
		put(33512, "0330221e");
		put(33513, "0350221e");
		put(33514, "0370221e");
		put(33515, "0390221e");
		put(33516, "03b0221e");
		put(33517, "03d0221e");
		put(33518, "03f0221e");
		put(33519, "0310231e");
		put(33520, "0330231e");
		put(33521, "0350231e");
		put(33522, "0370231e");
		put(33523, "0390231e");
		put(33524, "03b0231e");
		put(33525, "03d0231e");
		put(33526, "03f0231e");
		put(33527, "0310241e");
		put(33528, "0330241e");
		put(33529, "0350241e");
		put(33530, "0370241e");
		put(33531, "0390241e");
		put(33532, "03b0241e");
		put(33533, "03d0241e");
		put(33534, "03f0241e");
		put(33535, "0310251e");
		put(33536, "0330251e");
		put(33537, "0350251e");
		put(33538, "0370251e");
		put(33539, "0390251e");
		put(33540, "03b0251e");
		put(33541, "03d0251e");
		put(33542, "03f0251e");
		put(33543, "0310261e");
		put(33544, "0330261e");
		put(33545, "0350261e");
		put(33546, "0370261e");
		put(33547, "0390261e");
		put(33548, "03b0261e");
		put(33549, "03d0261e");
		put(33550, "03f0261e");
		put(33551, "0310271e");
		put(33552, "0330271e");
		put(33553, "0350271e");
		put(33554, "0370271e");
		put(33555, "0390271e");
		put(33556, "03b0271e");
		put(33557, "03d0271e");
		
		put(101101, "0A10301E");
		put(101102, "0AF03F1E");
		put(101103, "0AD03F1E");
		put(101104, "0AB03F1E");
		put(101105, "0A903F1E");
		put(101106, "0A703F1E");
		put(101107, "0A503F1E");
		put(101108, "0A303F1E");
		put(101109, "0A103F1E");
		put(101110, "0AF03E1E");
		put(101111, "0AD03E1E");
		put(101112, "0AB03E1E");
		put(101113, "0A903E1E");
		put(101114, "0A703E1E");
		put(101115, "0A503E1E");
		put(101116, "0A303E1E");
		put(101117, "0A103E1E");
		put(101118, "0AD03D1E");
		put(101119, "0A903D1E");
		put(101120, "0A503D1E");
		put(101121, "0A103D1E");
		put(101122, "0AD03C1E");
		put(101123, "0A903C1E");
		put(101124, "0A503C1E");
		put(101125, "0A103C1E");
		put(101126, "0A903B1E");
		put(101127, "0A103B1E");
		put(101128, "0A903A1E");
		put(101129, "0A103A1E");
		put(101130, "0A10391E");
		put(101131, "0A10381E");
		put(101132, "EA03271E");
		put(101133, "0A10281E");
		put(101134, "0A10291E");
		put(101135, "0A102A1E");
		put(101136, "0A902A1E");
		put(101137, "0A102B1E");
		put(101138, "0A902B1E");
		put(101139, "0A102C1E");
		put(101140, "0A502C1E");
		put(101141, "0A902C1E");
		put(101142, "0AD02C1E");
		put(101143, "0A102D1E");
		put(101144, "0A502D1E");
		put(101145, "0A902D1E");
		put(101146, "0AD02D1E");
		put(101147, "0A102E1E");
		put(101148, "0A302E1E");
		put(101149, "0A502E1E");
		put(101150, "0A702E1E");
		put(101151, "0A902E1E");
		put(101152, "0AB02E1E");
		put(101153, "0AD02E1E");
		put(101154, "0AF02E1E");
		put(101155, "0A102F1E");
		put(101156, "0A302F1E");
		put(101157, "0A502F1E");
		put(101158, "0A702F1E");
		put(101159, "0A902F1E");
		put(101160, "0AB02F1E");
		put(101161, "0AD02F1E");
		put(101162, "0AF02F1E");
		put(101163, "0A10201E");
	}};

}
