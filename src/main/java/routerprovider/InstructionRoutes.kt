/*
 * Holds one InstructionRouter, created together with the object, that forwards both of its calls
 * unchanged to AppRouter. router() hands out that same instance each time.
 */
package routerprovider

import android.content.Context
import com.zaldadex.workout.instruction.router.InstructionRouter
import ixbelia.absworkout.abexercises.abs.router.AppRouter

/** Gives the instruction screens their router: the app's own routes (AppRouter). */
object InstructionRoutes {
    private val router = object : InstructionRouter {
        override fun getExerciseIntent(context: Context, workoutId: Long, planDay: Int) =
            AppRouter.getExerciseIntent(context, workoutId, planDay)

        override fun launchMain(context: Context, page: String) = AppRouter.launchMain(context, page)
    }

    fun router(): InstructionRouter = router
}
