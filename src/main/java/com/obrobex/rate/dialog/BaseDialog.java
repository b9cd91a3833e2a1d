/*
 * AlertDialog subclass whose nested Builder applies the library's alert dialog theme style to each
 * dialog it builds.
 */
package com.obrobex.rate.dialog;

import ixbelia.absworkout.abexercises.abs.R;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class BaseDialog extends AlertDialog {


    protected BaseDialog() {
        super(null);
    }


    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context, R.style.lib_v7_alert_dialog_theme);
        }
    }
}
