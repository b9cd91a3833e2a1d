package app.utils

import ixbelia.absworkout.abexercises.abs.R

/** The drink reminder notification's subtitle. */
fun drinkReminderSubtitleRes(): Int = R.string.wt_reminder_subtitle
