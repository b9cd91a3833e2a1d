package ixbelia.absworkout.abexercises.abs.ui

import account.LoginUtils
import android.content.Intent
import android.os.Bundle
import app.base.ActivityFragment
import app.base.WorkoutSupportActivity
import app.bodyfat.guide.MainTabsFragment
import app.signin.SignInListener
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder

/**
 * The main screen: hosts [MainTabsFragment] (Daily, Workouts, Me) and, over it, the container that
 * guide dialogs are added to by tag.
 */
class MainActivity : WorkoutSupportActivity(), ActivityFragment.Listener {

    /**
     * The key is built at runtime by StringDecoder; senders must use this field, not a literal.
     */
    companion object {
        /**
         * Int extra naming the tab to open; 1 is Workouts, the default.
         */
        @JvmField
        val tabExtraKey: String = StringDecoder.decode("R2EfZQ==", "AP5BlTAg")
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initViews() {
        // After a recreation the fragment manager has restored the tabs already.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val tabsFragment = MainTabsFragment()
            tabsFragment.arguments = Bundle().apply {
                // Without the extra, the tabs open on MainTabsFragment.DEFAULT_TAB.
                putInt(MainTabsFragment.savedTabKey, intent.getIntExtra(tabExtraKey, MainTabsFragment.DEFAULT_TAB))
            }
            // Added only on first creation, so a recreation never stacks a second tabs fragment.
            supportFragmentManager.beginTransaction().add(R.id.fl_container, tabsFragment).commit()
        }
    }

    /**
     * The Me tab's navigation icon: goes back to the Workouts tab.
     */
    override fun onAction() {
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? MainTabsFragment)?.resetToDefaultTab()
    }

    /** Answers of screens started from here: the account sign-in of the Me tab's login sheet. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so that fragments started from here get their results too.
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on; LoginUtils picks out the sign-in request by its code.
        LoginUtils.onActivityResult(this, requestCode, resultCode)
    }

    /**
     * Passed to the Google sign-in started from the Me tab (request code 1).
     */
    class GoogleSignInListener : SignInListener {

        override fun onSuccess() {}

        override fun onFailure(e: Exception) {}
    }
}
