package verification

import android.content.Context
import app.crypto.SignatureCrypto
import kotlin.random.Random

/**
 * Licence check: the screens compare parts of the app's signing signature with their expected
 * text, and call fail() when it differs.
 */
object IntegrityChecker {
    @JvmField
    val random: Random = Random.Default

    /**
     * All four readers return the same signature text, so a screen may use any of them.
     */
    @JvmStatic
    fun getSignature(context: Context): String = SignatureCrypto.readSignature(context)

    @JvmStatic
    fun readSignature(context: Context): String = getSignature(context)

    @JvmStatic
    fun signature(context: Context): String = getSignature(context)

    @JvmStatic
    fun signatureHex(context: Context): String = getSignature(context)

    @JvmStatic
    fun onTampered() = fail()

    /**
     * Always throws, so code after a fail() or onTampered() call never runs.
     */
    @JvmStatic
    fun fail() {
        throw SecurityException("signature check failed")
    }
}
