/*
 * Binder subclass with no members, generic over a Service type.
 */
package app.pedometer;

import android.app.Service;
import android.os.Binder;

public final class ServiceBinder<T extends Service> extends Binder {
}
