package com.zaldadex.workout.instruction.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ixbelia.absworkout.abexercises.abs.R

/**
 * The base of the workout instruction screens (list, instruction, edit, replace, download, rest):
 * it sets the layout, reads the extras, sets the toolbar (R.id.toolbar) as the action bar with a
 * back arrow, then lets the subclass fill its views and data. Needs a theme without a window
 * action bar.
 */
abstract class BaseInstructionActivity : AppCompatActivity() {

    val toolbar: Toolbar
        @JvmName("toolbarView") get() = getToolbar()

    abstract fun getLayoutId(): Int

    fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        readIntentExtras()
        initStatusBar()
        initToolbar()
        initViews()
        initData()
    }

    open fun readIntentExtras() {}

    /** Keeps the toolbar below the status bar. */
    open fun initStatusBar() {
        applyStatusBarPadding()
    }

    open fun applyStatusBarPadding() {}

    open fun initToolbar() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getToolbar().setNavigationOnClickListener { onBackPressed() }
    }

    open fun initViews() {}

    open fun initData() {}
}
