package app.vendor.guide;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.launch.LaunchRequest;
import base.BaseGuide;
import strings.StringDecoder;

public final class BasicGuide extends BaseGuide implements GuideProvider {

    public BasicGuide(Context context) {
        super(context,StringDecoder.decode("", ""));
    }

    @Override
    public final LaunchRequest primaryGuide(Context context) {
        LaunchRequest result = new LaunchRequest(0,key);
        Intent action_app_intent = (Intent) ((Map) fallbackIntents).get(1);
        boolean canI = canResolve(context, action_app_intent);
        if (canI) {
            action_app_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.requestCode=1;
            result.intent = action_app_intent;
            return result;
        }
        return null;
    }

    @Override
    public final LaunchRequest guideForDevice(Context context) {
        return null;
    }

    @Override
    public final LaunchRequest fallbackGuide(Context context) {
        LaunchRequest result = new LaunchRequest(2,key);
        Intent ix_new = (Intent) ((Map) altIntents).get(1);
        boolean canI1 = canResolve(context, ix_new);
        if (canI1) {
            ix_new.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.requestCode=1;
            result.intent = ix_new;
            return result;
        }
        return null;
    }

    @Override
    public final boolean isSupported(Context context) {
        return true;
    }
}
