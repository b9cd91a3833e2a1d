/*
 * Writes an image data stream to a file through a pooled 64 KiB buffer, and `kind` picks the path.
 * Kind 0 passes the whole stream to AoeUtils.a and copies the returned bytes. Every other kind
 * hands the stream to an encoder taken from the options or, when none is set, copies it unchanged.
 * Both copy paths borrow the buffer from the shared ArrayPool and return it in finally, and they
 * report an IOException as a false result.
 */
package image.encode;

import android.util.Log;

import com.google.android.decode.AoeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import imaging.ResourceOptionKeys;

public final class AoeStreamEncoder implements Encoder {

    /**
     * Source of the reusable copy buffer; each array borrowed here is put back before encode
     * exits.
     */
    public final ArrayPool arrayPool;

    /**
     * Selects the branch in encode(InputStream, …): 0 takes the AoeUtils path, and any other value
     * takes the registered-encoder or plain-copy path.
     */
    public final int kind;

    public AoeStreamEncoder(ArrayPool arrayPool, int kind) {
        this.kind = kind;
        this.arrayPool = arrayPool;
    }

    /**
     * Every kind takes the same cast, so data must be an InputStream; anything else fails with
     * ClassCastException before any file is opened.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return encode((InputStream) data, file, options);
        }
    }

    public boolean encode(InputStream data, File file, Options options) {
        switch (this.kind) {
            case 0: {
                /// AOE 解密
                byte[] decodeByte = AoeUtils.a(data);
                // AoeUtils.a has already produced a full byte array, so the copy loop below reads
                // from memory, not from data.
                InputStream decodeStream = new ByteArrayInputStream(decodeByte);
                Log.i("AOE_IMG_LOG", "by AOEStreamEncoder encrypt data");

                FileOutputStream fileOutputStream = null;
                // The pool may return an array larger than 65536 bytes, which is why each write
                // uses the read count rather than the array length.
                byte[] bArr = this.arrayPool.get(65536, byte[].class);
                try {
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = decodeStream.read(bArr);
                        // Only -1 ends the loop; a read of 0 just loops again.
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    // Closing here flushes the file before true is returned; the later close in
                    // finally then has no effect.
                    fileOutputStream.close();
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("StreamEncoder", 3)) {
                        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                    }
                    return false;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Runs on success and on failure, so the pool always gets its buffer back.
                    this.arrayPool.put(bArr);
                }
            }
            case 1:
            default: {
                // a registered encoder takes precedence over the plain copy
                Encoder encoder = options.get(ResourceOptionKeys.ENCODER);
                // The delegate receives the untouched stream and decides the result, and no pool
                // buffer is borrowed on this path.
                if (encoder != null) {
                    return encoder.encode(data, file, options);
                }
                FileOutputStream fileOutputStream = null;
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
                        } catch (IOException ignored) {
                        }
                    }
                    this.arrayPool.put(bArr);
                }
            }
        }
    }


}
