package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.c0_2;

import config.ActionConfig;
import model.Exercise;
import strings.StringDecoder;

public final class NextDayToast implements Runnable {
   public final long id;
   public final Exercise exercise;
   public final Context context;

   public NextDayToast(long id, Exercise exercise, Context context) {
      this.id = id;
      this.exercise = exercise;
      this.context = context;
   }

   @Override
   public final void run() {
      long id = this.id;
      boolean special = ActionConfig.isSpecialId(id);
      String name = "";
      String dayText = special ? String.valueOf(exercise.index + 1) : "";
      long divisor = 1000;
      long baseId = id / divisor;
      long variant = id % divisor / 10;
      String suffix = ActionConfig.isSpecialId(baseId) ? "_" + (variant + 1L) : "";
      if (baseId == 100001L) {
         name = StringDecoder.decode("", "");
      } else if (baseId == 100002L) {
         name = StringDecoder.decode("", "");
      } else if (baseId == 100003L) {
         name = StringDecoder.decode("", "");
      }
      Toast.makeText(context,
            "下一天（" + c0_2.f(name, suffix) + "_" + dayText + "）名称+第一句教练训话下载完成",
            Toast.LENGTH_SHORT).show();
   }
}
