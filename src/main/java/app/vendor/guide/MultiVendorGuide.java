package app.vendor.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.launch.LaunchRequest;
import app.util2.ManufacturerDetector;
import base.BaseGuide;
import ixbelia.absworkout.abexercises.abs.R;
import strings.StringDecoder;

public final class MultiVendorGuide extends BaseGuide implements GuideProvider {

    public MultiVendorGuide(Context context) {
        super(context, StringDecoder.decode("", ""));
    }

    @Override
    public final LaunchRequest primaryGuide(Context context) {
        return null;
    }

    @Override
    public final LaunchRequest guideForDevice(Context context) {
        String str = key;
        LaunchRequest launchRequest = new LaunchRequest(1,str);
        boolean canI1 = canResolve(context, (Intent) ((Map) this.intents).get(1));
        if (canI1) {
            launchRequest.requestCode = 1;
            launchRequest.resultStatus = R.layout.pg_samsung_guide_common;
            launchRequest.reason = StringDecoder.decode("", "");
            Intent resolvedIntent = (Intent) ((Map) this.intents).get(1);
            resolvedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchRequest.intent = resolvedIntent;
            return launchRequest;
        }
        boolean canI2 = canResolve(context, (Intent) ((Map) this.intents).get(2));
        if (canI2) {
            launchRequest.requestCode = 2;
            launchRequest.resultStatus = R.layout.pg_samsung_guide_common;
            launchRequest.reason = StringDecoder.decode("", "");
            Intent resolvedIntent = (Intent) ((Map) this.intents).get(2);
            resolvedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchRequest.intent = resolvedIntent;
            return launchRequest;
        }
        boolean canI3 = canResolve(context, (Intent) ((Map) this.intents).get(3));
        if (canI3) {
            launchRequest.requestCode = 3;
            launchRequest.resultStatus = R.layout.pg_samsung_guide_common;
            launchRequest.reason = StringDecoder.decode("", "");
            Intent resolvedIntent = (Intent) ((Map) this.intents).get(3);
            resolvedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchRequest.intent = resolvedIntent;
            return launchRequest;
        }
        boolean canI4=canResolve(context, (Intent) ((Map) this.intents).get(4));
        if(canI4){
            // Set when the target package has no launcher entry
            boolean badness=false;
            Intent i4=(Intent) ((Map) this.intents).get(4);
            if(i4!=null){
                ComponentName cn=i4.getComponent();
                if(cn!=null){
                    try{
                        String pkg=cn.getPackageName();
                        Intent launcher=context.getPackageManager().getLaunchIntentForPackage(pkg);
                        Log.d(str,StringDecoder.decode("", "")+launcher);
                        badness=launcher==null;
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                }
            }
            launchRequest.requestCode = 4;
            launchRequest.resultStatus = R.layout.pg_samsung_guide_common;
            if(badness){
                launchRequest.reason = StringDecoder.decode("", "");
            }else {
                launchRequest.reason = StringDecoder.decode("", "");
            }
            Intent resolvedIntent = (Intent) ((Map) this.intents).get(4);
            resolvedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchRequest.intent = resolvedIntent;
            return launchRequest;
        }

        JSONObject json;
        String deviceName = Build.DEVICE;
        boolean matched = false;

        // Look up the current device in the loaded config
        try {
            json = loadConfig(context, StringDecoder.decode("", ""));
            if (json != null && json.has(StringDecoder.decode("", ""))) {
                JSONObject j1 = json.getJSONObject(StringDecoder.decode("", ""));
                if (j1 != null && j1.has(StringDecoder.decode("", ""))) {
                    JSONObject j2 = j1.getJSONObject(StringDecoder.decode("", ""));
                    if (j2 != null && j2.has(StringDecoder.decode("", ""))) {
                        JSONArray j3 = j2.getJSONArray(StringDecoder.decode("", ""));
                        if (j3 != null) {
                            for (int i = 0; i < j3.length(); i++) {
                                String name = j3.getString(i);
                                if (name.equals(deviceName)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (matched) {
            boolean value = false;
            try {
                String filePath = StringDecoder.decode("", "");
                File xmlFile = new File(filePath);
                if (xmlFile.exists()) {
                    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                    try {
                        builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // Not every parser supports these features
                    }
                    DocumentBuilder builder = builderFactory.newDocumentBuilder();
                    Document doc = builder.parse(xmlFile);

                    Element root = doc.getDocumentElement();
                    NodeList nodeList = root.getElementsByTagName(elementTag);
                    if (nodeList != null) {
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            Node node = nodeList.item(i).getFirstChild();
                            if (node != null) {
                                String v = node.getNodeValue();
                                if (expectedValue.equals(v)) {
                                    value = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (value) {
                Intent intent5 = (Intent) ((Map) intents).get(5);
                boolean canResolved5 =canResolve(context, intent5);
                if(canResolved5){
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent5.putExtra(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    Bundle bundle=new Bundle(1);
                    bundle.putString(StringDecoder.decode("", ""),context.getPackageName());
                    intent5.putExtra(StringDecoder.decode("", ""),bundle);
                    launchRequest.requestCode = 5;
                    launchRequest.intent = intent5;
                    return launchRequest;
                }
            }
        }

        return null;
    }

    @Override
    public final LaunchRequest fallbackGuide(Context context) {
        return null;
    }

    @Override
    public final boolean isSupported(Context context) {
        String vendor = ManufacturerDetector.detect(context);

        return vendor.equals(StringDecoder.decode("", ""));
    }

    public final static String elementTag = StringDecoder.decode("", "");

    public final static String expectedValue = StringDecoder.decode("", "");
}
