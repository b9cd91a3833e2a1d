/*
 * Reads the step texts from the intent, shows each one as a plain TextView page in the ViewPager,
 * and wires the back, next and done buttons. The back and next listeners receive this activity,
 * and viewPager is a public field (JvmField) so that such classes can reach the pager.
 * PageChangeListener gets all three buttons so it can update them as pages change. It is also
 * called once by hand after layout, because ViewPager does not report the page it starts on.
 */
package com.cylalor.permissionguide.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.permissionguide.NextPageClickListener
import app.permissionguide.PageChangeListener
import app.permissionguide.PreviousPageClickListener
import ixbelia.absworkout.abexercises.abs.R

/**
 * A step-by-step guide to a phone's permission settings: one page per step text (extra
 * EXTRA_STEPS), with back and next buttons and done on the last page, which closes the guide.
 */
class PermissionGuideActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_STEPS = "permission_guide_steps"
    }

    @JvmField
    var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_guide)
        // A missing extra gives an empty list, so the pager shows no pages.
        val steps = intent.getStringArrayListExtra(EXTRA_STEPS) ?: arrayListOf()
        val pager = findViewById<ViewPager>(R.id.view_pager)
        viewPager = pager
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = steps.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = TextView(container.context)
                page.text = steps[position]
                // The page has to be added to the container here, and the same object has to be
                // returned, because isViewFromObject matches pages to items by identity.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            override fun isViewFromObject(view: View, item: Any): Boolean = view === item
        }
        val back = findViewById<View>(R.id.btn_back)
        val done = findViewById<View>(R.id.btn_done)
        val next = findViewById<View>(R.id.btn_next)
        back.setOnClickListener(PreviousPageClickListener(this))
        next.setOnClickListener(NextPageClickListener(this))
        done.setOnClickListener { finish() }
        val pageChangeListener = PageChangeListener(this, back, done, next)
        pager.addOnPageChangeListener(pageChangeListener)
        // Posted so that it runs after the pager's first layout and sets the buttons for the
        // starting page.
        pager.post { pageChangeListener.onPageSelected(pager.currentItem) }
    }
}
