/*
 * One class implements five callback interfaces and has twelve shared instances that differ only
 * in the int mode set at construction; each interface method switches on that mode. In apply, mode
 * 6 queries the event store for transport contexts that still have events and maps the rows
 * through mode 7 into EventContext values, while other modes read a single long. parse reads a
 * thread report from JSON or hands the reader to the generic object parser, and extract reads the
 * installer package name. onCompleted enables Facebook SDK features when a feature flag resolves.
 * Callers must use the instance whose mode matches the interface they call.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import app.core.StdlibUtilsKtKt;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;

import eventstore.EventStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import platforminfo.VersionComponent;

import reportjson.ReportJsonParser;

import reportmodel.ReportList;
import reportmodel.ThreadReport;

import scheduling.PriorityCodes;

import sdk.SharedCallbacks;

import transportmodel.EventContext;
import transportmodel.EventContextValue;

public final class ModeDispatcher implements OnCompleteListener<Void>, FeatureManager.Callback, EventStore.Function, VersionComponent.Extractor, ReportJsonParser.ObjectParser {
    public static final ModeDispatcher modeInit = new ModeDispatcher(0);
    public static final ModeDispatcher modeFlush = new ModeDispatcher(1);
    public static final ModeDispatcher modeLog = new ModeDispatcher(2);
    public static final ModeDispatcher modeTimer = new ModeDispatcher(3);
    public static final ModeDispatcher modeSettings = new ModeDispatcher(4);
    public static final ModeDispatcher modeCache = new ModeDispatcher(5);
    public static final ModeDispatcher modeTransport = new ModeDispatcher(6);
    public static final ModeDispatcher modeCursorList = new ModeDispatcher(7);
    public static final ModeDispatcher modeAdStatus = new ModeDispatcher(8);
    public static final ModeDispatcher modeFrames = new ModeDispatcher(9);
    public static final ModeDispatcher modeReader = new ModeDispatcher(10);
    public static final ModeDispatcher modeDefault = new ModeDispatcher(11);

    /**
     * The mode is fixed per instance; a value that matches no case in a method falls to that
     * method's default branch, e.g. mode 11 in apply reads one long.
     */
    public final int mode;

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onComplete(Task<Void> task) {
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            default: {
                Cursor cursor = (Cursor) input;
                // On an empty cursor moveToNext returns false and the result is null; otherwise
                // only column 0 of the first row is read.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                // The join keeps only contexts that have at least one event row, and distinct
                // lists each such context once. The cursor goes through withCursor to
                // modeCursorList, which builds the list.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), modeCursorList);
            }
            case 7: {
                Cursor cursor = (Cursor) input;
                ArrayList list = new ArrayList();

                while (cursor.moveToNext()) {
                    EventContext.Builder builder = EventContext.builder();
                    // Columns follow mode 6's select order: 0 is the id, which is not read here, 1
                    // the backend name, 2 the priority code and 3 the base64 extras.
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodes.fromValue(cursor.getInt(2)));
                    String extrasText = cursor.getString(3);
                    byte[] extras;
                    if (extrasText == null) {
                        extras = null;
                    } else {
                        // Flag 0 is Base64.DEFAULT; a null extras column stays null rather than
                        // becoming an empty array.
                        extras = Base64.decode(extrasText, 0);
                    }

                    // The builder is cast to its value-builder class so that the extras field can
                    // be set directly before build.
                    EventContextValue.Builder valueBuilder = (EventContextValue.Builder) builder;
                    valueBuilder.extras = extras;
                    list.add(valueBuilder.build());
                }

                // An empty cursor gives an empty list, not null.
                return list;
            }
        }
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Mode 10 passes the whole object to the generic parser; every other mode reads one thread
        // report.
        if (this.mode == 10) {
            return ReportJsonParser.parseObject(reader);
        } else {
            reader.beginObject();
            Integer importance = null;
            ReportList frames = null;
            String name = null;

            // Unknown keys are skipped so that extra fields do not break parsing; if a key is
            // repeated, its last value wins.
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "frames":
                        frames = ReportJsonParser.parseArray(reader, SharedCallbacks.framesParser);
                        break;
                    case "name":
                        name = reader.nextString();
                        // A JSON null for name makes nextString throw before this check is
                        // reached.
                        Objects.requireNonNull(name, "Null name");
                        break;
                    case "importance":
                        importance = reader.nextInt();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            // Missing fields are collected in the order name, importance, frames. Example: an
            // object holding only "name" throws "Missing required properties: importance frames".
            String missing = "";
            if (name == null) {
                missing = " name";
            }

            if (importance == null) {
                missing = missing + " importance";
            }

            if (frames == null) {
                missing = missing + " frames";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                // Reports built here always get null as the fourth ThreadReport argument.
                return new ThreadReport(name, importance, frames, null);
            }
        }
    }

    @Override
    public final String extract(Object input) {
        Context context = (Context) input;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String result;
        if (installerPackageName != null) {
            result = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            // When the package manager records no installer, the result is empty text; otherwise
            // the name is passed to FirebaseCommonRegistrar.a and that call's result is returned.
            result = "";
        }

        return result;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Only a true flag acts, except in mode 4. The default branch covers mode 0 and every mode
        // from 5 up.
        switch (this.mode) {
            default: {
                if (enabled) {
                    Class<ANRHandler> starterClass = ANRHandler.class;
                    // Locking on the handler class keeps the crash check and the enable call
                    // together across threads.
                    synchronized (starterClass) {
                        // A class that CrashShieldHandler already marks as crashing is skipped. A
                        // throwable from enable is given to the handler instead of escaping.
                        if (!CrashShieldHandler.isObjectCrashing(starterClass)) {
                            try {
                                ANRHandler.enable();
                            } catch (Throwable throwable) {
                                CrashShieldHandler.handleThrowable(throwable, starterClass);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                if (enabled) {
                    // This branch only ever sets true, so a later false leaves an earlier true in
                    // place.
                    FacebookSdk.hasCustomTabsPrefetching = true;
                }
                break;
            }
            case 2: {
                if (enabled) {
                    // The same crash-shield guard as the default branch, but without the class
                    // lock.
                    if (!CrashShieldHandler.isObjectCrashing(RestrictiveDataManager.class)) {
                        try {
                            RestrictiveDataManager.enable();
                        } catch (Throwable throwable) {
                            CrashShieldHandler.handleThrowable(throwable, RestrictiveDataManager.class);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (enabled) {
                    LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;

                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Settings are fetched with a GET to the app id plus
                        // "/cloudbridge_settings", and the manager handles the reply.
                        FacebookSdk.isLoggingBehaviorEnabled(behavior);
                        AppEventsCAPIManager.enable();
                    } catch (JSONException exception) {
                        StdlibUtilsKtKt.stackTraceToString(exception);
                        FacebookSdk.isLoggingBehaviorEnabled(behavior);
                    }
                }
                break;
            }
            case 4: {
                // Mode 4 applies the value both ways, so a later false turns codeless event
                // tracking off again.
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
                        try {
                            CodelessManager.enable();
                        } catch (Throwable throwable) {
                            CrashShieldHandler.handleThrowable(throwable, CodelessManager.class);
                        }
                    }
                } else {
                    // Disabling goes through the same crash-shield guard as enabling.
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
                        try {
                            CodelessManager.disable();
                        } catch (Throwable throwable) {
                            CrashShieldHandler.handleThrowable(throwable, CodelessManager.class);
                        }
                    }
                }
            }
        }

    }
}
