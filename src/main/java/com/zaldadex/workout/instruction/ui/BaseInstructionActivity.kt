package com.zaldadex.workout.instruction.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import explore.ExploreItem
import ixbelia.absworkout.abexercises.abs.R

/**
 * The base of the workout instruction screens (list, instruction, edit, replace, download, rest):
 * it sets the layout, reads the extras, sets the toolbar (R.id.toolbar) as the action bar with a
 * back arrow, then lets the subclass read its data and fill its views. Needs a theme without a window
 * action bar.
 */
abstract class BaseInstructionActivity : AppCompatActivity() {

    val toolbar: Toolbar
        @JvmName("toolbarView") get() = getToolbar()

    abstract fun getLayoutId(): Int

    fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    /** The screen's list (R.id.recyclerView). */
    val recyclerView: RecyclerView
        get() = findViewById(R.id.recyclerView)

    /** Shows the workout's name as the title. */
    open fun bindWorkoutData(data: ExploreItem) {
        supportActionBar?.title = data.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        readIntentExtras()
        initStatusBar()
        initToolbar()
        initData()
        initViews()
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
