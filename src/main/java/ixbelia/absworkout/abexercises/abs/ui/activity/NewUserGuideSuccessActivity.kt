/*
 * Shows a three-stage progress screen that runs an integrity check and Guard.check before setting
 * up its views. initData gives each stage row a click handler, then clicks the row chosen by
 * WorkoutSp.workoutPlan itself, so the matching stage's texts, banner and progress animation
 * appear without any tap. Each handler first resets all rows through setupViews, then highlights
 * its own row, fills the banner and ready texts, and starts roundProgress, whose listener swaps
 * layoutProgress for layoutReady. Both the start button and back launch MainActivity with one
 * extra and finish this activity.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import androidx.core.view.isInvisible
import app.base.ToolbarActivity
import com.zaldadex.workout.framework.data.WorkoutSp
import app.compat.AppUtils
import databinding.NewUserGuideSuccessBinding
import strings.StringDecoder
import delegate.ViewBindingDelegate
import support.util.ExtraPair
import app.font.FontLoader
import verification.IntegrityChecker
import workout.config.WorkoutPrefs
import security.Guard
import settings.AppSettings
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import app.ui.ActivityUtils
import app.workout2.WorkoutDataLoader

class NewUserGuideSuccessActivity : ToolbarActivity() {
  /**
   * The delegate builds NewUserGuideSuccessBinding by binding it to the view that d0_2.u returns
   * for this activity.
   */
  val binding by ViewBindingDelegate { activity: ComponentActivity -> NewUserGuideSuccessBinding.bind(d0_2.u(activity)) }

  /**
   * Only the stage 1 handler and the final roundProgress block read this field; the stage 2 and 3
   * handlers pass the literal 4, so editing it changes only those two.
   */
  val maxProgress = 4

  override fun initData() {
    try {
      // Characters 12 to 42 of the signature (31 characters) are compared as bytes with the
      // 31-character constant; a signature shorter than 43 characters throws here and ends in the
      // catch, which calls fail.
      val signature = IntegrityChecker.getSignature(this).substring(12, 43)
      val actualBytes = signature.toByteArray()
      val expectedBytes = "0275a003020102020461e3079e300d0".toByteArray()
      // The parity of the current millisecond picks the check: an even value runs the partial
      // prefix comparison, an odd value runs the full comparison.
      if (System.currentTimeMillis() % 2 == 0L) {
        // compares only a prefix of random length
        val end = IntegrityChecker.random.nextInt(0, actualBytes.size / 2)
        var matches = true
        for (index in 0..end) {
          if (actualBytes[index] != expectedBytes[index]) {
            matches = false
            break
          }
        }
        if (!matches) {
          IntegrityChecker.fail()
        }
      } else if (!expectedBytes.contentEquals(actualBytes)) {
        IntegrityChecker.fail()
      }
    } catch (e: Exception) {
      e.printStackTrace()
      IntegrityChecker.fail()
    }
    Guard.check(this)
    ActivityUtils.showActivityMessage(this, StringDecoder.decode("PXUYZFNfAmgnd21wCWFu", "PEZq6qGO"), "")
    // The vibration preference is set to true each time this screen initializes.
    WorkoutPrefs.vibrateEnabled = true
    binding.apply {
      // The extra passed here is the same decoded key/value pair that onBackPressed sends; finish
      // keeps this screen out of the back stack.
      btnStart.setOnClickListener {
        AppUtils.startWithExtras(
            this@NewUserGuideSuccessActivity, MainActivity::class.java,
            arrayOf(
                ExtraPair(
                    StringDecoder.decode("WmERbghmE29YX0hhIGU=", "arVPgq5Y"),
                    StringDecoder.decode("CXJWbTpnLWksZQ==", "DAo9eXgs")
                )
            )
        )
        finish()
      }
      llStage1.setOnClickListener {
        // days is the number of entries that loadDays returns for a start time 6 × InstantCompat.M
        // before now; the same count fills tvDays1 and the banner title.
        val days = countDays(System.currentTimeMillis() - 6 * InstantCompat.M)
        tvDays1.text = getString(R.string.days_num, days)

        // setupViews must run before this row's styling, because it clears the fonts, backgrounds
        // and day labels of all three rows; calling it afterwards would wipe the highlight.
        setupViews()
        tvDays1.visibility = View.VISIBLE
        llStage1.setBackgroundResource(R.drawable.bg_ub_corner)
        tvStage1.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)

        tvBannerTitle.text = getString(R.string.days_progress, days)
        tvBannerSubTitle.text = getString(R.string.week_of)
        ivStageBanner.setImageResource(R.drawable.img_progress_1)

        tvReadyTitle.text = getString(R.string.ready_to_continue_workouts)
        tvSubTitle.text = getString(R.string.loading_subtitle)
        tvSubTitle.isInvisible = false

        // Resetting progress to 0 before play restarts the animation on every click; the listener
        // sets layoutProgress to INVISIBLE and layoutReady to VISIBLE.
        roundProgress.apply {
          setMax(maxProgress)
          progress = 0
          setProgressLayoutListener {
            layoutProgress.visibility = View.INVISIBLE
            layoutReady.visibility = View.VISIBLE
            d0_2.n0(false, this@NewUserGuideSuccessActivity)
            d0_2.e0(binding.tvReadyTitle, false)
          }
          play()
        }
      }
      llStage2.setOnClickListener {
        val days = countDays(System.currentTimeMillis() - 13 * InstantCompat.M)
        tvDays2.text = getString(R.string.days_num, days)

        setupViews()
        tvDays2.visibility = View.VISIBLE
        llStage2.setBackgroundResource(R.drawable.bg_down_corner)
        tvStage2.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)

        // The two strings are joined directly, with no separator between them.
        tvBannerTitle.text = getString(R.string.new_weight) + getString(R.string.days_num,  days)

        tvBannerSubTitle.text = getString(R.string.week_of)
        ivStageBanner.setImageResource(R.drawable.img_progress_2)

        tvReadyTitle.text = getString(R.string.ready_to_lose_weight)
        tvSubTitle.text = getString(R.string.loading_subtitle)
        tvSubTitle.isInvisible = false

        roundProgress.apply {
          setMax(4)
          progress = 0
          setProgressLayoutListener {
            layoutProgress.visibility = View.INVISIBLE
            layoutReady.visibility = View.VISIBLE
            d0_2.n0(false, this@NewUserGuideSuccessActivity)
            d0_2.e0(binding.tvReadyTitle, false)
          }
          play()
        }
      }
      llStage3.setOnClickListener {
        // Unlike the other two stages, stage 3 counts back 18 × InstantCompat.W from now.
        val days = countDays(System.currentTimeMillis() - 18 * InstantCompat.W)
        tvDays3.text = getString(R.string.days_num, days)

        setupViews()
        tvDays3.visibility = View.VISIBLE
        llStage3.setBackgroundResource(R.drawable.bg_up_corner)
        tvStage3.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)

        tvBannerTitle.text = getString(R.string.shedded_weight) + getString(R.string.days_num,  days)
        tvBannerSubTitle.text = getString(R.string.week_of)
        ivStageBanner.setImageResource(R.drawable.img_progress_3)

        tvReadyTitle.text = getString(R.string.ready_to_continue_this_new_habit)
        tvSubTitle.text = getString(R.string.loading_subtitle)
        tvSubTitle.isInvisible = false


        roundProgress.apply {
          setMax(4)
          progress = 0
          setProgressLayoutListener {
            layoutProgress.visibility = View.INVISIBLE
            layoutReady.visibility = View.VISIBLE
            d0_2.n0(false, this@NewUserGuideSuccessActivity)
            d0_2.e0(binding.tvReadyTitle, false)
          }
          play()
        }
      }

      when {
        // A plan value of 2 selects stage 3 and 1 selects stage 2; any other value, including 0,
        // falls to stage 1. performClick runs the chosen handler synchronously here.
        WorkoutSp.workoutPlan == 2 -> llStage3.performClick()
        WorkoutSp.workoutPlan == 1 -> llStage2.performClick()
        else -> llStage1.performClick()
      }

      // This runs after the clicked stage has already started roundProgress; it sets max and the
      // listener again and calls play a second time without resetting progress.
      roundProgress.apply {
        setMax(maxProgress)
        setProgressLayoutListener {
          binding.layoutProgress.visibility = View.INVISIBLE
          binding.layoutReady.visibility = View.VISIBLE
          d0_2.n0(false, this@NewUserGuideSuccessActivity)
          d0_2.e0(binding.tvReadyTitle, false)
        }
        play()
      }
    }
  }

  /**
   * Returns the size of the list that loadDays builds from startTime, so 7 loaded entries display
   * as 7 days; the result of AppSettings.get() is not kept.
   */
  fun countDays(startTime: Long): Int {
    AppSettings.get()
    val daysFloat = WorkoutDataLoader.loadDays(this, startTime, false)
    return daysFloat.size
  }

  /**
   * Makes the same two d0_2 calls that the progress listeners make once loading finishes.
   */
  override fun initListeners() {
    d0_2.n0(false, this)
    d0_2.e0(binding.tvReadyTitle, false)
  }

  /**
   * Puts every row back to neutral: regular font, background resource 0 (no background), and day
   * labels GONE so they take up no space; the stage handlers then highlight only their own row.
   */
  fun setupViews() {
    binding.apply {
      tvStage1.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)
      tvStage2.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)
      tvStage3.typeface = FontLoader.load(applicationContext, R.font.montserrat_regular)
      llStage1.setBackgroundResource(0)
      llStage2.setBackgroundResource(0)
      llStage3.setBackgroundResource(0)
      tvDays1.visibility = View.GONE
      tvDays2.visibility = View.GONE
      tvDays3.visibility = View.GONE
    }
  }

  /**
   * Instead of calling super, back always opens MainActivity with the same extra as the start
   * button and finishes, so it never just returns to the previous screen.
   */
  @SuppressLint("MissingSuperCall")
  override fun onBackPressed() {
    AppUtils.startWithExtras(
        this, MainActivity::class.java, arrayOf(
        ExtraPair(StringDecoder.decode("WmERbghmE29YX0hhIGU=", "arVPgq5Y"), StringDecoder.decode("CXJWbTpnLWksZQ==", "DAo9eXgs"))
    )
    )
    finish()
  }

  override fun getLayoutResId() = R.layout.activity_new_user_guide_success

  companion object {
    /** The delegated properties as the Java click dispatcher (GuideClickListener) names them. */
    @JvmField
    val properties: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
  }
}
