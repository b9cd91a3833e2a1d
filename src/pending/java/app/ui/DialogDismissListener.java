package app.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   public final androidx.appcompat.app.d_2 dialog;

   public DialogDismissListener(androidx.appcompat.app.d_2 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      dialog.dismiss();
   }
}
