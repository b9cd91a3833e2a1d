package crash.events;

import android.util.Log;

import core.LogFileManager;

import encoding.JsonEncoder;

import report.SessionEvent;

import serialization.ReportSerializer;

import settings.SettingsController;
import settings.SettingsProvider;

import text.TextCombiner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore {
    public static final Charset UTF8_CHARSET;
    public static final int MAX_SESSION_EVENTS;
    public static final ReportSerializer serializerHolder;
    public static final ReverseNameComparator REVERSE_NAME_COMPARATOR;
    public static final EventFileFilter EVENT_FILE_FILTER;
    public final FileStore fileStore;
    public final SettingsProvider settingsProvider;
    public final LogFileManager logFileManager;
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public EventStore(FileStore fileStore, SettingsController settingsProvider,
            LogFileManager logFileManager) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.logFileManager = logFileManager;
    }    public static void deleteFiles(List list) {
        for (Object obj : list) {

            File file = (File) obj;
            file.delete();
        }
    }    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }    public static void writeFile(File file, String content) throws IOException {

        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            writer.write(content);
        }
    }

    static {
        UTF8_CHARSET = Charset.forName("UTF-8");
        MAX_SESSION_EVENTS = 15;
        serializerHolder = new ReportSerializer();
        REVERSE_NAME_COMPARATOR = new ReverseNameComparator();
        EVENT_FILE_FILTER = new EventFileFilter();
    }

    public final ArrayList getAllEventFiles() {

        ArrayList arrayList = new ArrayList();
        FileStore fileStore = this.fileStore;
        arrayList.addAll(FileStore.toList(fileStore.activeDir.listFiles()));
        arrayList.addAll(FileStore.toList(fileStore.finalizedDir.listFiles()));

        ReverseNameComparator reverseNameComparator = REVERSE_NAME_COMPARATOR;

        Collections.sort(arrayList, reverseNameComparator);
        List list = FileStore.toList(fileStore.reportsDir.listFiles());

        Collections.sort(list, reverseNameComparator);
        arrayList.addAll(list);
        return arrayList;
    }

    public final void writeEvent(SessionEvent event, String sessionId, boolean excludeFromTrim) {



        FileStore fileStore = this.fileStore;
        int i = ((SettingsController) this.settingsProvider).getSettings().sessionData.maxEvents;
        JsonEncoder gsonSerializer = ReportSerializer.reportEncoder;

        StringWriter stringWriter = new StringWriter();
        try {
            gsonSerializer.write(event, stringWriter);
        } catch (IOException ignore) {
        }
        String jsonString = stringWriter.toString();
        int getAndIncrement = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        Object[] args = {Integer.valueOf(getAndIncrement)};
        String pattern = "%010d";

        String formatted = String.format(locale, pattern, args);

        // Names ending in "_" are left out of the trimming below.
        String line =
                TextCombiner.join("event", formatted, excludeFromTrim ? "_" : "");

        try {
            writeFile(fileStore.getFile(sessionId, line), jsonString);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }


        CompleteEventFilter filter = new CompleteEventFilter();

        File file = new File(fileStore.baseDir, sessionId);
        file.mkdirs();
        List list = FileStore.toList(file.listFiles(filter));
        Collections.sort(list, new EventNameComparator());
        // Delete the oldest events until no more than the configured limit remain.
        int size = list.size();
        for (Object obj : list) {

            File eventFile = (File) obj;
            if (size <= i) {
                break;
            }
            FileStore.deleteFile(eventFile);
            size--;
        }
    }
}
