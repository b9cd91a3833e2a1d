package model;

/** The next day whose name and first coaching line were downloaded (app.ui.NextDayToast). */
public class Exercise {
   /** The day's position, from 0. */
   public int index;
}
