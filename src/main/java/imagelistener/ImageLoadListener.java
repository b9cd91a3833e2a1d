package imagelistener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener that reports a finished load as onSuccess and a failed one as
 * onFailure. Both return false, so the target still shows the resource or the error drawable.
 */
public abstract class ImageLoadListener<T> implements RequestListener<T> {

    public abstract void onSuccess(T resource);

    public abstract void onFailure(@Nullable GlideException e, boolean isFirstResource);

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        // Returning false leaves Glide to put the resource into the target; true would mean the
        // listener had set it itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<T> target, boolean isFirstResource) {
        onFailure(e, isFirstResource);
        // False here as well, so Glide still shows the error drawable after onFailure.
        return false;
    }
}
