package app.vendor.guide;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.launch.LaunchRequest;
import base.BaseGuide;
import ixbelia.absworkout.abexercises.abs.R;
import strings.StringDecoder;

public final class SamsungGuide extends BaseGuide implements GuideProvider {

    public SamsungGuide(Context context) {
        super(context, StringDecoder.decode("", ""));
    }

    @Override
    public final LaunchRequest primaryGuide(Context context) {
        return null;
    }

    @Override
    public final LaunchRequest guideForDevice(Context context) {
        LaunchRequest launchRequest = new LaunchRequest(1,key);
        Intent intent = (Intent) ((Map) intents).get(1);
        boolean canResolved = canResolve(context, intent);
        if (canResolved) {
            launchRequest.resultStatus = R.layout.pg_samsung_guide_common;
            launchRequest.reason = StringDecoder.decode("", "");
            launchRequest.requestCode = 1;
            launchRequest.intent = intent;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchRequest;
        }

        return null;
    }

    @Override
    public final LaunchRequest fallbackGuide(Context context) {
        return null;
    }
    @Override
    public final boolean isSupported(Context context) {
        return true;
    }
}
