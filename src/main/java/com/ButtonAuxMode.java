package com;

import android.content.Context;
import android.widget.Button;

import hooks.camera.R;

/**
 * The viewfinder's aux-mode button, which the host's viewfinder creates.
 */
public class ButtonAuxMode extends Button {
    private static ButtonAuxMode sButton;

    public ButtonAuxMode(Context context) {
        super(context);
        setText(R.string.button_aux_mode);
        sButton = this;
    }

    /**
     * Sets View.VISIBLE (0) or View.GONE (8) on the button shown, once the viewfinder has made it.
     */
    public static void getVisibility(int visibility) {
        if (sButton != null) sButton.setVisibility(visibility);
    }
}
