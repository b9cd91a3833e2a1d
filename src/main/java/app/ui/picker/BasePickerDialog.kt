package app.ui.picker

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's picker dialogs: a material bottom sheet; subclasses set the content and
 * report to their listener.
 */
open class BasePickerDialog(context: Context) : BottomSheetDialog(context)
