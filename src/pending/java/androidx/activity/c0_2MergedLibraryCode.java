/*
 * Stateless helpers with no shared fields. Three static methods turn small integer codes into a
 * view change or a name. Two static methods wrap library objects into an iterator or a binder. The
 * three instance methods fulfil the declared interfaces by turning a cursor row into a long, a
 * JSON object into a built record, and an init call into nothing. None of the methods calls
 * another, so each can be changed on its own.
 */
package androidx.activity;

// R8-merged copies of library internals that were in c0_2; nothing in the app calls them; left out of the build.
// (The fragment library's special-effects view states, the coroutines main-dispatcher service list, a binder
// read, the image loader's decode-stage names, the transport store's count reader, the crash reporter's
// binary-image JSON reader, and an empty SDK init hook.)

import android.database.Cursor;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class c0_2MergedLibraryCode implements m9.v_2.a_2, se.a_2.a_3, ee.a_2.a_3 {
    // Applies a 1-based special-effects state to the view.
    public static final void c(int state, View view) {
        // State 0 ends in a thrown NullPointerException. States 1 to 4 become ordinals 0 to 3, and
        // any value above 4 does nothing. For example, state 3 gives ordinal 2, which sets the
        // view to GONE.
        if (state != 0) {
            int ordinal = state - 1;
            if (ordinal == 0) {
                ViewParent parent = view.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                // A view with no parent, or with a parent that is not a ViewGroup, is left as it
                // is.
                if (viewGroup != null) {
                    // Level 2 is Log.VERBOSE, which matches the Log.v calls that follow.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        String tag = "FragmentManager";
                        String message = "SpecialEffectsController: Removing view " + view + " from container " + viewGroup;
                        Log.v(tag, message);
                    }
                    viewGroup.removeView(view);
                }
            } else if (ordinal == 1) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    String tag = "FragmentManager";
                    String message = "SpecialEffectsController: Setting view " + view + " to VISIBLE";
                    Log.v(tag, message);
                }
                // The values 0, 8 and 4 in these branches are the View constants VISIBLE, GONE and
                // INVISIBLE.
                view.setVisibility(0);
            } else if (ordinal == 2) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    String tag = "FragmentManager";
                    String message = "SpecialEffectsController: Setting view " + view + " to GONE";
                    Log.v(tag, message);
                }
                view.setVisibility(8);
            } else if (ordinal == 3) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    String tag = "FragmentManager";
                    String message = "SpecialEffectsController: Setting view " + view + " to INVISIBLE";
                    Log.v(tag, message);
                }
                view.setVisibility(4);
            }
        } else {
            throw null;
        }
    }

    public static Iterator j() {
        try {
            // The list always holds one AndroidDispatcherFactory. Any Throwable raised while
            // building it is rethrown as ServiceConfigurationError, with the original kept as the
            // cause.
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static lb.a_2 k(Parcel parcel) {
        // The parcel is recycled right after the binder is read, so the caller must not touch the
        // parcel again.
        lb.a_2 binder = lb.a_2.a_3.L(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    /**
     * Codes 1 to 4 give REMOVED, VISIBLE, GONE and INVISIBLE, the same order c uses after its
     * minus-one shift. Any other code, including 0, returns the four-letter text "null" rather
     * than a null reference.
     */
    public static String m(int action) {
        String actionName;
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        actionName = "null";
                    } else {
                        actionName = "INVISIBLE";
                    }
                } else {
                    actionName = "GONE";
                }
            } else {
                actionName = "VISIBLE";
            }
        } else {
            actionName = "REMOVED";
        }
        return actionName;
    }

    /**
     * Codes 1 to 6 name stages in order, from INITIALIZE to FINISHED. Any other code returns the
     * text "null".
     */
    public static String n(int state) {
        String stateName;
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        if (state != 5) {
                            if (state != 6) {
                                stateName = "null";
                            } else {
                                stateName = "FINISHED";
                            }
                        } else {
                            stateName = "ENCODE";
                        }
                    } else {
                        stateName = "SOURCE";
                    }
                } else {
                    stateName = "DATA_CACHE";
                }
            } else {
                stateName = "RESOURCE_CACHE";
            }
        } else {
            stateName = "INITIALIZE";
        }
        return stateName;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        c9.b_2 encoding = m9.v_2.l;
        // Reads column 0 of the next row as a long. An empty cursor yields 0 instead of failing.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        oe.d_2 dataEncoder = ee.a_2.a;
        // Each field is filled as its key arrives, so key order in the JSON does not matter.
        // Unknown keys are passed over with skipValue, which keeps the reader positioned at the
        // next name.
        de.o_2.a_2 builder = new de.o_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name": {
                    String name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.c = name;
                    break;
                }
                case "size":
                    builder.b = jsonReader.nextLong();
                    break;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become a string using de.b0_2.a
                    // as the charset.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                    builder.d = new String(bytes, de.b0_2.a);
                    break;
                }
                case "baseAddress":
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The record is built only after the whole object, including its closing brace, has been
        // consumed.
        return builder.a();
    }

    @Override
    public void d(se.b_2 initParams) {
    }
}
