package app.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import ixbelia.absworkout.abexercises.abs.R;

public final class GuideItemHolder {
    public ViewGroup container;
    public TextView stepView;
    public TextView tipView;
    public ImageView imageView;

    public final void bind(Context context, Object item) {
        final GuideStep guideStep = (GuideStep) item;
        View view = LayoutInflater.from(context).inflate(R.layout.pg_item_viewpager_guide, container);
        this.imageView = (ImageView) view.findViewById(R.id.viewpager_item_image);
        this.stepView = (TextView) view.findViewById(R.id.viewpager_item_step);
        this.tipView = (TextView) view.findViewById(R.id.viewpager_item_tip);
        this.stepView.setText(String.valueOf(guideStep.step));
        this.tipView.setText(Html.fromHtml(guideStep.text));
        new BitmapLoader(this.imageView, guideStep.imageUrl).start();
    }

    // decodes the image file off the main thread and posts it to the view
    public static final class BitmapLoader extends Thread {
        public final WeakReference<ImageView> imageRef;
        public final String path;

        public BitmapLoader(ImageView imageView, String str) {
            this.imageRef = new WeakReference<>(imageView);
            this.path = str;
        }

        @Override
        public final void run() {
            Bitmap decodeFile = BitmapFactory.decodeFile(this.path);
            ImageView imageView = this.imageRef.get();
            if (decodeFile != null && imageView != null) {
                imageView.post(new Runnable() {
                    @Override
                    public final void run() {
                        ImageView target = BitmapLoader.this.imageRef.get();
                        if (target != null) {
                            target.setImageBitmap(decodeFile);
                        }
                    }
                });
            }
        }
    }
}
