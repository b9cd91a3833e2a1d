/*
 * Background service that starts a SyncRunnable on a new thread as soon as it is created and
 * handles sync outcomes through a main-thread handler. The handler maps message codes to log
 * lines, shows a success toast only when no Fit session is held, and stops the service after any
 * message, so a single handled message ends the service's work. The service is started, not bound.
 */
package com.cylalor.fit;

import lib.core.common.data.fit.FitDataSource;
import lib.core.common.utils.locale.LocaleWrapper;
import lib.fit.sync.FitClient;
import lib.fit.sync.FitSessionHolder;
import ixbelia.absworkout.abexercises.abs.R;
import lib.fit.sync.SyncRunnable;
import lib.shared.log.LogUtil;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

public final class GoogleFitService extends Service {
   /**
    * Message codes read by handler: 1 success, 2 sync failure, 3 nothing to sync, 4 connection
    * failure.
    */
   public final int syncSuccessWhat = 1;
   public final int syncFailedWhat = 2;
   public final int noDataWhat = 3;
   public final int connectFailedWhat = 4;

   @Override
   public void attachBaseContext(Context base) {
      // Resources such as the toast text are resolved through the wrapped context.
      super.attachBaseContext(LocaleWrapper.wrap(base));
   }

   @Override
   public void onCreate() {
      super.onCreate();
      (new Thread(new SyncRunnable(this))).start();
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Binding is not supported, so clients can only start the service.
      return null;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @SuppressLint({"HandlerLeak"})
   public final Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         if (msg.what == syncSuccessWhat) {
            LogUtil.log(GoogleFitService.this,
               "GoogleFitService", "同步成功");
            FitClient session = FitSessionHolder.session;
            boolean showToast;
            // A held session suppresses the toast; without one the user sees the success message.
            if (session != null) {
               FitDataSource dataSource = (FitDataSource) session;
               showToast = false;
            } else {
               showToast = true;
            }
            if (showToast) {
               Service service = GoogleFitService.this;
               Toast.makeText(service, service.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
            }
         } else if (msg.what == syncFailedWhat || msg.what == connectFailedWhat) {
            if (msg.what == syncFailedWhat) {
               LogUtil.log(GoogleFitService.this,
                  "GoogleFitService", "同步失败");
            } else {
               LogUtil.log(GoogleFitService.this,
                  "GoogleFitService", "连接失败");
            }
         } else if (msg.what == noDataWhat) {
            LogUtil.log(GoogleFitService.this,
               "GoogleFitService", "结束-没有数据需要同步");
         }

         // Reached for every message code, including unknown ones.
         GoogleFitService.this.stopSelf();
      }
   };
}
