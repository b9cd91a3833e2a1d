/*
 * Wraps two objects whose meaning depends on use. As a cross-process lock, handle is a file
 * channel and state the exclusive lock on a lock file in the app's files directory. acquire opens
 * and locks that file, and release2 drops the lock and closes the channel, so release2 needs an
 * instance returned by acquire. For createMarkerFile, handle must be a file name and state an
 * object whose b field is used as the parent path.
 */
package app.concurrent;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;

import se.b_2;

public final class FileCrossProcessLock implements CrossProcessLocker {
   public final Object handle;
   public final Object state;

   public FileCrossProcessLock(Object handle, Object state) {
      this.handle = handle;
      this.state = state;
   }

   public FileCrossProcessLock(b_2 handle) {
      this.state = Collections.synchronizedMap(new HashMap<>());
      this.handle = handle;
   }

   public static FileCrossProcessLock acquire(Context context) {
      FileChannel channel = null;
      FileLock lock = null;

      try {
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = new RandomAccessFile(file, "rw").getChannel();
         // Blocks until no other process holds the lock, and throws OverlappingFileLockException
         // if this process already holds it.
         lock = channel.lock();
         return new FileCrossProcessLock(channel, lock);
      } catch (IOException | Error | OverlappingFileLockException e) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      }

      // Reached only after a failure: whatever was opened is released and closed, and the null
      // return tells the caller that no lock was taken.
      if (lock != null) {
         try {
            lock.release();
         } catch (IOException e) {
         }
      }

      if (channel != null) {
         try {
            channel.close();
         } catch (IOException e) {
         }
      }

      return null;
   }

   public final void createMarkerFile() {
      Object handle = this.handle;

      try {
         ge.f_2 store = (ge.f_2) this.state;
         String name = (String) handle;
         // createNewFile only returns false when the file already exists, so a repeated call is
         // harmless.
         new File(store.b, name).createNewFile();
      } catch (IOException e) {
         Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) handle, e);
      }
   }

   /**
    * The lock is released before its channel is closed, and a failure is logged instead of thrown.
    */
   public final void release2() {
      try {
         ((FileLock) this.state).release();
         ((FileChannel) this.handle).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }
}
