/*
 * Groups a background, two text views, a check image and an icon with the resource ids for checked
 * and unchecked states.
 */
package app.bodyfat.guide

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView

data class LevelView(
    val context: Context,
    val bg: View,
    val textView: AppCompatTextView,
    val textView2: AppCompatTextView,
    val check: ImageView,
    val icon: ImageView,
    val checkedRes: Int,
    val unCheckedRes: Int
)
