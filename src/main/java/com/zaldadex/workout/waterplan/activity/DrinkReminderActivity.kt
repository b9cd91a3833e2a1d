package com.zaldadex.workout.waterplan.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickActionListener
import app.click.ViewClickDispatcher
import ixbelia.absworkout.abexercises.abs.R

/**
 * What a due drink reminder opens: its drink button (app.click.ClickActionListener case 7) starts
 * the add-drink action, its close (app.click.ViewClickDispatcher case 6) finishes it.
 */
class DrinkReminderActivity : AppCompatActivity() {
    class Binding(@JvmField val drinkButton: View, @JvmField val closeButton: View)

    val binding by lazy { Binding(findViewById(R.id.drink_button), findViewById(R.id.close_button)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_reminder)
        binding.drinkButton.setOnClickListener(ClickActionListener(this, 7))
        binding.closeButton.setOnClickListener(ViewClickDispatcher(this, 6))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
