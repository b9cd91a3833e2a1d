/*
 * True only when an active network reports connected; no active network, or any exception (printed
 * first), gives false.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    @JvmStatic
    fun isConnected(context: Context): Boolean = try {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.activeNetworkInfo?.isConnected == true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
