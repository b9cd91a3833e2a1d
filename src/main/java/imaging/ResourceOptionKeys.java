package imaging;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/** Glide request options for the app's image files. */
public final class ResourceOptionKeys {

    /** An encoder that takes precedence over the plain copy when source data is written to the disk cache. */
    public static final Option<Encoder> ENCODER = Option.memory("imaging.ResourceOptionKeys.ENCODER");

    /** Marks a request for one of the app's files: its cached source data goes through the app's encoder. */
    public static void register(Options options) {
        // The volatile field is read once into a local, so the null check and the set below use
        // the same value.
        Encoder encoder = GlideInitializer.instance().encoder;
        // Before init there is no encoder to name, and the request keeps Glide's plain copy.
        if (encoder != null) {
            // Only this request's options carry the encoder; other requests keep the default.
            options.set(ENCODER, encoder);
        }
    }
}
