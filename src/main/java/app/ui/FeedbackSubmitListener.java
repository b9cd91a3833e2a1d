package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import feedback.FeedbackSender;
import ixbelia.absworkout.abexercises.abs.ui.MainActivity;
import strings.StringDecoder;

public final class FeedbackSubmitListener implements View.OnClickListener {
   public final Context context;
   public final EditText editText;
   public final androidx.appcompat.app.AlertDialog dialog;

   public FeedbackSubmitListener(MainActivity activity, EditText editText, androidx.appcompat.app.AlertDialog dialog) {
      this.context = activity;
      this.editText = editText;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      String feedback = editText.getText().toString();
      Context context = this.context;
      FeedbackSender.sendFeedback(context, feedback, null);
      SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode("", ""), 0).edit();
      editor.putInt(StringDecoder.decode("", ""), 10);
      editor.apply();
      dialog.dismiss();
   }
}
