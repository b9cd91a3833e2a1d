/*
 * Reads the device's version of one SDK extension through SdkExtensions.
 */
package elrora

import android.os.ext.SdkExtensions

object ElroRaHelper {
    fun getElroRaVersion(): Int {
        // 查询扩展 1000000 的版本
        return SdkExtensions.getExtensionVersion(1000000)
    }
}
