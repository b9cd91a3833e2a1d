package com.zaldadex.workout.priritix

import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ExerciseRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * The debug list of every exercise the app holds (DebugActivity, row debug_show_all_actions):
 * one row per exercise, by id, with its name. Case 1 of app.ui.click.SwitchClickListener logs
 * each exercise's video duration from this list.
 */
class DebugAllExerciseActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()

        /** The play time in ms of the media file at path, 0 when it can't be read. */
        @JvmStatic
        fun getDuration(path: String): Long {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                retriever.release()
            }
        }
    }

    /** Every exercise of the current language as one workout, ordered by id. */
    @JvmField
    val workoutVo: Lazy<WorkoutVo> = lazy {
        val exercises = ExerciseRepository.loadActions(this, ExerciseRepository.currentLocaleCode(this))
        val actions = exercises.keys.sorted().map { id -> ActionListVo().also { it.actionId = id } }
        WorkoutVo(0L, actions, HashMap(), exercises)
    }

    private val adapter = object : BaseQuickAdapter<ActionListVo, BaseViewHolder>(R.layout.item_debug_exercise, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: ActionListVo) {
            helper.setText(R.id.tv_action_name, "${item.actionId} ${workoutVo.value.exerciseVoMap[item.actionId]?.name ?: ""}")
        }
    }

    fun getAdapter(): BaseQuickAdapter<ActionListVo, BaseViewHolder> = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_all_exercise)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setNewData(workoutVo.value.dataList)
        // A row opens that exercise's debug detail, stepping through the same list.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(android.content.Intent(this, DebugActionDetailActivity::class.java)
                .putExtra("workoutVo", workoutVo.value).putExtra("actionIndex", position))
        }
    }
}
