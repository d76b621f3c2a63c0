/*
 * Checks three static helpers of WyroFixes: the exposure compensation range is widened, an
 * oversized raw size is halved in place, and sensor ids are logged under separate tags.
 */
package hooks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Range;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import Tortato.WyroFixes;

/**
 * The exposure compensation range, the raw sizes and the sensor id logs.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorFixesTest {
    @Test
    public void compensationRange() {
        // -4..4 becomes -12..12, three times as wide. A 0..0 range comes back as the same object.
        assertEquals(new Range<>(-12, 12), WyroFixes.controlAeCompensationRangeTortato(new Range<>(-4, 4)));
        Range<Integer> none = new Range<>(0, 0);
        assertSame(none, WyroFixes.controlAeCompensationRangeTortato(none));
    }

    @Test
    public void rawSizesBinned() {
        Size[] sizes = {new Size(9280, 6944), new Size(4000, 3000)};
        // The same array comes back, edited in place: 9280x6944 is halved to 4640x3472, 4000x3000
        // is kept, and null gives null.
        assertSame(sizes, WyroFixes.alterSizesInRawSizesArrayRm(sizes));
        assertArrayEquals(new Size[] {new Size(4640, 3472), new Size(4000, 3000)}, sizes);
        assertNull(WyroFixes.alterSizesInRawSizesArrayRm(null));
    }

    @Test
    public void sensorIdsLogged() {
        WyroFixes.setSensor_idLog(2);
        WyroFixes.getSensor_idLog(3);
        WyroFixes.inputInt(4);
        assertEquals("2", ShadowLog.getLogsForTag("CamFix setSensorID: ").get(0).msg);
        assertEquals("3", ShadowLog.getLogsForTag("CamFix SensorID: ").get(0).msg);
        assertEquals("4", ShadowLog.getLogsForTag("CamFix inputInt: ").get(0).msg);
    }
}
