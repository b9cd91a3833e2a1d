/*
 * Loads a workout's exercise data on a dedicated HandlerThread and then shuts that thread down on
 * the main handler. start() starts the thread, binds a RefreshHandler to its looper and sends one
 * message, whose handling calls loadWorkout. loadWorkout takes its data from one of three sources:
 * an action list passed in LoadParams, day lists from WorkoutDataLoader, or the files of a locally
 * stored workout version. Each path copies or parses ExerciseVo entries, matches units with
 * applyUnit and builds a WorkoutVo. Failures go through reportError and successes through
 * QuitThreadTask; both post to WorkoutStore.mainHandler, which quits the thread and nulls the
 * field.
 */
package app.workout.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.activity.d0_2;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.DayVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import settings.AppSettings;
import app.exercise.ExerciseRepository;
import app.exercise.ExerciseVo;
import app.sync.RequestParams;
import network.NetworkChecker;
import app.workout.util.WorkoutLog;
import app.util2.AppHelpers;
import app.compat.AppUtils;
import app.workout2.WorkoutDataLoader;
import app.workout2.WorkoutStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkoutLoader extends BaseLoader {
    /**
     * Created in the constructor and set to null on the main handler once loading ends, either by
     * reportError or by QuitThreadTask; start() checks it for null.
     */
    public HandlerThread thread;
    /**
     * Bound to the thread's looper in start(); it holds this loader only weakly.
     */
    public RefreshHandler handler;

    public WorkoutLoader(Context context, LoadParams params) {
        super(context, params);
        // The thread is named after the workout id, e.g. "load_thread:42" for id 42, and does not
        // run until start().
        thread = new HandlerThread("load_thread:"+params.workoutId);
    }

    /**
     * Input for one load: the workout, the day, whether it is a preview, the language and whether
     * to sync a newer version. A non-null actionList skips the day lookup entirely.
     */
    public static final class LoadParams extends BaseParams {
        public final boolean preview;
        public final int dayIndex;
        public final long workoutId;
        public final List<ActionListVo> actionList;
        /**
         * Both constructors set this to true, so the frame lookups receive false through !offline
         * unless a caller changes the field.
         */
        public boolean offline;
        public String language = "en";
        public boolean autoSync = true;

        /**
         * Day-based form: actionList is null, so loadWorkout looks up the day by dayIndex.
         */
        public LoadParams(long id, boolean preview, int day, String language, boolean autoDownload) {
            this.workoutId = id;
            this.preview = preview;
            this.dayIndex = day;
            this.actionList = null;
            this.offline = true;
            this.language = language;
            this.autoSync = autoDownload;
        }

        /**
         * List-based form: dayIndex is 0 and autoSync keeps its default of true; when the list is
         * non-null, loadWorkout builds directly from it.
         */
        public LoadParams(long id, boolean preview, String language, List<ActionListVo> actionList) {
            this.workoutId = id;
            this.preview = preview;
            this.dayIndex = 0;
            this.offline = true;
            this.language = language;
            this.actionList = actionList;
        }

        @Override
        public long getWorkoutId() {
            return workoutId;
        }
    }

    @Override
    public LoadParams getParams() {
        // The cast holds because this class's constructor accepts only a LoadParams.
        return (LoadParams)super.getParams();
    }

    /**
     * Matches the unit between a catalog entry and its list entry: the list's unit wins when it is
     * set, otherwise the list entry takes the catalog's unit. A resulting unit of "s" turns
     * counting off. Example: av.unit null and vo.unit "s" give av.unit "s" and vo.countEnabled
     * false; a null vo leaves av untouched.
     */
    public static void applyUnit(ExerciseVo vo, final ActionListVo av) {
        if (vo!=null) {
            if (av.unit!=null) {
                vo.unit = av.unit;
            } else {
                av.unit = vo.unit;
            }
            if (TextUtils.equals(vo.unit, "s")) {
                vo.countEnabled = false;
            }
        }
    }

    /**
     * Builds a WorkoutVo from an explicit action list, using the repository's action catalog for
     * the configured language. Each referenced action is copied into a fresh ExerciseVo, so
     * applyUnit can change unit and countEnabled without touching the catalog entries. Actions
     * missing from the catalog, or mapped to null, are skipped. Returns null and reports an error
     * when the frame map comes back empty; isHistory only decides whether the outcome is logged to
     * WorkoutLog.
     */
    public WorkoutVo buildWorkout(final List<ActionListVo> actionList, boolean isHistory) {
        Map<Integer, ExerciseVo> allAction = ExerciseRepository.INSTANCE.loadActions(context, getParams().language);
        //not use original vo
        HashMap<Integer, ExerciseVo> exerciseVoMap = new HashMap<>();
        // A repeated action id makes a new copy that overwrites the same map key, so the map keeps
        // the copy made for the last occurrence.
        for (int i=0; i<actionList.size(); i++) {
            final ActionListVo av = actionList.get(i);
            if (av==null) {
                continue;
            }
            final int theID = av.actionId;
            if (allAction.containsKey(theID)) {
                ExerciseVo ev = allAction.get(theID);
                if (ev==null) continue;
                ExerciseVo tv = new ExerciseVo();
                tv.id = ev.id;
                tv.name = ev.name;
                tv.introduce = ev.introduce;
                tv.unit = ev.unit;
                tv.videoUrl = ev.videoUrl;
                tv.imagePath = ev.imagePath;
                tv.countEnabled = ev.countEnabled;
                tv.speed = ev.speed;
                tv.wmSpeed = ev.wmSpeed;
                tv.kaluli = ev.kaluli;
                // tips is assigned, not copied, so the copy shares it with the repository
                // object.
                tv.tips = ev.tips;
                tv.alternation = ev.alternation;
                tv.muscle = ev.muscle;
                tv.manKaluli = ev.manKaluli;
                tv.womanKaluli = ev.womanKaluli;
                // List fields get new lists, so adding to or removing from the copy's lists leaves
                // the catalog's lists unchanged.
                if (ev.qicai!=null) {
                    tv.qicai = new ArrayList<String>();
                    tv.qicai.addAll(ev.qicai);
                }
                if (ev.groupActions!=null) {
                    tv.groupActions = new ArrayList<Integer>();
                    tv.groupActions.addAll(ev.groupActions);
                }
                if (ev.replaceActions!=null) {
                    tv.replaceActions = new ArrayList<Integer>();
                    tv.replaceActions.addAll(ev.replaceActions);
                }
                // Speed entries are copied one by one, so the copy owns its own PlaySpeed objects.
                if (ev.manSpeeds!=null) {
                    tv.manSpeeds = new ArrayList<app.exercise.PlaySpeed>();
                    for (app.exercise.PlaySpeed ei : ev.manSpeeds) {
                        app.exercise.PlaySpeed ni = new app.exercise.PlaySpeed();
                        ni.playName = ei.playName;
                        ni.playSpeed = ei.playSpeed;
                        tv.manSpeeds.add(ni);
                    }
                }
                if (ev.womanSpeeds!=null) {
                    tv.womanSpeeds = new ArrayList<app.exercise.PlaySpeed>();
                    for (app.exercise.PlaySpeed ei : ev.womanSpeeds) {
                        app.exercise.PlaySpeed ni = new app.exercise.PlaySpeed();
                        ni.playName = ei.playName;
                        ni.playSpeed = ei.playSpeed;
                        tv.womanSpeeds.add(ni);
                    }
                }
                applyUnit(tv, av);
                exerciseVoMap.put(theID, tv);
            }
        }
        // Takes the copied map and the app-wide data and download directories; the final argument
        // is false here, while the local-file path in loadWorkout passes true.
        HashMap<Integer, ActionFrames> actionFrames = d0_2.v(
                context,
                getParams().preview,
                AppSettings.getInstance().dataDir,
                AppSettings.getInstance().downloadDir,
                exerciseVoMap,
                !getParams().offline,
                false
        );
        if (actionFrames.size()<=0) {
            if (isHistory) {
                WorkoutLog.logError(-1, getParams().workoutId, "Native: action image null");
            }
            reportError("Native: action image null");
            return null;
        }
        if (isHistory) {
            WorkoutLog.logSuccess(-1, getParams().workoutId);
        }
        // The WorkoutVo keeps the caller's list, so the units that applyUnit filled into its
        // entries can be seen through it.
        return new WorkoutVo(
                getParams().workoutId,
                actionList,
                actionFrames,
                exerciseVoMap);
    }

    /**
     * Runs on the loader thread and returns the built workout or null. Sources are tried in a
     * fixed order: an explicit actionList, then a WorkoutDataLoader path entry for the id, then a
     * version stored locally according to WorkoutStore. Each path that returns null has first
     * called reportError, and every path except the explicit list also logs failures to
     * WorkoutLog. Only the local-file path may start a download of a newer version.
     */
    public WorkoutVo loadWorkout() {
        WorkoutVo result = null;
        if (getParams().actionList!=null) {
            result = buildWorkout(getParams().actionList, false);
        } else {
            List<DayVo> list = null;
            // pathMap may be null, so it is checked before the lookup; if the id is present, this
            // source is used.
            if (WorkoutDataLoader.pathMap!=null && WorkoutDataLoader.pathMap.containsKey(getParams().workoutId)) {
                list = WorkoutDataLoader.loadDays(context, getParams().workoutId, false);
                // Rejects a missing list and any dayIndex outside 0..size-1; with 3 days, index 3
                // or -1 fails and index 2 is used.
                if (list == null || list.size() <= getParams().dayIndex || getParams().dayIndex < 0) {
                    String err = "Native: " + getParams().workoutId + "" + ":List<DayVo> error";
                    WorkoutLog.logError(-1, getParams().workoutId, err);
                    reportError(err);
                } else {
                    DayVo mv = list.get(getParams().dayIndex);
                    if (mv == null) {
                        String err = "Native: "+getParams().workoutId+": "+ getParams().dayIndex + " : DayVo error";
                        WorkoutLog.logError(-1, getParams().workoutId, err);
                        reportError(err);
                    } else {
                        result = buildWorkout(mv.dayList, true);
                    }
                }
            } else if (context==null) {
                String err = "context is null";
                WorkoutLog.logError(-1, getParams().workoutId, err);
                reportError(err);
            } else if (!WorkoutStore.getLocalVersions(context).containsKey(getParams().workoutId)) {
                String err = "no service workout in phone. need download";
                WorkoutLog.logError(-1, getParams().workoutId, err);
                reportError(err);
            } else {
                // The version selects the per-version directory from getPetDir and goes into every
                // log entry in this branch.
                int version = WorkoutStore.getLocalVersions(context).get(getParams().workoutId);

                //local file workout
                int indexDay = getParams().dayIndex;
                if (indexDay < 0) {
                    String err = "loadFileWorkout: id" + getParams().workoutId + " indexDay error";
                    WorkoutLog.logError(version, getParams().workoutId, err);
                    reportError(err);
                } else {
                    List<DayVo> workoutDataList;
                    // The read and parse hold the WorkoutStore class lock, so they never run at
                    // the same time as other code that synchronizes on it. If either throws, the
                    // empty list assigned first stays in place and the size check below reports
                    // it.
                    synchronized (WorkoutStore.class) {
                        workoutDataList = new ArrayList<>();
                        try {
                            workoutDataList = d0_2.K(AppUtils.readNativeFile(AppHelpers.getPetDir(context, getParams().workoutId, version) + "workout"), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This also rejects an indexDay past the end; negative values were already
                    // rejected above.
                    if (workoutDataList.size() <= indexDay) {
                        String err = "loadFileWorkout: id" + getParams().workoutId + " workoutDataList error";
                        WorkoutLog.logError(version, getParams().workoutId, err);
                        reportError(err);
                    } else {
                        DayVo dv = workoutDataList.get(indexDay);
                        // A day needs at least one action; null or empty days are reported as
                        // DayVo errors.
                        if (dv != null && dv.dayList.size() > 0) {
                            String languagePath = AppHelpers.getPetDir(context, getParams().workoutId, version) +"language";
                            String code = ExerciseRepository.currentLocaleCode(context);
                            // Action texts come from the language file for the current locale
                            // code; if that file is missing or has zero length, the code falls
                            // back to "en".
                            File file = new File(languagePath+File.separator+code);
                            if (!file.exists() || file.length()==0) code = "en";
                            HashMap<Integer,ExerciseVo> exerciseVoMap = ExerciseRepository.parseActions(context, AppUtils.readNativeFile(languagePath + File.separator +code));
                            if (exerciseVoMap.size()<=0) {
                                String err = "loadFileWorkout: id" + getParams().workoutId + " exerciseVoMap error";
                                WorkoutLog.logError(version, getParams().workoutId, err);
                                reportError(err);
                            } else {
                                // Images are read from this version's mimages and wimages folders
                                // instead of the app-wide directories that buildWorkout uses, and
                                // the last argument is true here.
                                String mainDir = AppHelpers.getPetDir(context, getParams().workoutId, version) + "mimages" + File.separator;
                                String subDir = AppHelpers.getPetDir(context, getParams().workoutId, version) + "wimages" + File.separator;
                                HashMap<Integer, ActionFrames> actionFrames = d0_2.v(
                                        context,
                                        getParams().preview,
                                        mainDir,
                                        subDir,
                                        exerciseVoMap,
                                        !getParams().offline,
                                        true
                                );
                                if (actionFrames.size()<=0) {
                                    String err = "loadFileWorkout: id" + getParams().workoutId + " actionFrames error";
                                    WorkoutLog.logError(version, getParams().workoutId, err);
                                    reportError(err);
                                } else {
                                    // Units are matched for every day of the workout, not only the
                                    // selected one, against the single shared exerciseVoMap. An
                                    // action that has units on several days ends with the last
                                    // non-null one, and applyUnit ignores ids missing from the
                                    // map.
                                    for (DayVo mv : workoutDataList) {
                                        if (mv==null) continue;
                                        for (ActionListVo av : mv.dayList) {
                                            if (av==null) continue;
                                            applyUnit(exerciseVoMap.get(av.actionId), av);
                                        }
                                    }
                                    result = new WorkoutVo(getParams().workoutId, dv.dayList, actionFrames, exerciseVoMap);
                                }
                            }
                        } else {
                            String err = "loadFileWorkout: id" + getParams().workoutId + " DayVo error";
                            WorkoutLog.logError(version, getParams().workoutId, err);
                            reportError(err);
                        }
                    }
                }
                // Success is logged with the stored version only when a workout was built.
                if (result!=null) {
                    WorkoutLog.logSuccess(version, getParams().workoutId);
                }

                //download service workout
                if (getParams().autoSync && WorkoutStore.needsUpdate(version, getParams().workoutId)) {
                    if (NetworkChecker.isConnected(context)) {
                        // The shared RequestParams instance is created on first use.
                        if (RequestParams.instance==null) {
                            RequestParams.instance = new RequestParams(0);
                        }
                        RequestParams.instance.startDownload(context, getParams().workoutId, WorkoutStore.getRemoteVersion(getParams().workoutId),true);
                    }
                }
            }
        }
        return result;
    }


    @Override
    public void start() {
        if (thread!=null) {
            thread.start();
            if (thread!=null) {
                handler = new RefreshHandler(this, thread.getLooper());
            }
        }
        // When thread is already null, no new handler is made, and any handler left from before
        // receives the message instead.
        if (handler!=null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Posts a task that quits the loader thread and clears the field, the same shutdown
     * QuitThreadTask performs after a success. This runs on the main handler's thread rather than
     * on the loader thread that calls this method.
     */
    public void reportError(String err) {
        WorkoutStore.mainHandler.post(new Runnable(){

            @Override
            public void run() {
                if (thread!=null) {
                    thread.quit();
                    thread = null;
                }
            }
        });
    }

    /**
     * Runs loadWorkout on the loader thread for each message. The loader is held through a
     * WeakReference, so a pending message does not keep it reachable; once it has been collected,
     * the message is dropped.
     */
    private static final class RefreshHandler extends Handler {
        WeakReference<WorkoutLoader> weakThis;
        RefreshHandler(WorkoutLoader loader, Looper looper) {
            super(looper);
            weakThis = new WeakReference<>(loader);
        }
        @Override
        public void handleMessage(Message msg) {
            WorkoutLoader self = weakThis.get();
            if (self == null) {
                return;
            }
            final WorkoutVo vo = self.loadWorkout();
            // A null result needs no task here, because every path in loadWorkout that returns
            // null has already posted the shutdown through reportError.
            if (vo!=null) {
                WorkoutStore.mainHandler.post(new QuitThreadTask(self, vo));
            }
        }
    }
}
