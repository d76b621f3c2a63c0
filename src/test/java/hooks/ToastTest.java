/*
 * Checks the toasts of ModificationCode and TNmod: showT shows text as a long toast, and Toast(id)
 * shows the string for the id with an image above it.
 */
package hooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ModificationCode;
import com.TNmod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hooks.camera.R;

/**
 * The long toasts, and the image that Toast(id) puts above the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    @Test
    public void showTShowsALongToast() throws Exception {
        ModificationCode.showT("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    /**
     * The view must be a LinearLayout with exactly two children, the first an image built from the
     * given drawable resource id.
     */
    static void assertImageToast(int imageId) {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Aux", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        LinearLayout layout = (LinearLayout) toast.getView();
        ImageView image = (ImageView) layout.getChildAt(0);
        assertEquals(imageId, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(2, layout.getChildCount());
    }

    @Test
    public void toastWithImage() throws Exception {
        ModificationCode.Toast(R.string.button_aux_mode);
        // ModificationCode and TNmod use different images for the same string.
        assertImageToast(2131231494);
        TNmod.Toast(R.string.button_aux_mode);
        assertImageToast(2130838120);
    }
}
