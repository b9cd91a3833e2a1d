/*
 * Merges this device's fitness data with a JSON backup from remote sync, saves the merged result
 * locally and returns it as JSON. mergeUserData first gathers workouts, recent workouts, water
 * records, training plans, workout progress, step history, settings and video speeds into a local
 * BackupData. It then parses the remote BackupData with Gson and combines each part with its own
 * private merge function. Most merges start from local data and let a remote entry in only when it
 * is new or has a strictly newer timestamp; video speeds start from remote instead, and appData
 * comes from remote alone. The merged bundle is written to the DAOs, SharedPreferences and step
 * storage before it is serialized and returned.
 */
package com.zaldadex.workout.framework.feature.me

import androidx.core.backup.sync.FileSyncUserDataWorker
import com.cylalor.workouthelper.vo.MyTrainingPlan
import androidx.lifecycle.helper.utils.MyPlanActionsSp
import androidx.lifecycle.helper.utils.MyPlanDataHelper
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.room.data.db.RecentWorkoutDao
import androidx.room.data.db.WorkoutDao
import androidx.room.data.model.DayProgress
import androidx.room.data.model.RecentWorkout
import androidx.room.data.model.Workout
import androidx.room.data.model.WorkoutProgress
import app.compat.AppUtils
import app.comparators.WorkoutComparator
import app.filter.ActionsExclusionStrategy
import app.pedometer.PrefUtils
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import android.content.Context
import android.content.Intent
import android.database.Cursor
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.pedometer.provider.PedometerProvider
import com.zaldadex.workout.framework.model.BackupData
import com.zaldadex.workout.framework.model.CommonSpData
import com.zaldadex.workout.framework.model.VideoSpeedData
import com.zaldadex.workout.framework.model.VideoSpeedItemData
import com.zaldadex.workout.framework.utils.SyncMergeUtils
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import com.zaldadex.workout.waterplan.data.WaterRecordStore
import com.zaldadex.workout.health.UserWeightInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import kotlin.math.max
import kotlin.math.min

/**
 * Sync worker whose merge helpers are private and keep no state between calls; each helper works
 * only on the arguments it is given.
 */
class MySyncWorker : FileSyncUserDataWorker() {

    /**
     * The local snapshot is built before the remote string is parsed, because it is needed both as
     * the fallback result and as the first argument of every merge.
     */
    override fun mergeUserData(remoteData: String): String {
        // 1. 准备本地数据
        val context = getContext()

        // A. Dao 数据
        val dbWorkoutHistoryList = WorkoutQueries.daoSession?.workoutDao?.queryBuilder()?.orderDesc(WorkoutDao.Properties.EndTime)?.list() ?: arrayListOf()
        val dbDrinkList = WaterRecordRepository.getInstance(context).waterRecordDao().queryAll() as MutableList<WaterRecord>
        val dbRecentWorkoutList = WorkoutQueries.daoSession?.recentWorkoutDao?.queryBuilder()?.orderDesc(RecentWorkoutDao.Properties.LastTime)?.list() ?: arrayListOf()

        // B. Plan 数据
        val dbMyTrainingPlanMap = MyPlanDataHelper.c().mapValues { (id, plan) ->
            // 从单独的 Sp 中读取动作列表，将它填充到 plan 对象的 actions 字段中
            plan.actions = MyPlanActionsSp(Math.abs(plan.id)).a()
            plan
        }
        val dbWorkoutProgressMap = WorkoutProgressSp.e()

        // C. 其他数据
        // 1. 健康运动 (Step)
        val dbStepList = mutableListOf<StepInfo>()
        val uri = PedometerProvider.getUri(context)
        var cursor: Cursor? = null
        try {
            // Rows come oldest-first. The info column holds a JSON array, parsed only when it is
            // not null, empty or the literal "null"; otherwise StepInfo gets null.
            cursor = context.contentResolver.query(uri, null, null, null, "date " + "asc")
            cursor?.let {
                if (it.moveToFirst()) {
                    val idIndex = it.getColumnIndex("_id")
                    val dateIndex = it.getColumnIndex("date")
                    val infoIndex = it.getColumnIndex("info")
                    do {
                        val id = it.getInt(idIndex)
                        val date = it.getLong(dateIndex)
                        val info = it.getString(infoIndex)
                        var infoJson: JSONArray? = null
                        if (info != null && info != "" && info != "null") {
                            infoJson = JSONArray(info)
                        }
                        val stepInfo = StepInfo(context, id.toLong(), date, infoJson)
                        // Today's row takes its step and calorie totals from PrefUtils instead of
                        // the stored values. Rows whose StepInfo reports no data are dropped.
                        if (AppUtils.timeToDateLong(System.currentTimeMillis()) == stepInfo.mDate) {
                            stepInfo.totalSteps = PrefUtils.totalSteps
                            stepInfo.totalCalorie = PrefUtils.totalCalorie
                        }
                        if (stepInfo.hasData()) {
                            dbStepList.add(stepInfo)
                        }
                    } while (it.moveToNext())
                }
                // 如果数据库是空的，则尝试读取今天的数据
                if (it.count == 0) {
                    // This fallback runs only when the table has no rows at all. A table whose
                    // rows all lack data leaves the list empty.
                    val todayInfo = CommonUtils.getTodayStepInfo(context)
                    if (todayInfo != null) {
                        dbStepList.clear()
                        dbStepList.add(todayInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while querying or parsing is only logged. The list keeps the rows added
            // before the failure, and the finally block closes the cursor in every case.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        // 2. 设置 (Common Sp) & 视频播放倍速数据
        val defaultCommonSpData = CommonSpData()
        // 获取当前视频倍速数据
        val defaultVideoSpeedData = VideoSpeedHelper.VideoSpeedSp.videoSpeedData ?: VideoSpeedData()

        // 组装本地完整包
        val localBackupData = BackupData(
            dbWorkoutHistoryList,
            dbStepList,         // 本地步数
            dbDrinkList,
            dbRecentWorkoutList,// 最近运动记录
            dbMyTrainingPlanMap,
            dbWorkoutProgressMap,
            defaultCommonSpData,// 本地 Sp 数据
            "",
            defaultVideoSpeedData// 本地视频倍速数据
        )

        // 2. 解析远程
        val remoteBackupData = try {
            Gson().fromJson(remoteData, BackupData::class.java)
        } catch (e: Exception) { null }

        // 3. 合并核心数据
        if (remoteBackupData == null) {
            // A remote string that fails to parse, or that Gson turns into null, returns the local
            // snapshot as JSON, and nothing is written to local storage.
            return Gson().toJson(localBackupData)
        }

        // Local is always the first argument and remote the second. The order matters because ties
        // keep the local entry in every merge except video speeds.
        val mergedWorkoutHistoryList = mergeWorkoutHistoryList(localBackupData.workoutHistoryList, remoteBackupData.workoutHistoryList)
        val mergedDrinkList = mergeDrinkList(localBackupData.drinkList, remoteBackupData.drinkList)
        val mergedRecentWorkoutList = mergeRecentWorkoutList(localBackupData.recentWorkoutList, remoteBackupData.recentWorkoutList)
        val mergedWorkoutProgressMap = mergeWorkoutProgressMap(localBackupData.workoutProgressMap, remoteBackupData.workoutProgressMap)
        val mergedMyTrainingPlanMap = mergeMyTrainingPlanMap(localBackupData.myTrainingPlanMap, remoteBackupData.myTrainingPlanMap)

        // 4. 合并 步数数据 (StepList)
        val mergedStepList = mergeStepList(localBackupData.stepList, remoteBackupData.stepList)

        // 5. 合并 Sp 配置数据 (CommonSpData)
        val mergedCommonSpData = mergeCommonSpData(localBackupData.commonSpData, remoteBackupData.commonSpData)

        // AppData 取远程数据
        val mergedAppData =
            SyncMergeUtils.appDataSerializer?.serialize(remoteBackupData.appData) ?: ""

        // 6. 合并 视频倍速数据 (VideoSpeedData)
        val mergedVideoSpeedData = mergeVideoSpeedData(localBackupData.videoSpeedData, remoteBackupData.videoSpeedData)

        // The merged bundle swaps the local empty appData for the remote appData serialized by
        // SyncMergeUtils.appDataSerializer, or for an empty string when no serializer is set.
        val finalBackupData = BackupData(
            mergedWorkoutHistoryList,
            mergedStepList,
            mergedDrinkList,
            mergedRecentWorkoutList,
            mergedMyTrainingPlanMap,
            mergedWorkoutProgressMap,
            mergedCommonSpData,
            mergedAppData,
            mergedVideoSpeedData
        )

        // 5. 保存到本地 (数据库 + Sp)
        finalBackupData.workoutHistoryList.sortedWith(WorkoutComparator()).let {
            // Workouts are sorted with WorkoutComparator and then inserted or replaced in one
            // transaction, so rows whose key already exists are overwritten rather than added
            // again.
            WorkoutQueries.daoSession?.workoutDao?.insertOrReplaceInTx(it)
        }
        // 保存 RecentWorkout
        finalBackupData.recentWorkoutList.let {
            WorkoutQueries.daoSession?.recentWorkoutDao?.insertOrReplaceInTx(it)
        }
        // For each merged plan, the map from MyPlanDataHelper.c() gets the plan under its id and
        // is written whole to "my_training_plans_json". After the loop, every merged plan has been
        // put into that map once.
        for (plan in finalBackupData.myTrainingPlanMap.values.toList()) {
            // 保存计划
            val plansMap = MyPlanDataHelper.c()
            plansMap[plan.id] = plan
            // The plan map is serialized with ActionsExclusionStrategy. Each plan's actions are
            // written separately, with a plain Gson, into a preferences file named from the
            // absolute plan id.
            val gson = GsonBuilder().setExclusionStrategies(ActionsExclusionStrategy()).create()
            context.getSharedPreferences("my_training_plans", Context.MODE_PRIVATE)
                .edit().putString("my_training_plans_json", gson.toJson(plansMap)).apply()
            // 将动作列表保存到独立的 Sp 中
            context.getSharedPreferences("my_plan_actions_" + Math.abs(plan.id), Context.MODE_PRIVATE)
                .edit().putString("plan_actions", Gson().toJson(plan.actions)).apply()
        }
        // Each merged progress entry is passed to WorkoutProgressSp.h together with its id.
        finalBackupData.workoutProgressMap.forEach { (k, v) ->
            WorkoutProgressSp.h(k, v)
        }
        // 保存 drinkList 和 步数信息
        for (record in finalBackupData.drinkList) {
            // Records flagged as deleted are saved as well, so a deletion made on either side
            // reaches local storage.
            WaterRecordStore.saveRecord(context, record)
        }
        for (stepInfo in finalBackupData.stepList) {
            CommonUtils.saveStepInfo(context, stepInfo)
        }
        // 重置步数缓存并刷新
        PrefUtils.cacheTime = -1L
        PrefUtils.refresh(context)
        try {
            val intent = Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 视频数据存档
        VideoSpeedHelper.VideoSpeedSp.videoSpeedData = finalBackupData.videoSpeedData

        // 6. 返回最终 JSON
        return Gson().toJson(finalBackupData)
    }

    // --- 合并函数区 ---

    private fun mergeWorkoutHistoryList(
        a: List<Workout>,
        b: List<Workout>
    ): MutableList<Workout> {
        // 复制一份，a = 本地数据
        val mergeList = mutableListOf<Workout>()
        // Workouts are matched by endTime. A remote workout with an unseen endTime is appended. A
        // matching one replaces the entry only when its updateTime is strictly greater: with local
        // and remote both at endTime 1000, a remote updateTime of 7 beats a local 5, but 5 against
        // 5 keeps local. The lookup runs over the growing list, so a second remote entry with the
        // same endTime is compared against the first.
        mergeList.addAll(a)
        // b = 远程数据
        b.forEach { workoutOfB ->
            val workoutOfA = mergeList.firstOrNull { it.endTime == workoutOfB.endTime }
            if (workoutOfA == null) {
                mergeList.add(workoutOfB)
            } else if (workoutOfB.updateTime > workoutOfA.updateTime) {
                val index = mergeList.indexOf(workoutOfA)
                if (index >= 0) {
                    mergeList[index] = workoutOfB
                }
            }
        }
        return mergeList
    }

    // 合并步数列表
    private fun mergeStepList(
        a: List<StepInfo>?,
        b: List<StepInfo>?
    ): MutableList<StepInfo> {
        // Null lists count as empty, and only entries with data are kept. Days are keyed by mDate,
        // so a later local entry for a date replaces an earlier one. When both sides have a day,
        // the local StepInfo absorbs the remote one through mergeHour and stays in the map. A day
        // found only on the remote side is added as it is.
        val stepListA = a ?: arrayListOf()
        val stepListB = b ?: arrayListOf()
        val aMap = mutableMapOf<Long, StepInfo>()
        val bSet = mutableSetOf<Long>()

        stepListA.forEach {
            if (it.hasData()) {
                aMap[it.mDate] = it
                bSet.add(it.mDate)
            }
        }
        stepListB.forEach {
            if (it.hasData()) {
                aMap[it.mDate]?.apply {
                    mergeHour(it) // 按小时合并，防止丢失
                } ?: run {
                    aMap[it.mDate] = it
                }
                bSet.remove(it.mDate)
            }
        }

        // Dates are sorted ascending and walked backwards, so the result lists the newest day
        // first. For example, keys 3, 1, 2 sort to 1, 2, 3 and are output as 3, 2, 1.
        val keyList = aMap.keys.toMutableList()
        keyList.sort()
        val mergeList = mutableListOf<StepInfo>()
        for (i in keyList.size - 1 downTo 0) {
            val stepInfo = aMap[keyList[i]]
            if (stepInfo != null) {
                mergeList.add(stepInfo)
            }
        }
        return mergeList
    }

    private fun mergeDrinkList(
        a: MutableList<WaterRecord>?,
        b: MutableList<WaterRecord>?
    ): MutableList<WaterRecord> {
        // Records are keyed by SyncMergeUtils.mapByTime. The linked map keeps local order first
        // and then appends new remote times in their order. On a shared time the remote record
        // replaces the local one, but a deletion on either side survives: local deleted=1 against
        // remote deleted=0 yields the remote object with deleted set to 1. This changes the remote
        // object itself.
        val drinkListA = a ?: arrayListOf()
        val drinkListB = b ?: arrayListOf()
        val timeRecordMapA = SyncMergeUtils.mapByTime(drinkListA)
        val timeRecordMapB = SyncMergeUtils.mapByTime(drinkListB)
        val resultTimeRecordMap = linkedMapOf<Long, WaterRecord>().apply {
            putAll(timeRecordMapA)
        }
        timeRecordMapB.forEach { (timeOfB, drinkOfB) ->
            if (resultTimeRecordMap.containsKey(timeOfB)) {
                val drinkOfA = resultTimeRecordMap[timeOfB]
                if (drinkOfA != null && drinkOfB != null && (drinkOfA.deleted == 1 || drinkOfB.deleted == 1)) {
                    drinkOfB.deleted = 1
                }
                resultTimeRecordMap[timeOfB] = drinkOfB
            } else {
                resultTimeRecordMap[timeOfB] = drinkOfB
            }
        }
        val mergeList = mutableListOf<WaterRecord>()
        resultTimeRecordMap.forEach { (_, drinkOfA) ->
            mergeList.add(drinkOfA)
        }
        return mergeList
    }

    private fun mergeRecentWorkoutList(
        a: List<RecentWorkout>,
        b: List<RecentWorkout>
    ): MutableList<RecentWorkout> {
        // a = 本地数据，b = 远程数据，以更新时间 lastTime 为准
        val mergeList = mutableListOf<RecentWorkout>()
        // Recent workouts are matched by workoutId and compared by lastTime as Long. A remote
        // entry replaces the local one only when it is strictly newer, and workout ids not seen
        // locally are appended.
        mergeList.addAll(a)
        b.forEach { recentOfB ->
            val recentOfA = mergeList.firstOrNull { it.workoutId == recentOfB.workoutId }
            if (recentOfA == null) {
                mergeList.add(recentOfB)
            } else if (recentOfB.lastTime.toLong() > recentOfA.lastTime.toLong()) {
                val index = mergeList.indexOf(recentOfA)
                if (index >= 0) {
                    mergeList[index] = recentOfB
                }
            }
        }
        return mergeList
    }

    /**
     * Progress is keyed by id. When both sides have an id, their dayProgress maps are merged day
     * by day into a new WorkoutProgress. A remote day replaces a local one only when its saveTime
     * is strictly greater: on day 10, a local saveTime of 3 against a remote 4 takes the remote
     * entry, while 3 against 3 keeps local.
     */
    private fun mergeWorkoutProgressMap(
        a: Map<Long, WorkoutProgress>,
        b: Map<Long, WorkoutProgress>
    ): MutableMap<Long, WorkoutProgress> {
        val resultMap = hashMapOf<Long, WorkoutProgress>()
        // a = 本地数据，b = 远程数据
        a.forEach { (idOfA, progressOfA) ->
            resultMap[idOfA] = progressOfA
        }
        b.forEach { (idOfB, progressOfB) ->
            if (resultMap.containsKey(idOfB)) {
                val progressOfA = resultMap[idOfB]!!
                // 是 progss 自身的 dayProgress 发生冲突合并
                val mergeDayProgressMap = mutableMapOf<Long, DayProgress>()
                mergeDayProgressMap.putAll(progressOfA.dayProgress)
                progressOfB.dayProgress.forEach { (dayOfB, dayProgressOfB) ->
                    if (mergeDayProgressMap.containsKey(dayOfB)) {
                        val dayProgressOfA = mergeDayProgressMap[dayOfB]!!
                        if (dayProgressOfB.saveTime > dayProgressOfA.saveTime) {
                            mergeDayProgressMap[dayOfB] = dayProgressOfB
                        }
                    } else {
                        mergeDayProgressMap[dayOfB] = dayProgressOfB
                    }
                }
                val progress = WorkoutProgress(mergeDayProgressMap)
                resultMap[idOfB] = progress
            } else {
                resultMap[idOfB] = progressOfB
            }
        }
        return resultMap
    }

    /**
     * Plans are keyed by id. A remote plan replaces a local one only when its updateTime is
     * strictly larger, and ids found only on the remote side are added. The result is a HashMap,
     * so the order of plans is not kept.
     */
    private fun mergeMyTrainingPlanMap(
        a: Map<Long, MyTrainingPlan>,
        b: Map<Long, MyTrainingPlan>
    ): MutableMap<Long, MyTrainingPlan> {
        // a = 本地数据，b = 远程数据，以更新时间 UpdateTime 为准
        val mergeMap = hashMapOf<Long, MyTrainingPlan>()
        mergeMap.putAll(a)
        b.forEach { (idOfB, planOfB) ->
            if (mergeMap.containsKey(idOfB)) {
                val updateTimeOfB = planOfB.updateTime
                val updateTimeOfA = mergeMap[idOfB]!!.updateTime
                if (updateTimeOfB > updateTimeOfA) {
                    mergeMap[idOfB] = planOfB
                }
            } else {
                mergeMap[idOfB] = planOfB
            }
        }
        return mergeMap
    }

    /**
     * The local CommonSpData is changed in place and returned. Most fields go through
     * SyncMergeUtils.mergeInfo with local first, while the new-user flag and the weight log are
     * merged here.
     */
    private fun mergeCommonSpData(
        a: CommonSpData,
        b: CommonSpData
    ): CommonSpData {
        // a = 本地数据，b = 远程数据
        // 新用户标记，时间不为 0 时优先时间在前的
        val newUserInfoOfA = a.isNewUserInfo
        val newUserInfoOfB = b.isNewUserInfo
        // When either updateTime is nonzero, the entry with the smaller updateTime wins and ties
        // keep local. For example, local 500 against remote 300 takes remote. When both are zero,
        // local is left unchanged.
        if (newUserInfoOfA.updateTime != 0L || newUserInfoOfB.updateTime != 0L) {
            if (newUserInfoOfB.updateTime < newUserInfoOfA.updateTime) {
                a.isNewUserInfo = newUserInfoOfB
            }
        }
        // 年龄
        a.ageInfo = SyncMergeUtils.mergeInfo(a.ageInfo, b.ageInfo)
        // 性别
        a.genderInfo = SyncMergeUtils.mergeInfo(a.genderInfo, b.genderInfo)
        // 生日
        a.birthdayInfo = SyncMergeUtils.mergeInfo(a.birthdayInfo, b.birthdayInfo)
        // 起始体重
        a.weightStartInfo = SyncMergeUtils.mergeInfo(a.weightStartInfo, b.weightStartInfo)
        // 目标体重
        a.weightGoalInfo = SyncMergeUtils.mergeInfo(a.weightGoalInfo, b.weightGoalInfo)
        // 体重记录按日期逐日合并，同一天取修改时间较新的
        val weightInfosOfA = a.weightInfos
        val weightInfosOfB = b.weightInfos
        val mergeList = mutableListOf<UserWeightInfo>()
        // If either list is empty, the other list is copied as it is, without the day-by-day pass.
        if (weightInfosOfB.isEmpty()) {
            mergeList.addAll(weightInfosOfA)
        } else if (weightInfosOfA.isEmpty()) {
            mergeList.addAll(weightInfosOfB)
        } else {
            // The loop walks from the smaller first date to the larger last date, so it relies on
            // both lists being ordered by date; entries outside that range are never visited. For
            // each day only the first entry from each side is considered, and the larger
            // modifyTime wins with ties going to local. For example, local 8 against remote 9
            // takes remote.
            var dateFirst = min(
                weightInfosOfA.first().date,
                weightInfosOfB.first().date
            )
            val dateEnd = max(
                weightInfosOfA.last().date,
                weightInfosOfB.last().date
            )
            while (dateFirst <= dateEnd) {
                val infosA = weightInfosOfA.filter { it.date == dateFirst }
                val infosB = weightInfosOfB.filter { it.date == dateFirst }
                // The date is advanced before the checks, because the filters above already hold
                // this day's entries. The loop ends once nextDay passes dateEnd.
                dateFirst = CommonUtils.nextDay(dateFirst)
                if (infosA.isNotEmpty() || infosB.isNotEmpty()) {
                    if (infosB.isEmpty()) {
                        mergeList.add(infosA[0])
                    } else if (infosA.isEmpty()) {
                        mergeList.add(infosB[0])
                    } else {
                        if (infosA[0].modifyTime >= infosB[0].modifyTime) {
                            mergeList.add(infosA[0])
                        } else {
                            mergeList.add(infosB[0])
                        }
                    }
                }
            }
        }
        a.weightInfos = mergeList
        // 体重单位
        a.weightUnit = SyncMergeUtils.mergeInfo(a.weightUnit, b.weightUnit)
        // 身高单位
        a.heightUnit = SyncMergeUtils.mergeInfo(a.heightUnit, b.heightUnit)
        // 身高
        a.heightInfo = SyncMergeUtils.mergeInfo(a.heightInfo, b.heightInfo)
        // 训练时间配置
        a.dailyConfigInfo = SyncMergeUtils.mergeInfo(a.dailyConfigInfo, b.dailyConfigInfo)
        // ---- Water / Reminder config merge ----
        a.hasUnlockWeightInfo = SyncMergeUtils.mergeInfo(a.hasUnlockWeightInfo, b.hasUnlockWeightInfo)
        a.waterModuleEnableInfo =
            SyncMergeUtils.mergeInfo(a.waterModuleEnableInfo, b.waterModuleEnableInfo)
        a.hasSetReminderInfo = SyncMergeUtils.mergeInfo(a.hasSetReminderInfo, b.hasSetReminderInfo)
        a.lastExerciseTimeInfo = SyncMergeUtils.mergeInfo(a.lastExerciseTimeInfo, b.lastExerciseTimeInfo)
        a.lastWorkoutInfo = SyncMergeUtils.mergeInfo(a.lastWorkoutInfo, b.lastWorkoutInfo)
        a.addRestTimeInfo = SyncMergeUtils.mergeInfo(a.addRestTimeInfo, b.addRestTimeInfo)
        a.remindersInfo = SyncMergeUtils.mergeInfo(a.remindersInfo, b.remindersInfo)

        return a
    }

    /**
     * 合并视频播放倍速数据，以远程数据为底，本地更新时间较新的覆盖
     */
    private fun mergeVideoSpeedData(
        localData: VideoSpeedData?,
        remoteData: VideoSpeedData?
    ): VideoSpeedData {
        // Null data or null maps count as empty. Remote is the base here. A local item fills in an
        // id that is missing remotely, or replaces a remote item only when its updateTime is
        // strictly greater, so ties keep remote, unlike the other merges. Null local items are
        // skipped.
        val mapA = localData?.speedMap ?: mutableMapOf()
        val mapB = remoteData?.speedMap ?: mutableMapOf()

        val resultMap = mutableMapOf<Int, VideoSpeedItemData>()

        // 1. 先铺底远程数据
        resultMap.putAll(mapB)

        // 2. 遍历本地数据，冲突时取更新时间较新的，没有则补齐
        for ((workoutId, itemA) in mapA) {
            if (itemA != null) {
                val itemB = mapB[workoutId]
                if (itemB == null) {
                    resultMap[workoutId] = itemA
                } else {
                    // 哪个最后修改过的时间越大就信哪个
                    if (itemA.updateTime > itemB.updateTime) {
                        resultMap[workoutId] = itemA
                    }
                }
            }
        }
        return VideoSpeedData(resultMap)
    }
}
