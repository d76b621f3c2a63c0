package com;

import android.content.Context;
import android.widget.Button;

import hooks.camera.R;

/**
 * The viewfinder's pixel-binning button, which the host's viewfinder creates.
 */
public class ButtonPixelBinning extends Button {
    private static ButtonPixelBinning sButton;

    public ButtonPixelBinning(Context context) {
        super(context);
        setText(R.string.button_pixel_binning);
        sButton = this;
    }

    /**
     * Sets View.VISIBLE (0) or View.GONE (8) on the button shown, once the viewfinder has made it.
     */
    public static void getVisibility(int visibility) {
        if (sButton != null) sButton.setVisibility(visibility);
    }
}
