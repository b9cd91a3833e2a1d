/*
 * Decodes the bundled plan and exercise data with the native Decoder into two shared JSON arrays,
 * and sets WorkoutSp's initialized flag only when both parse. Because init is synchronized, calls
 * run one at a time, but each call decodes again.
 */
package workout

import android.content.Context
import com.zaldadex.workout.framework.data.WorkoutSp
import ltd.easyhealth.decode.Decoder
import org.json.JSONArray

/**
 * Reads the bundled workout data once: the plan's days (assets/workout/plan.json) and the
 * exercises (assets/workout/actions/en), through the native Decoder.
 */
object WorkoutDataInitializer {
    const val PLAN_PATH = "workout/plan.json"
    const val ACTIONS_PATH = "workout/actions/en"

    @JvmStatic
    var plan: JSONArray? = null

    @JvmStatic
    var actions: JSONArray? = null

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Without the native library loaded nothing is read, and both arrays keep their earlier
        // values.
        if (!Decoder.loaded) {
            return
        }
        try {
            val assets = context.assets
            plan = JSONArray(Decoder.getAllJsonNative(assets, PLAN_PATH))
            val actionBytes = assets.open(ACTIONS_PATH).use { it.readBytes() }
            actions = JSONArray(String(Decoder.decodeZipNative(actionBytes), Charsets.UTF_8))
            // Reached only after both arrays parse. A failure in the second step leaves the flag
            // unset even though plan may already hold new data.
            WorkoutSp.isDataInitialized = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
