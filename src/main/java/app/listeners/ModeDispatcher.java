package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import minonex.mensuit.photo.editor.activity.MainActivity;

import cloudbridge.SettingsCallback;

import com.google.firebase.FirebaseCommonRegistrar;

import crashguard.CrashGuard;

import encoding.Encoding;

import errors.Throwables;

import eventfilter.EventFilter;

import eventstore.EventStore;

import eventtracking.EventTracker;

import instrumentation.InstrumentStarter;
import instrumentation.Watchdog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jsonencoding.JsonEncoder;

import modeling.ModelSettings;

import org.json.JSONException;

import platforminfo.VersionComponent;

import reportjson.ReportJsonParser;

import reportmodel.ReportList;
import reportmodel.ThreadReport;

import scheduling.PriorityCodes;

import sdk.LogBehavior;
import sdk.RequestMethod;
import sdk.SdkSettings;
import sdk.SharedCallbacks;
import sdk.WebRequest;

import tasks.Task2;
import tasks.TaskCompleteListener;

import transportmodel.EventContext;
import transportmodel.EventContextValue;

/**
 * One class serves several callback interfaces. The mode fixed at construction picks which branch
 * each method runs, and the shared instances below cover modes 0 to 11.
 */
public final class ModeDispatcher implements TaskCompleteListener, com.facebook.internal.k_2.a_2, EventStore.Function, VersionComponent.Extractor, ReportJsonParser.ObjectParser {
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

    public final int mode;

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        int initialCode = MainActivity.INITIAL_CODE;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            // Only one row is read. Returns null when the cursor has no more rows, otherwise the
            // first column of that row as a Long.
            default: {
                Cursor cursor = (Cursor) input;
                Encoding encoding = EventStore.defaultEncoding;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            // Lists each transport context that has at least one event. DISTINCT stops a context
            // with many events from appearing once per event. The cursor is then handed to
            // modeCursorList (mode 7) to build the list.
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = EventStore.defaultEncoding;
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), modeCursorList);
            }
            // Column indexes follow the SELECT in mode 6: 1 is backend_name, 2 is priority and 3
            // is extras. _id is never read.
            case 7: {
                Cursor cursor = (Cursor) input;
                Encoding encoding = EventStore.defaultEncoding;
                ArrayList list = new ArrayList();

                // An empty cursor yields an empty list, never null.
                while (cursor.moveToNext()) {
                    EventContext.Builder builder = EventContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodes.fromValue(cursor.getInt(2)));
                    String extrasText = cursor.getString(3);
                    byte[] extras;
                    // A null extras column stays null rather than becoming an empty array. Other
                    // text is decoded with the default Base64 flag.
                    if (extrasText == null) {
                        extras = null;
                    } else {
                        extras = Base64.decode(extrasText, 0);
                    }

                    EventContextValue.Builder valueBuilder = (EventContextValue.Builder) builder;
                    valueBuilder.extras = extras;
                    list.add(valueBuilder.build());
                }

                return list;
            }
        }
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Mode 10 hands off to the generic object parser. Every other mode reads one thread object
        // with name, importance and frames.
        if (this.mode == 10) {
            return ReportJsonParser.parseObject(reader);
        } else {
            JsonEncoder encoder = ReportJsonParser.jsonEncoder;
            reader.beginObject();
            Integer importance = null;
            ReportList frames = null;
            String name = null;

            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "frames":
                        frames = ReportJsonParser.parseArray(reader, SharedCallbacks.framesParser);
                        break;
                    case "name":
                        name = reader.nextString();
                        Objects.requireNonNull(name, "Null name");
                        break;
                    case "importance":
                        importance = reader.nextInt();
                        break;
                    default:
                        // Unknown keys are skipped, so extra fields in the JSON do not stop
                        // parsing.
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            // Collects every absent field so one exception names them all. For example, with only
            // name present the message ends in " importance frames".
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
                return new ThreadReport(name, importance, frames, null);
            }
        }
    }

    @Override
    public final String extract(Object input) {
        Context context = (Context) input;
        // When no installer is recorded for this package, an empty string is returned instead of
        // calling the converter.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String result;
        if (installerPackageName != null) {
            result = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            result = "";
        }

        return result;
    }

    @Override
    public final void e(boolean enabled) {
        // The mode picks which component reacts. Every mode except 4 acts only when enabled is
        // true, while mode 4 also applies false.
        switch (this.mode) {
            default: {
                if (enabled) {
                    InstrumentStarter starter = InstrumentStarter.INSTANCE;
                    Class<InstrumentStarter> starterClass = InstrumentStarter.class;
                    // The class lock plus getAndSet(true) means start-up runs at most once, even
                    // if several callbacks arrive together.
                    synchronized (starterClass) {
                        if (!CrashGuard.isDisabled(starterClass)) {
                            try {
                                if (!InstrumentStarter.started.getAndSet(true)) {
                                    SdkSettings settings = SdkSettings.INSTANCE;
                                    // start() runs only when settings are ready, but the watchdog
                                    // is scheduled whenever the started flag was first set here.
                                    if (SdkSettings.isReady()) {
                                        InstrumentStarter.start();
                                    }

                                    Watchdog watchdog = Watchdog.INSTANCE;
                                    if (!CrashGuard.isDisabled(Watchdog.class)) {
                                        try {
                                            // Runs the watchdog task at once and then every 500
                                            // ms.
                                            Watchdog.executor.scheduleAtFixedRate(Watchdog.task, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable throwable) {
                                            CrashGuard.handle(throwable, Watchdog.class);
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Any throwable is passed to CrashGuard for that class instead of
                                // reaching the caller.
                                CrashGuard.handle(throwable, starterClass);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                SdkSettings settings = SdkSettings.INSTANCE;
                if (enabled) {
                    SdkSettings.featureFlag = true;
                }
                break;
            }
            case 2: {
                if (enabled) {
                    EventFilter filter = EventFilter.INSTANCE;
                    if (!CrashGuard.isDisabled(EventFilter.class)) {
                        try {
                            // The flag is set before initialize(), so it stays true even if
                            // initialize() throws.
                            EventFilter.enabled = true;
                            filter.initialize();
                        } catch (Throwable throwable) {
                            CrashGuard.handle(throwable, EventFilter.class);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (enabled) {
                    LogBehavior behavior = LogBehavior.APP_EVENTS;

                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        SettingsCallback callback = SettingsCallback.INSTANCE;
                        Object companion = WebRequest.Companion;
                        SdkSettings settings = SdkSettings.INSTANCE;
                        // Settings are fetched with a GET to the base URL plus
                        // "/cloudbridge_settings", and SettingsCallback handles the reply.
                        String url = SdkSettings.baseUrl() + "/cloudbridge_settings";
                        RequestMethod method = RequestMethod.GET;
                        WebRequest request = new WebRequest(null, url, null, method, callback, null, 32);
                        com.facebook.internal.t_2.a_2 logger = com.facebook.internal.t_2.e;
                        SdkSettings.isBehaviorEnabled(behavior);
                        request.send();
                    } catch (JSONException exception) {
                        com.facebook.internal.t_2.a_2 logger = com.facebook.internal.t_2.e;
                        Throwables.stackTraceToString(exception);
                        SdkSettings settings = SdkSettings.INSTANCE;
                        SdkSettings.isBehaviorEnabled(behavior);
                    }
                }
                break;
            }
            case 4: {
                // Mode 4 mirrors the value into EventTracker.enabled both ways, so a later false
                // turns tracking off again.
                ModelSettings modelSettings = ModelSettings.INSTANCE;
                if (enabled) {
                    EventTracker tracker = EventTracker.INSTANCE;
                    if (!CrashGuard.isDisabled(EventTracker.class)) {
                        try {
                            EventTracker.enabled.set(true);
                        } catch (Throwable throwable) {
                            CrashGuard.handle(throwable, EventTracker.class);
                        }
                    }
                } else {
                    EventTracker tracker = EventTracker.INSTANCE;
                    if (!CrashGuard.isDisabled(EventTracker.class)) {
                        try {
                            EventTracker.enabled.set(false);
                        } catch (Throwable throwable) {
                            CrashGuard.handle(throwable, EventTracker.class);
                        }
                    }
                }
            }
        }

    }
}
