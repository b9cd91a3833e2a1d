/*
 * Stream helpers that close a resource while ignoring failures and copy one stream into another,
 * optionally closing both afterwards.
 */
package app.util3;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {
   /**
    * A null argument does nothing, and an IOException from close is swallowed.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }
      }

   }

   @ResultIgnorabilityUnspecified
   @Deprecated
   public static long copyStream(InputStream input, OutputStream output, boolean closeStreams) throws IOException {
      // Counts the bytes written; for example, 2500 bytes arriving as reads of 1024, 1024 and 452
      // return 2500.
      long total = 0L;
      byte[] buffer = new byte[1024];

      try {
         while(true) {
            int read = input.read(buffer, 0, 1024);
            if(read == -1) {
               return total;
            }

            total += (long) read;
            output.write(buffer, 0, read);
         }
      } finally {
         // Runs after both a normal return and an exception, and closes the streams only when
         // asked to.
         if(closeStreams) {
            closeQuietly(input);
            closeQuietly(output);
         }

      }
   }
}
