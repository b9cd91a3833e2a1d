package app.ads4;

import android.app.Activity;
import android.graphics.BitmapFactory;

public final class AdImageLoader implements Runnable {
    public final Activity activity;
    public final NativeBannerAd owner;
    public final AdItem item;

    public AdImageLoader(NativeBannerAd owner, AdItem item, Activity activity) {
        this.owner = owner;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            synchronized (owner.lock) {

                owner.iconBitmap = BitmapFactory.decodeFile(item.imagePath);
                if (owner.iconBitmap != null && !owner.iconBitmap.isRecycled()) {

                    activity.runOnUiThread(new AdImageApplier(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }
}
