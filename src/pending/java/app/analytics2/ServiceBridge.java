/*
 * Adapts one target object to three callback interfaces. Each method casts target to the type it
 * needs, such as a MeasurementConfig for logging or an AdRequestHelper for banner requests, so an
 * instance serves only the methods that match its target.
 */
package app.analytics2;

import ads.AdRequestHelper;

import async.FutureResult;

import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzcbl;
import com.google.android.gms.internal.ads.zzfyz;
import com.google.android.gms.internal.measurement.zzr;

import java.util.ArrayList;
import java.util.List;

import measurement.LogChannel;
import measurement.Logger;
import measurement.MeasurementConfig;
import measurement.MeasurementContext;

public final class ServiceBridge implements zzamk, zzr, zzfyz {

    public final Object target;

    public ServiceBridge(Object target) {
        this.target = target;
    }

    @Override
    public void zza(zzamp zzamp) {
        ((zzcbl) this.target).zzd(zzamp);
    }

    public ServiceBridge() {
        this.target = new ArrayList();
    }

    @Override
    public void zza(int level, String message, List args, boolean remote, boolean external) {
        LogChannel channel;
        MeasurementConfig config = (MeasurementConfig) this.target;
        Logger logger = ((MeasurementContext) config.context).logger;
        MeasurementContext.requireInitialized(logger);
        // Maps levels to channels: 1 is debug; 2 is an error and 5 a warning, each split first by
        // remote and then by external; 4 is verbose; 3 and any other level fall to info. For
        // example, level 5 with remote false and external true uses logger.warning.
        switch (level - 1) {
            case 0:
                channel = logger.debug;
                break;
            case 1:
                if (!remote) {
                    if (!external) {
                        channel = logger.internalError;
                        break;
                    } else {
                        channel = logger.error;
                        break;
                    }
                } else {
                    channel = logger.remoteError;
                    break;
                }
            case 3:
                channel = logger.verbose;
                break;
            case 4:
                if (!remote) {
                    if (!external) {
                        channel = logger.internalWarning;
                        break;
                    } else {
                        channel = logger.warning;
                        break;
                    }
                } else {
                    channel = logger.remoteWarning;
                    break;
                }
            default:
                channel = logger.info;
                break;
        }
        // One to three args go to the matching log call; zero args or more than three log only the
        // message and drop the args.
        switch (args.size()) {
            case 1:
                channel.logWithOneArg(args.get(0), message);
                return;
            case 2:
                channel.logWithTwoArgs(args.get(0), message, args.get(1));
                return;
            case 3:
                channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                return;
            default:
                channel.logMessage(message);
                return;
        }
    }

    @Override
    public FutureResult zza() {
        AdRequestHelper helper = (AdRequestHelper) this.target;
        // Builds a banner request from requestConfig, with nulls for the other arguments, and
        // returns the result of calling zzc on it.
        return helper.createRequest(helper.requestConfig, null, "BANNER", null, null).zzc();
    }
}
