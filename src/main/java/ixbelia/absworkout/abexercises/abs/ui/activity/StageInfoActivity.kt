package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty
import strings.StringDecoder

/**
 * A stage's info screen, opened from the stage header for request 13 with the stage index as its
 * extra: three pages (the stage's name, its level, what it holds), stepped with next and previous
 * (as cases 6 of app.util.ActionClickListener and app.util.DailyClickListener do); close (case 9
 * of app.listeners.SwitchClickListener) answers RESULT_OK. Back answers RESULT_CANCELED, on which
 * the stage page closes its host.
 */
class StageInfoActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    @JvmField
    var currentPage = 0
    lateinit var pages: Array<View>
    lateinit var btnPrevious: View
    lateinit var btnNext: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stage_info)
        // Out-of-range extras are clamped to the first or last stage, so the arrays below stay in
        // bounds.
        val stage = intent.getIntExtra(StringDecoder.decode("", ""), 0).coerceIn(0, 2)
        // The array order is the page index that showPage and updateButtons use.
        pages = arrayOf(findViewById(R.id.stage_info_page_1), findViewById(R.id.stage_info_page_2), findViewById(R.id.stage_info_page_3))
        findViewById<TextView>(R.id.stage_info_page_1).setText(arrayOf(R.string.english_stage_name1_1, R.string.english_stage_name2_1, R.string.english_stage_name3_1)[stage])
        findViewById<TextView>(R.id.stage_info_page_2).setText(arrayOf(R.string.stage_fat_type_1, R.string.stage_fat_type_2, R.string.stage_fat_type_3)[stage])
        findViewById<TextView>(R.id.stage_info_page_3).setText(arrayOf(R.string.day_stage_desc_1, R.string.day_stage_desc_2, R.string.day_stage_desc_3)[stage])
        btnPrevious = findViewById(R.id.stage_info_btn_previous)
        btnNext = findViewById(R.id.stage_info_btn_next)
        btnPrevious.setOnClickListener {
            // showPage clamps, so previous on the first page stays there.
            showPage(currentPage - 1)
            updateButtons()
        }
        btnNext.setOnClickListener {
            showPage(currentPage + 1)
            updateButtons()
        }
        findViewById<View>(R.id.stage_info_btn_close).setOnClickListener { exitPage() }
        // Always opens on page 0.
        showFirstPage()
        updateButtons()
    }

    fun showFirstPage() = showPage(0)

    fun showSecondPage() = showPage(1)

    fun showThirdPage() = showPage(2)

    private fun showPage(page: Int) {
        // Keeps currentPage within 0..2; showPage(3) stays on page 2.
        currentPage = page.coerceIn(0, 2)
        pages.forEachIndexed { index, view -> view.visibility = if (index == currentPage) View.VISIBLE else View.GONE }
    }

    fun updateButtons() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout doesn't shift.
        btnPrevious.visibility = if (currentPage > 0) View.VISIBLE else View.INVISIBLE
        btnNext.visibility = if (currentPage < 2) View.VISIBLE else View.INVISIBLE
    }

    fun exitPage() {
        // RESULT_OK tells close apart from back, whose RESULT_CANCELED makes the stage page close
        // its host.
        setResult(RESULT_OK)
        finish()
    }
}
