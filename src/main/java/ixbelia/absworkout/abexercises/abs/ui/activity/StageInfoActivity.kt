package ixbelia.absworkout.abexercises.abs.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** A stage's info screen, opened from the stage header (request 13); its page is not written yet. */
class StageInfoActivity : AppCompatActivity()
