/*
 * Handles a button click in a logout dialog owned by a LoginBottomSheetDialog. Depending on d0_2.O
 * for the owner's activity, it either shows an alert offering to sync first, or logs the account
 * out and records an "account_logout" analytics event.
 */
package app.login;

import android.content.Context;
import android.content.DialogInterface;

import androidx.activity.d0_2;

import analytics.AnalyticsHolder;
import account.LoginUtils;
import dialog.AlertDialogBuilder;
import app.me.DialogClickListener;
import ixbelia.absworkout.abexercises.abs.R;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final LoginBottomSheetDialog dialog;

    public LogoutClickListener(LoginBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginBottomSheetDialog owner = this.dialog;
        // When this check is true, no logout happens in this method; the alert's cancel button has
        // a null listener, so it only closes the alert.
        if (d0_2.O(owner.activity)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(owner.getContext());
            String hint = owner.getContext().getString(R.string.hint);
            builder.params.message = hint;
            // The follow-up action for the sync button gets the same bottom sheet owner, with 1 as
            // its second argument.
            builder.setPositiveButton(owner.getContext().getString(R.string.sync_now), new DialogClickListener(owner, 1));
            builder.setNegativeButton(owner.getContext().getString(R.string.cancel), null);
            builder.show();
        } else {
            Context context = owner.getContext();
            LoginUtils.logout(context);
            kotlin.Lazy<AnalyticsHolder> lazyInstance = AnalyticsHolder.lazyInstance;
            AnalyticsHolder.Companion.getInstance().logEvent("account_logout");
        }
    }
}
