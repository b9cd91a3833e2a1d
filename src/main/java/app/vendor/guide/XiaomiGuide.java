package app.vendor.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import app.launch.LaunchRequest;
import base.BaseGuide;
import ixbelia.absworkout.abexercises.abs.R;
import strings.StringDecoder;

public final class XiaomiGuide extends BaseGuide implements GuideProvider {

    public XiaomiGuide(Context context) {
        super(context, StringDecoder.decode("", ""));
    }

    @Override
    public final LaunchRequest primaryGuide(Context context) {
        LaunchRequest result = new LaunchRequest(0,key);
        Intent ix_act = (Intent) ((Map) fallbackIntents).get(1);
        boolean canI1 = canResolve(context, ix_act);
        if (canI1) {
            ix_act.addFlags(0);
            ix_act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ix_act.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            result.intent = ix_act;
            result.requestCode = 1;
            return result;
        }
        Intent ix_def = (Intent) ((Map) fallbackIntents).get(2);
        boolean canI2 = canResolve(context, ix_def);
        if (canI2) {
            Uri uri = Uri.fromParts(StringDecoder.decode("", ""), context.getPackageName(), null);
            ix_def.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ix_def.setData(uri);
            result.resultStatus = R.layout.pg_dialog_pm_xiaomi_guide;
            result.intent = ix_def;
            result.requestCode = 2;
            return result;
        }
        Intent ix_run = (Intent) ((Map) this.fallbackIntents).get(3);
        boolean canI3 = canResolve(context, ix_run);
        if (canI3) {
            Uri uri = Uri.fromParts(StringDecoder.decode("", ""), context.getPackageName(), null);
            ix_run.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ix_run.setData(uri);
            ix_run.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            result.intent = ix_run;
            result.requestCode = 3;
            return result;
        }
        return null;
    }

    @Override
    public final LaunchRequest guideForDevice(Context context) {
        LaunchRequest result = new LaunchRequest(1,key);
        Intent ix_act = (Intent) ((Map) intents).get(1);
        boolean canI1 = canResolve(context, ix_act);
        if (canI1) {
            ix_act.putExtra(StringDecoder.decode("",""), context.getPackageName());
            ix_act.putExtra(StringDecoder.decode("",""), context.getPackageName());
            ix_act.putExtra(StringDecoder.decode("",""), context.getApplicationInfo().loadLabel(context.getPackageManager()));
            result.requestCode = 1;
            result.resultStatus = R.layout.pg_samsung_guide_common;
            result.reason = StringDecoder.decode("", "");
            result.intent = ix_act;
            ix_act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return result;
        }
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
