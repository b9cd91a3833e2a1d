/*
 * Finds the name of the running process and keeps it in a static field, so later calls return the
 * stored value without repeating the lookup.
 */
package app.util3;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessNames {
	public static int cachedPid = 0;
	public static String processName = null;

	// Before API 28 the name is read from /proc/<pid>/cmdline.
	public static String getProcessName() {
		if (processName == null) {
			if (Build.VERSION.SDK_INT >= 28) {
				processName = Application.getProcessName();
			} else {
				int pid = cachedPid;
				// The pid is cached as well, with zero meaning it has not been read yet.
				if (pid == 0) {
					pid = android.os.Process.myPid();
					cachedPid = pid;
				}
				String name = null;
				if (pid > 0) {
					BufferedReader reader = null;
					try {
						String path = "/proc/" + pid + "/cmdline";
						// Disk reads are allowed only while the file is opened, and the previous
						// policy is restored even when opening fails.
						StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
						try {
							reader = new BufferedReader(new FileReader(path));
						} finally {
							StrictMode.setThreadPolicy(policy);
						}
						String line = reader.readLine();
						// An empty file makes readLine return null, so this throws, and that
						// exception is not caught here.
						Preconditions.checkNotNull(line);
						name = line.trim();
					} catch (IOException e) {
					} finally {
						IoUtils.closeQuietly(reader);
					}
				}
				// After an IOException the name stays null, so the next call tries the lookup
				// again.
				processName = name;
			}
		}
		return processName;
	}
}
