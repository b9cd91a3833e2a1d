package com.cylalor.explore.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import ixbelia.absworkout.abexercises.abs.R

/**
 * The explore tab's search page: a search field, opened from the page named in the extra
 * EXTRA_PAGE_SOURCE; quit closes the search field (listeners.SearchQuitListener, which also logs
 * the quit with pageSource) and back closes the page.
 */
class DisSearchActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PAGE_SOURCE = "page_source"
    }

    @JvmField
    var pageSource: String = ""

    @JvmField
    var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dis_search)
        // A missing extra becomes "", so pageSource is never null.
        pageSource = intent.getStringExtra(EXTRA_PAGE_SOURCE) ?: ""
        val search = findViewById<SearchView>(R.id.search_view)
        // Kept in a field so code outside onCreate can reach the search field.
        searchView = search
        // Expanded from the start, so the page opens with the field ready to type.
        search.isIconified = false
        // Iconifying collapses the field; the page itself stays open.
        findViewById<View>(R.id.tv_quit).setOnClickListener { search.isIconified = true }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
