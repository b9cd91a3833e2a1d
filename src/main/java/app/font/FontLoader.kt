package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's bundled fonts (callers name it as fonts.FontLoader and app.font.FontLoader).
 */
object FontLoader {
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    /**
     * loadFont and getFont are aliases of load, so every name callers use resolves; each returns
     * what ResourcesCompat.getFont returns.
     */
    @JvmStatic
    fun loadFont(context: Context, fontRes: Int): Typeface? = load(context, fontRes)

    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? = load(context, fontRes)
}
