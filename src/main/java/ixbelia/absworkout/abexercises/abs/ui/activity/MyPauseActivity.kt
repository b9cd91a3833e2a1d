/*
 * Runs two signature checks when data is initialised, then wires the restart button through a
 * lazily built binding. Each check cuts a 31-character slice from a guard's signature hex, encodes
 * it with the shared charset and compares it with a fixed value. The clock's parity picks between
 * a random-length prefix comparison and a full array comparison. Any mismatch or thrown exception
 * calls that guard's onTampered. The binding is only created on its first use in initData, after
 * both checks.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import app.base.ToolbarActivity
import verification.IntegrityChecker as ChecksumGuard
import delegate.ViewBindingDelegate
import encoding.CharsetHolder
import app.binding.ButtonBinding
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder
import verification.IntegrityChecker as TamperGuard
import app.util.ActionClickListener2
import java.util.Arrays

class MyPauseActivity : PauseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_my_pause
    }

    /**
     * Built on first access of binding. A missing btnRestart aborts with a NullPointerException
     * whose message ends in that id's resource name.
     */
    private val binding by ViewBindingDelegate { activity: ComponentActivity ->
        val view = d0_2.u(activity)
        val button = d0_2.t(view, R.id.btnRestart) as Button?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.btnRestart)
            throw NullPointerException(
                StringDecoder.decode("FWkfcztuBiAVZSN1XnIzZEp2GmUlIB9pIGgRSTw6IA==", "66WET1xb") + resourceName
            )
        }
        // The cast's result is unused; it is kept for its effect: a root that is not a
        // LinearLayout throws ClassCastException here.
        view as LinearLayout
        ButtonBinding(button)
    }

    override fun initData() {
        // Integrity checks: part of each guard's value must match the expected bytes
        try {
            val signature = ChecksumGuard.signatureHex(this).substring(748, 779)
            val charset = CharsetHolder.charset
            val actual = signature.toByteArray(charset)
            val expected = "4fef144d4f0c7b421394884e1932370".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                // With a 31-byte slice, size/2 is 15, so end is 0..14 and only the first end+1
                // bytes are compared.
                val end = ChecksumGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Reaching past end without a mismatch sets 0x8000000, the only value the xor
                    // test below lets through. A mismatch sets 16, which then triggers onTampered.
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    ChecksumGuard.onTampered()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ChecksumGuard.onTampered()
            }
        } catch (e: Exception) {
            // Also covers a signature shorter than the slice range, where substring throws; that
            // case is treated as tampering.
            e.printStackTrace()
            ChecksumGuard.onTampered()
        }
        try {
            val signature = TamperGuard.signatureHex(this).substring(21, 52)
            val charset = CharsetHolder.charset
            val actual = signature.toByteArray(charset)
            val expected = "20102020461e3079e300d06092a8648".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperGuard.onTampered()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperGuard.onTampered()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.onTampered()
        }
        // First use of binding, so the root and button are resolved here.
        binding.button.setOnClickListener(ActionClickListener2(this, 4))
    }

}
