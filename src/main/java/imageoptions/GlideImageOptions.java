package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options shared by the image loads of the exercise covers and tips. */
public final class GlideImageOptions {
    /** Plain options: Glide's defaults. */
    public static final RequestOptions DEFAULT = new RequestOptions();

    /**
     * No instances; the class only holds shared option constants.
     */
    private GlideImageOptions() {
    }
}
