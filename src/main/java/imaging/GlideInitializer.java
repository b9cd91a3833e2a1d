package imaging;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Encoder;

import java.io.InputStream;

import image.encode.ZoeStreamEncoder;

/**
 * Sets up Glide once for the app's image files: source streams written to the disk cache go
 * through ZoeStreamEncoder kind 0, which hands requests marked by ResourceOptionKeys.register to
 * the kind 1 encoder kept here.
 */
public final class GlideInitializer {

    private static final GlideInitializer INSTANCE = new GlideInitializer();

    /** The encoder ResourceOptionKeys.register names on a request; null until init. */
    volatile Encoder encoder;

    public static GlideInitializer instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void init(Context context) {
        // A second call does nothing, so the kind 0 encoder is prepended to the registry only
        // once.
        if (encoder != null) {
            return;
        }
        Glide glide = Glide.get(context);
        // Prepended so it is picked ahead of Glide's own InputStream encoders.
        glide.getRegistry().prepend(InputStream.class, new ZoeStreamEncoder(glide.getArrayPool(), 0));
        // Set last, so register only sees a non-null encoder once the registry change is done.
        encoder = new ZoeStreamEncoder(glide.getArrayPool(), 1);
    }
}
