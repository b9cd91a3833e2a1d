package app.strategy;

import request.RequestParams;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.d0_2;

import java.util.ArrayList;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import config.ActionConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import task.TaskConfig;

import strings.StringDecoder;

import admodel.AdConfig;

import task.TaskSource;

import taskcontext.TaskContext;

import util.AppUtils;

import app.remoteconfig.ConfigPrefs;

public final class StrategyBuilder {

    // ===================== Strings (encoded via StringDecoder) =====================
    public static final String stringA = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String stringB4 = StringDecoder.decode("", "");
    public static final String stringC = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String stringD = StringDecoder.decode("", "");
    public static final String stringE = StringDecoder.decode("", "");
    public static final String stringF = StringDecoder.decode("", "");
    public static final String stringG = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String stringH = StringDecoder.decode("", "");
    public static final String stringI = StringDecoder.decode("", "");
    public static final String stringJ = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String stringK = StringDecoder.decode("", "");
    public static final String stringL = StringDecoder.decode("", "");
    public static final String stringM = StringDecoder.decode("", "");
    public static final String stringN = StringDecoder.decode("", "");
    public static final String stringO = StringDecoder.decode("", "");
    public static final String stringP = StringDecoder.decode("", "");
    public static final String stringQ = StringDecoder.decode("", "");
    public static final String stringR = StringDecoder.decode("", "");
    public static final String stringS = StringDecoder.decode("", "");
    public static final String stringT = StringDecoder.decode("", "");
    public static final String stringU = StringDecoder.decode("", "");
    public static final String stringV = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String stringW = StringDecoder.decode("", "");
    public static final String stringX = StringDecoder.decode("", "");
    public static final String stringY = StringDecoder.decode("", "");
    public static final String stringZ = StringDecoder.decode("", "");
    public static final String stringAa = StringDecoder.decode("", "");
    public static final String stringBb = StringDecoder.decode("", "");

    // The exercise screen's video ad: its key in the remote ad-unit settings and its three units
    // (Google's public test ids for rewarded ads), tried in that order. Missing from the first
    // commit; written from ScreenActionRunnable.
    public static final String requestConfig = "video_ad";
    public static final String firstSource = "ca-app-pub-3940256099942544/5224354917";
    public static final String secondSource = "ca-app-pub-3940256099942544/5224354917";
    public static final String thirdSource = "ca-app-pub-3940256099942544/5224354917";
    // =========================================================

    public static ArrayList<AdConfig> buildTaskList(Context context, String str, RequestParams requestParams, TaskConfig taskConfig, TaskSource taskSourceA, TaskSource taskSourceB, TaskSource taskSourceC) {
        TaskContext taskContext = new TaskContext();
        taskContext.config = taskConfig;
        ArrayList<AdConfig> adConfigList = new ArrayList<>();

        AppUtils.addAnalyticsEvent(adConfigList, taskSourceA, StringDecoder.decode("", ""), requestParams, taskContext);
        AppUtils.addAnalyticsEvent(adConfigList, taskSourceB, StringDecoder.decode("", ""), requestParams, taskContext);
        AppUtils.addAnalyticsEvent(adConfigList, taskSourceC, StringDecoder.decode("", ""), requestParams, taskContext);

        String key = (String) requestParams.key;
        String remoteConfig = ConfigPrefs.resolveString(context);
        String selectedUnits = null;
        if (!remoteConfig.equals("")) {
            try {
                JSONObject jSONObject = new JSONObject(remoteConfig);
                if (key == null || key.equals("") || !jSONObject.has(key)) {
                    key = StringDecoder.decode("", "");
                }
                if (jSONObject.has(key)) {
                    JSONArray unitsArr = new JSONArray(jSONObject.getString(key));
                    JSONArray out = new JSONArray();
                    // entries of the form "value:percent" are kept with that probability
                    for (int iUnit = 0; iUnit < unitsArr.length(); iUnit++) {
                        try {
                            String unit = unitsArr.getString(iUnit);
                            if (unit.contains(StringDecoder.decode("", ""))) {
                                String[] split = TextUtils.split(unit, StringDecoder.decode("", ""));
                                int unitPercent = Integer.parseInt(split[1].trim());
                                if (new Random().nextInt(100) + 1 <= unitPercent) {
                                    out.put(split[0].trim());
                                }
                            } else {
                                out.put(unit);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    selectedUnits = out.toString();
                }
            } catch (Exception exc2) {
                exc2.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(selectedUnits)) {
            JSONArray fallback = new JSONArray();
            try {
                if (context.getResources().getConfiguration().locale.getLanguage().equals(StringDecoder.decode("", ""))) {
                    fallback.put(StringDecoder.decode("", ""));
                }
            } catch (Exception exc3) {
                exc3.printStackTrace();
            }
            fallback.put(StringDecoder.decode("", ""));
            fallback.put(StringDecoder.decode("", ""));
            fallback.put(StringDecoder.decode("", ""));
            fallback.put(StringDecoder.decode("", ""));
            fallback.put(StringDecoder.decode("", ""));
            selectedUnits = fallback.toString();
        }

        String fixedValue = StringDecoder.decode("", "");
        Intrinsics.checkNotNull(context, StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        Intrinsics.checkNotNull(selectedUnits, StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        d0_2.g(requestParams, taskContext, selectedUnits, fixedValue, adConfigList);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ActionConfig.appendConfigs(context, requestParams, taskContext, selectedUnits, adConfigList);

        if (TextUtils.isEmpty(str)) {
            if (ActionConfig.isDisabled(context)) {
                adConfigList.clear();
            }
            util.AppUtils.parseJsonListB(selectedUnits, adConfigList);
            return adConfigList;
        }

        util.AppUtils.parseJsonListB(ActionConfig.combine(str, selectedUnits), adConfigList);
        return adConfigList;
    }
}
