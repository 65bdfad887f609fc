// Stand-in for the TalkingData analytics agent (not served by Maven Central): records page views, events and crashes in memory.
package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps events, page views and crashes in memory lists that the getters copy out; the real agent
 * sends them to the TalkingData service and has no such getters.
 */
public class TCAgent {

    /** One recorded event: id, label and parameters as the app gave them. */
    public static final class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> params;
        public final long time;

        Event(String id, String label, Map<String, ?> params) {
            this.id = id;
            this.label = label;
            this.params = params == null ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(params));
            this.time = System.currentTimeMillis();
        }
    }

    /** One finished page view: name and time between onPageStart and onPageEnd. */
    public static final class PageView {
        public final String page;
        public final long durationMillis;

        PageView(String page, long durationMillis) {
            this.page = page;
            this.durationMillis = durationMillis;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<PageView> pageViews = new ArrayList<>();
    private static final Map<String, Long> openPages = new HashMap<>();
    private static final List<String> crashes = new ArrayList<>();
    private static Context appContext;
    private static boolean reportUncaught;
    private static Thread.UncaughtExceptionHandler installedHandler;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        events.add(new Event(eventId, label, params));
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        if (pageName != null) {
            openPages.put(pageName, SystemClock.elapsedRealtime());
        }
    }

    /** An end without a matching start records nothing. */
    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = pageName == null ? null : openPages.remove(pageName);
        if (start != null) {
            pageViews.add(new PageView(pageName, SystemClock.elapsedRealtime() - start));
        }
    }

    /** When on, an uncaught exception is recorded before the previous handler gets it. */
    public static synchronized void setReportUncaughtExceptions(boolean report) {
        reportUncaught = report;
        if (report && installedHandler == null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            installedHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    synchronized (TCAgent.class) {
                        if (reportUncaught) {
                            crashes.add(t.getName() + ": " + e);
                        }
                    }
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(installedHandler);
        }
    }

    /** What was recorded so far (for tests). */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized List<PageView> getPageViews() {
        return new ArrayList<>(pageViews);
    }

    public static synchronized List<String> getCrashes() {
        return new ArrayList<>(crashes);
    }
}
