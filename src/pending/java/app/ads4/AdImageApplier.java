package app.ads4;

public final class AdImageApplier implements Runnable {
    public final AdImageLoader loader;

    public AdImageApplier(AdImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {

        if (loader.owner.iconView != null && loader.owner.iconBitmap != null && !loader.owner.iconBitmap.isRecycled()) {
            try {
                loader.owner.iconView.setImageBitmap(loader.owner.iconBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
