package app.vendor.guide;

import android.content.Context;

import app.launch.LaunchRequest;

/** One phone maker's battery/autostart guide: the settings screens it can open. */
public interface GuideProvider {

    LaunchRequest primaryGuide(Context context);

    LaunchRequest guideForDevice(Context context);

    LaunchRequest fallbackGuide(Context context);

    /**
     * Whether this maker's guide applies on the given phone.
     */
    boolean isSupported(Context context);
}
