/*
 * Adds nothing to appcompat's AlertDialog.Builder; dialogs use the context's theme.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog builder (AbTestDebugDialog).
 */
public class AppDialogBuilder extends AlertDialog.Builder {

    public AppDialogBuilder(Context context) {
        super(context);
    }
}
