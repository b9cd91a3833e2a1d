package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

import app.font.FontLoader;
import ixbelia.absworkout.abexercises.abs.R;

public final class TypefaceOverride {
   // Replaces the static Typeface field with the given name by the app font.
   public static void replaceTypeface(Context context, String fieldName) {
      try {
         Typeface typeface = FontLoader.loadFont(context, R.font.montserrat_regular);
         try {
            Field declaredField = Typeface.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(null, typeface);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
