/*
 * Opens an exercise's video when a view is clicked. Each click builds a new VideoEmbedController
 * from the activity, the exercise's id and videoUrl and the string "debug", then starts it with
 * load.
 */
package app.priritix.ui;

import android.view.View;

import app.exercise.ExerciseVo;

import com.zaldadex.workout.priritix.DebugActionDetailActivity;

import kotlin.reflect.KProperty;

import support.util.UnitResult;

import app.video.VideoEmbedController;

public final class ExerciseClickListener implements View.OnClickListener {
    public final ExerciseVo exercise;
    public final DebugActionDetailActivity activity;

    public ExerciseClickListener(DebugActionDetailActivity activity, ExerciseVo exercise) {
        this.activity = activity;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] delegatedProperties = DebugActionDetailActivity.delegatedProperties2;
        ExerciseVo exerciseVo = this.exercise;
        // exercise is dereferenced without a check, so the listener must be built with a non-null
        // ExerciseVo.
        VideoEmbedController webContentLoader = new VideoEmbedController(
                this.activity,
                exerciseVo.id,
                exerciseVo.videoUrl,
                "debug");

        webContentLoader.load();
        UnitResult unit = UnitResult.INSTANCE;
    }
}
