/*
 * Walks the user through getting a text-to-speech engine and its voice data, with one step
 * fragment for the current pageState. Step methods set pageState and then call showFragment.
 * States 1 to 5 map to steps, and any other value closes the screen. A callback given to
 * gotoOpenTts runs once, on the next onResume.
 */
package android.speech.tts;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import app.tts.TtsSettings;
import ixbelia.absworkout.abexercises.abs.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tts.BaseLocalizedActivity;
import tts.TtsEngineFragment;
import tts.TtsStep1CompleteFragment;
import tts.TtsStep1Fragment;
import tts.TtsStep1WaitingFragment;
import tts.TtsStep2CompleteFragment;

/** The voice-engine-missing wizard (written from its callers): one step fragment per page state. */
public class TTSNotFoundActivity extends BaseLocalizedActivity {
    public static final int REQUEST_CODE_NONE = 0;
    public int pageState = 1;
    private Function0<Unit> onTtsOpened;

    @Override
    protected int getLayoutId() { return R.layout.activity_tts_not_found; }

    @Override
    protected void onContentReady() { showFragment(); }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is cleared before it runs, so it fires once, and a new callback set while
        // it runs is kept.
        Function0<Unit> callback = onTtsOpened;
        onTtsOpened = null;
        if (callback != null) callback.invoke();
    }

    public void showFragment() {
        Fragment fragment;
        switch (pageState) {
            case 1: fragment = new TtsStep1Fragment(); break;
            case 2: fragment = new TtsStep1WaitingFragment(); break;
            case 3: fragment = new TtsStep1CompleteFragment(); break;
            case 4: fragment = new TtsEngineFragment(); break;
            case 5: fragment = new TtsStep2CompleteFragment(); break;
            default: finish(); return;
        }
        // commitAllowingStateLoss lets a step change go through after the activity's state was
        // saved, at the cost of losing that change if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.tts_fragment_container, fragment).commitAllowingStateLoss();
    }

    public TextToSpeech.EngineInfo getCurrentEngine() {
        java.util.List<TextToSpeech.EngineInfo> engines = TtsSettings.getInstance().engines;
        // The first listed engine stands for the current one; the result is null when the list is
        // missing or empty.
        return engines == null || engines.isEmpty() ? null : engines.get(0);
    }

    public void gotoOpenTts() { gotoOpenTts(null); }

    public void gotoOpenTts(Function0<Unit> onOpened) {
        // The callback is stored even when no screen handles the intent, so it still runs on the
        // next resume.
        onTtsOpened = onOpened;
        try {
            startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoStep1Complete() { pageState = 3; showFragment(); }

    public void gotoStep2() { pageState = 4; showFragment(); }

    public void gotoGoPlayDownload(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPlayStore() {
        TextToSpeech.EngineInfo engine = getCurrentEngine();
        // With no known engine, the Google speech engine's store page opens; the screen then moves
        // to the waiting step, state 2.
        gotoGoPlayDownload(engine != null ? engine.name : "com.google.android.tts");
        pageState = 2;
        showFragment();
    }

    public void gotoTestAudio() {
        startActivity(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA));
    }
}
