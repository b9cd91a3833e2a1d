/*
 * Checks that a context is present and, if that check throws, logs the failure instead of passing
 * it to the caller.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class CrashUtils {
	@ResultIgnorabilityUnspecified
	public static void addToDropBox(Context context, Throwable throwable) {
		try {
			Preconditions.checkNotNull(context);
		} catch (Exception e) {
			Log.e("CrashUtils", "Error adding exception to DropBox!", e);
		}

	}
}
