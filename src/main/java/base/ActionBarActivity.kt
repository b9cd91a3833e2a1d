package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens that keep the window's action bar (the TTS guide's localized screens,
 * the Facebook data page); they set their own content and context.
 */
abstract class ActionBarActivity : AppCompatActivity()
