package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert builder: appcompat's builder, plus the [params] fields some callers set directly
 * (applied when the dialog is created).
 */
open class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {

    class Params {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
    }

    @JvmField val params = Params()

    override fun create(): AlertDialog {
        // Applied at create time, so these override earlier setTitle or setMessage calls. A null
        // field leaves its value alone.
        params.title?.let { setTitle(it) }
        params.message?.let { setMessage(it) }
        return super.create()
    }
}
