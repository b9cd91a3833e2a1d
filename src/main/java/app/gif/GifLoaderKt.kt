package app.gif

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.gif.GifDrawable
import imagelistener.ImageLoadListener
import imaging.GlideInitializer
import imaging.ResourceOptionKeys

internal val unusedFirst: ArrayList<*> = arrayListOf<Any>()

internal val unusedSecond: List<*> = arrayListOf<Any>()

const val DEFAULT_VALUE = 0

fun loadGif(context: Context, gifId: Int, view: ImageView?, finishedCallback: (() -> Unit)?) {
    if (view == null) return

    val gifCoverUrl = CommonUtils.getGifPath(gifId)

    if (gifCoverUrl.startsWith("file")) {
        val coverUrl = CommonUtils.getGifPath(gifId)
        GlideInitializer.instance().init(context.applicationContext)
        val requestBuilder = Glide.with(context).load(coverUrl)

        ResourceOptionKeys.register(requestBuilder.options)
        requestBuilder.listener(object : ImageLoadListener<Drawable>() {
            override fun onSuccess(resource: Drawable) {
                try {
                    finishedCallback?.invoke()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(e: GlideException?, isFirstResource: Boolean) {
            }
        }).into(view)
    } else {
        buildGifRequest(context, CommonUtils.getGifPath(gifId))
            .listener(object : ImageLoadListener<GifDrawable>() {
                override fun onFailure(e: GlideException?, isFirstResource: Boolean) {
                    // Retry when the first load failed without an error
                    if (e == null && isFirstResource) {
                        loadGif(context, gifId, view, finishedCallback)
                    }
                    e?.printStackTrace()
                }

                override fun onSuccess(gifDrawable: GifDrawable?) {
                    try {
                        finishedCallback?.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
            .into(view)
    }
}

fun buildGifRequest(
    context: Context,
    url: String
): RequestBuilder<GifDrawable> {
    GlideInitializer.instance().init(context.applicationContext)
    val requestBuilder = Glide.with(context).asGif().load(GlideUrl(url))
    ResourceOptionKeys.register(requestBuilder.options)
    return requestBuilder
}
