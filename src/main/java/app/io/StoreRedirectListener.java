package app.io;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

public final class StoreRedirectListener implements DialogInterface.OnClickListener {

    public final String storeUrl;
    public final Activity activity;

    public StoreRedirectListener(Activity activity, String storeUrl) {

        this.storeUrl = storeUrl;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String url = storeUrl;
        if (!TextUtils.isEmpty(url)) {

            Activity activity = this.activity;
            try {

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Context context = activity;
                boolean inPlayStore = false;
                try {

                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    if (packageInfo != null) {

                        inPlayStore = true;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                if (inPlayStore == true) {

                    intent.setPackage("com.android.vending");
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {

                e.printStackTrace();
            }
        }
        int processId = Process.myPid();
        Process.killProcess(processId);
        System.exit(0);
    }
}
