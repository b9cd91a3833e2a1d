/*
 * Writes an image data stream to a file through a pooled 64 KiB buffer, and `kind` picks the path.
 * Kind 0 hands the stream to an encoder taken from the options or, when none is set, copies it
 * unchanged. Every other kind wraps the stream in DecodingInputStream and copies what that wrapper
 * returns. Both copy paths borrow from the shared ArrayPool, return the array in finally, and turn
 * an IOException into a false result.
 */
package image.encode;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import imaging.ResourceOptionKeys;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import app.io.DecodingInputStream;

public final class ZoeStreamEncoder implements Encoder {

    public final ArrayPool arrayPool;

    /**
     * 0 picks the registered-encoder or plain-copy branch; every other value, including 1, picks
     * the DecodingInputStream branch.
     */
    public final int kind;

    public ZoeStreamEncoder(ArrayPool arrayPool, int kind) {
        this.kind = kind;
        this.arrayPool = arrayPool;
    }

    /**
     * Every kind takes the same cast, so a non-InputStream data argument throws
     * ClassCastException.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return encode((InputStream)data, file, options);
        }
    }

    public boolean encode(InputStream data, File file, Options options) {
        switch (this.kind) {
            case 0: {
                // a registered encoder takes precedence over the plain copy
                Encoder encoder = options.get(ResourceOptionKeys.ENCODER);
                // The delegate gets the raw stream and decides the result; no pool buffer is taken
                // on this path.
                if (encoder != null) {
                    return encoder.encode(data, file, options);
                }
                FileOutputStream fileOutputStream = null;
                // The array can be longer than 65536 bytes, so writes use the read count, never
                // the array length.
                byte[] bArr = this.arrayPool.get(65536, byte[].class);
                try {
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = data.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    // Closing here flushes the file before true is returned; the close in finally
                    // is then a no-op.
                    fileOutputStream.close();
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("RegisterEncoder", 3)) {
                        Log.d("RegisterEncoder", "Failed to encode data onto the OutputStream", e);
                    }
                    return false;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    // Returns the buffer to the pool whether the copy succeeded or threw.
                    this.arrayPool.put(bArr);
                }
            }
            default: {
                /// 这里简单转下,读取数据
                DecodingInputStream decodeStream = new DecodingInputStream(data);
                Log.i("ZOE_IMG_LOG", "by ZOEStreamEncoder encrypt data");

                FileOutputStream fileOutputStream = null;
                byte[] bArr = this.arrayPool.get(65536, byte[].class);
                try {
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        // A result of -1 ends the copy; any non-negative count is written and the
                        // loop continues.
                        int read = decodeStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.close();
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("ZOEStreamEncoder", 3)) {
                        Log.d("ZOEStreamEncoder", "Failed to encode data onto the OutputStream", e);
                    }
                    return false;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Runs on every exit path, so the pooled array is never leaked.
                    this.arrayPool.put(bArr);
                }
            }
        }
    }
}
