/*
 * Guides the user through battery-optimization and auto-start permissions. A lazily created
 * singleton puts a cache directory and launch state into the shared GuideConfig, loads it, and
 * picks cachePath from the protect or auto-start request reason. refreshState does its real work
 * once per instance, guarded by the nullable acquired flag. That first pass may start a zip
 * download into the cache directory, and when the stored device fingerprint no longer matches, it
 * saves a new one and passes it with a status suffix to d0_2.W. needsGuide and showGuide both call
 * refreshState first, so the config is loaded before any file or request check. showGuide then
 * shows a battery dialog, a PermissionDialog with bound rows, or the unzipped local page in
 * WebViewActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.activity.d0_2;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import guideclick.CloseClickListener;
import guideclick.SetupClickListener;
import guideconfig.GuideConfig;
import app.util2.AppHelpers;
import app.util2.ZipDownloader;
import guidedialog.DialogDismissListener;
import guidedialog.PermissionDialog;
import guidedialog.PermissionRowBinder;
import app.launch.LaunchRequest;
import app.launch.LaunchState;
import app.language.LocaleHolder;
import prefs.AppPrefs;
import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.WebViewActivity;
import strings.StringDecoder;
import textcompat.HtmlCompatHelper;
import app.pedometer.PrefUtils;

/**
 * 电池优化/自启动权限引导：加载引导配置、下载引导资源、上报状态，并按需弹出引导对话框或打开本地引导页。
 */
public final class BatteryHelper {

    /**
     * Set by getInstance on its first call and never cleared here, so later calls return the same
     * object whatever context they pass.
     */
    public static BatteryHelper instance;

    /**
     * Shared GuideConfig singleton; the constructor writes cacheDir and launchState into it, so
     * any other holder of GuideConfig.getInstance() sees those values.
     */
    public final GuideConfig config;
    /**
     * Holds the protect request's reason, or the auto-start request's reason if that left it
     * empty. A non-empty value makes refreshState download the zip and makes needsGuide require
     * that zip on disk. The download callback also prefixes it onto its messages.
     */
    public String cachePath = null;

    /**
     * 配置是否可用；为 null 表示尚未加载。
     */
    public Boolean acquired = null;

    public BatteryHelper(Context context) {
        // Only the application context is held, and weakly, so the callback stored in the shared
        // config does not keep it alive; once it is collected the callback does nothing.
        WeakReference<Context> context2 = new WeakReference<>(context.getApplicationContext());
        LaunchState state = new LaunchState();
        state.resultCode = R.mipmap.ic_launcher;
        state.message = context.getString(2131951665);
        state.payload = new ZipDownloader.Callback() {
            @Override
            public final void onMessage(String s) {
                Context context = context2.get();
                if (context != null) {
                    // cachePath is read when the callback fires, not when it is created, so the
                    // prefix reflects the field's value at that moment.
                    d0_2.W(context, StringDecoder.decode("", ""), cachePath + s);
                }
            }
        };
        state.finished = true;
        // The config is fetched before cacheDir and launchState are set, and load runs after both,
        // so load sees them; refreshState calls load again on first use.
        config = GuideConfig.getInstance();
        // 未指定自定义目录时使用应用缓存目录
        if (!TextUtils.isEmpty(null)) {
            config.cacheDir = new File((String) null, StringDecoder.decode("", "")).getAbsolutePath();
        } else {
            config.cacheDir = new File(context.getCacheDir(), StringDecoder.decode("", "")).getAbsolutePath();
        }
        config.launchState = state;
        if (!TextUtils.isEmpty(null)) {
            ZipDownloader.tag = null;
        }
        config.load(context);

        // The protect request's reason is taken first; a null request or null reason leaves
        // cachePath null for the fallback below.
        LaunchRequest message = config.protectRequest;
        if (message != null) {
            String str = message.reason;
            if (str != null) {
                cachePath = str;
            }
        }

        LaunchRequest message2 = config.autoStartRequest;
        // The auto-start reason is used only if cachePath is still empty. Example: protect reason
        // null and auto-start reason "x" gives cachePath "x"; protect reason "p" keeps "p".
        if (TextUtils.isEmpty(cachePath) && message2 != null) {
            String str2 = message2.reason;
            if (str2 != null) {
                cachePath = str2;
            }
        }
    }

    /**
     * 单例获取。
     * @param context 上下文
     * @return 单例对象
     */
    public static BatteryHelper getInstance(Context context) {
        // Only the context of the first caller builds the instance.
        if (instance == null) {
            instance = new BatteryHelper(context);
        }
        return instance;
    }

    /**
     * 判断是否需要展示权限引导。
     *
     * @param context    上下文
     * @param forceShow  true 时，配置不可用但本地引导包存在也视为需要展示
     * @return 是否需要展示引导
     */
    public final boolean needsGuide(Context context, boolean forceShow) {
        boolean z2;
        // True only when the config has an auto-start or protect request; the result is cached
        // after the first call.
        boolean z = refreshState(context);
        if (z) {
            GuideConfig bVar = config;
            boolean ready = true;
            // With a cachePath set, the guide is ready only when the downloaded zip exists in
            // cacheDir, named by pickUrlSuffix of zipUrl; with an empty cachePath, readiness is
            // assumed.
            if (!TextUtils.isEmpty(cachePath)) {
                ZipDownloader downloader = ZipDownloader.getInstance();
                downloader.getClass();
                File file = new File(bVar.cacheDir, ZipDownloader.pickUrlSuffix(bVar.zipUrl));
                ready = file.exists();
            }
            if (!ready) {
                z2 = false;
            } else {
                // The guide is withheld only when all of these hold: the protect request's reason
                // equals a fixed decoded string, it is handled, GuideChecker.isSatisfied passes,
                // and there is no auto-start request. Any auto-start request keeps the guide
                // shown.
                z2 = !(bVar.protectRequest != null
                        && StringDecoder.decode("", "").equals(bVar.protectRequest.reason)
                        && bVar.protectRequest.handled && GuideChecker.isSatisfied(context)
                        && bVar.autoStartRequest == null);
            }
        } else {
            z2 = false;
        }
        // forceShow only helps when the config is unavailable. Example: z false with the local
        // file present gives true if forceShow, else false; z true with z2 false stays false
        // either way.
        return !forceShow ? z2 : (z2 || (!z && hasLocalFile()));
    }

    /**
     * 首次调用时加载配置并下载引导资源；设备信息变化时上报状态。
     *
     * @param warrantor 上下文
     * @return 配置是否可用
     */
    public final boolean refreshState(Context warrantor) {
        // A null value means this is the first call. Afterwards the cached answer is returned with
        // no reload, download or fingerprint check.
        if (acquired == null) {
            GuideConfig config = this.config;
            config.load(warrantor);
            int mfd;
            // The assignment sits inside the condition, so acquired becomes true when either
            // request exists. mfd records the outcome: 0 means no request, 1 means a request with
            // an empty cachePath, 2 means a download was attempted.
            if (acquired = config.autoStartRequest != null || config.protectRequest != null) {
                if (TextUtils.isEmpty(cachePath)) {
                    mfd = 1;
                } else {
                    ZipDownloader.Callback callback = config.launchState.payload;
                    ZipDownloader instance = ZipDownloader.getInstance();
                    String path = config.cacheDir;
                    ZipDownloader instance2 = ZipDownloader.getInstance();
                    String url = config.zipUrl;
                    instance2.getClass();
                    int flag = instance.startDownload(warrantor, path, ZipDownloader.pickUrlSuffix(url), config.zipUrl, callback);
                    // Return codes 1 and -3 each make an extra d0_2.W call with a null value;
                    // every other code only sets mfd. All paths here end with mfd set to 2.
                    if (flag != 1) {
                        if (flag == -3) {
                            d0_2.W(warrantor, StringDecoder.decode("", ""), null);
                            mfd = 2;
                        } else {
                            mfd = 2;
                        }
                    } else {
                        d0_2.W(warrantor, StringDecoder.decode("", ""), null);
                        mfd = 2;
                    }
                }
            } else {
                // With no request, a download with a fixed file name and URL and no callback
                // starts, but only when the local package file is absent.
                mfd = 0;
                if (!hasLocalFile() && !hasLocalFile()) {
                    ZipDownloader instance3 = ZipDownloader.getInstance();
                    String path2 = config.cacheDir;
                    ZipDownloader.getInstance().getClass();
                    instance3.startDownload(warrantor, path2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), null);
                }
            }

            AppPrefs prefs = PrefUtils.getAppPrefs(warrantor);
            // The device fingerprint joins manufacturer, device and model with decoded separators.
            String manufacturer = StringDecoder.decode("", "") + Build.MANUFACTURER + StringDecoder.decode("", "") + Build.DEVICE + StringDecoder.decode("", "") + Build.MODEL;
            String key = StringDecoder.decode("", "");
            String oldAccount = prefs.getString(key, "");
            // startsWith rather than equals, because the stored value may carry an appended
            // package name. The block runs on first use or when the device identity changes.
            if (!oldAccount.startsWith(manufacturer)) {
                PackageManager packageManager = warrantor.getPackageManager();
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.addCategory(StringDecoder.decode("", ""));
                // Resolves the default activity for a decoded action and category; when one is
                // found, its package name is appended to the fingerprint.
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
                String id3 = manufacturer;
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    id3 = c0_2.h(manufacturer).append(StringDecoder.decode("", "")).append(resolveInfo.activityInfo.packageName).toString();
                }
                AppPrefs.EditorImpl editor = (AppPrefs.EditorImpl) prefs.edit();
                // The fingerprint is saved before the status is passed on, so the next instance on
                // the same device skips this block.
                editor.putString(key, id3);
                editor.apply();
                String status = StringDecoder.decode("","");
                // The suffix is picked from mfd: 1 and 2 each select their own decoded string, and
                // 0 keeps the initial one.
                if (mfd != 1) {
                    if (mfd == 2) {
                        status = StringDecoder.decode("", "");
                    }
                } else {
                    status = StringDecoder.decode("", "");
                }
                d0_2.W(warrantor, StringDecoder.decode("", ""), id3 + status);
            }
        }
        return acquired;
    }

    /**
     * 判断缓存目录下是否存在本地引导包。
     * @return 本地引导包是否存在
     */
    public final boolean hasLocalFile() {
        String path = this.config.cacheDir;
        ZipDownloader.getInstance().getClass();
        // The file name is fixed and does not depend on zipUrl, unlike the file that needsGuide
        // checks.
        File file = new File(path, StringDecoder.decode("", ""));
        return file.exists();
    }

    /**
     * 配置可用时弹出权限引导对话框；否则在 showNewPage 为 true 且本地引导包存在时解压并打开本地引导页。
     */
    public final void showGuide(Activity activity, boolean showNewPage) {
        // When PromptGate returns false, the method does nothing at all.
        if (PromptGate.checkAndApplyPrompt(activity)) {
            boolean acquired = refreshState(activity);
            GuideConfig bVar = config;
            // An unavailable config leads only to the local page, and only when showNewPage is set
            // and the package file exists.
            if (!acquired) {
                if (showNewPage && hasLocalFile()) {
                    String path = StringDecoder.decode("", "");
                    String cachePath = bVar.cacheDir;
                    File dir = new File(cachePath);
                    // The URL points at an entry inside cacheDir that is expected to exist once
                    // the package is unzipped below.
                    String url2 = Uri.fromFile(new File(dir, path)).toString();
                    try {
                        ZipDownloader instance = ZipDownloader.getInstance();
                        ZipDownloader.getInstance().getClass();
                        File cacheFile = new File(dir, StringDecoder.decode("", ""));
                        instance.getClass();
                        // Extracts into cacheDir itself; if this throws, the page is not opened
                        // and the exception is only printed.
                        ZipDownloader.unzip(cacheFile, dir, false);
                        int requestCode = WebViewActivity.startForResult;
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra(StringDecoder.decode("", ""), url2);
                        intent.setFlags(268435456);
                        float[] values = PrefUtils.values;
                        if (activity != null) {
                            try {
                                // Start failures are caught here and only printed.
                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            PermissionDialog dVar = new PermissionDialog(activity);
            ImageView imageView = dVar.autoStartIcon;
            ImageView imageView2 = dVar.autoStartToggle;
            TableRow tableRow = dVar.autoStartRow;
            LaunchRequest message = bVar.autoStartRequest;
            LaunchRequest message2 = bVar.protectRequest;
            // Refreshes the launch message from this activity's resources; string2 below formats
            // that message into the second tip.
            if (bVar.launchState != null) {
                bVar.launchState.message = activity.getString(2131951665);
            }
            boolean z2 = false;
            // The special battery dialog is considered only for a cancelled protect request. z2
            // becomes true when the current locale's language is in a fixed list; the last entry
            // also requires one of two countries.
            if (message2 != null && message2.cancelled) {
                Locale locale = LocaleHolder.currentLocale;
                String language = locale.getLanguage().toLowerCase();
                String lowerCase2 = locale.getCountry().toLowerCase();
                if (StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || StringDecoder.decode("", "").equals(language) || (StringDecoder.decode("", "").equals(language) && (StringDecoder.decode("", "").equals(lowerCase2) || StringDecoder.decode("", "").equals(lowerCase2)))) {
                    z2 = true;
                }
                // Shown only when the locale is not in that list and the request is not handled;
                // otherwise control falls through to the PermissionDialog.
                if (!z2 && !message2.handled) {
                    try {
                        View view = null;
                        String language2 = "" + activity.getResources().getConfiguration().locale.getLanguage();
                        // The resource configuration language, not LocaleHolder, picks the RTL
                        // layout for four decoded languages.
                        if (language2.equals(StringDecoder.decode("", "")) || language2.equals(StringDecoder.decode("", "")) || language2.equals(StringDecoder.decode("", "")) || language2.equals(StringDecoder.decode("", ""))) {
                            view = LayoutInflater.from(activity).inflate(R.layout.pg_dialog_pm_battery_common_rtl, null);
                        } else {
                            view = LayoutInflater.from(activity).inflate(R.layout.pg_dialog_pm_battery_common, null);
                        }
                        AlertDialog.Builder aVar = new AlertDialog.Builder(activity);
                        aVar.setView(view);
                        AlertDialog alert = aVar.create();
                        TextView textView = (TextView) view.findViewById(R.id.pg_battery_opt_tip_1);
                        TextView textView2 = (TextView) view.findViewById(R.id.pg_battery_opt_tip_2);
                        TextView textView3 = (TextView) view.findViewById(R.id.pg_battery_opt_tip_3);
                        String string = activity.getResources().getString(2131952198, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        String string2 = activity.getResources().getString(2131952199, StringDecoder.decode("", ""), StringDecoder.decode("", ""), GuideConfig.getInstance().launchState.message);
                        String string3 = activity.getResources().getString(2131952200, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        // API 24 and above use HtmlCompatHelper; older versions use Html.fromHtml.
                        if (Build.VERSION.SDK_INT >= 24) {
                            textView.setText(HtmlCompatHelper.fromHtml(string));
                            textView2.setText(HtmlCompatHelper.fromHtml(string2));
                            textView3.setText(HtmlCompatHelper.fromHtml(string3));
                        } else {
                            textView.setText(Html.fromHtml(string));
                            textView2.setText(Html.fromHtml(string2));
                            textView3.setText(Html.fromHtml(string3));
                        }
                        ((ImageButton) view.findViewById(R.id.btn_close)).setOnClickListener(new CloseClickListener(message2, activity, alert));
                        ((Button) view.findViewById(R.id.btn_setup)).setOnClickListener(new SetupClickListener(activity, message2));
                        // Shown only after both buttons have listeners; the close listener gets
                        // the alert along with the request and activity.
                        alert.show();
                        AppHelpers aVar2 = AppHelpers.getInstance();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        aVar2.getClass();
                        // Returning here skips the PermissionDialog for this call. An exception
                        // while building also returns, with no fallback.
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }
            // Binds the protect row first and then the auto-start row, each with its own drawable
            // and request; either request may be null.
            PermissionRowBinder kVar = new PermissionRowBinder(activity, dVar, message, message2);
            kVar.bind(activity, dVar, dVar.protectRow, dVar.protectToggle, dVar.protectIcon, R.drawable.pg_ic_permission_protect_on, message2, StringDecoder.decode("", ""));
            kVar.bind(activity, dVar, tableRow, imageView2, imageView, R.drawable.pg_ic_permission_auto_on, message, StringDecoder.decode("", ""));
            // Gives the binder to the dismiss listener.
            dVar.setOnDismissListener(new DialogDismissListener(kVar));
            try {
                // Show failures are printed and never propagated to the caller.
                if (!dVar.isShowing()) {
                    dVar.show();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
