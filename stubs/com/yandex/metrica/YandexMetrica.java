// Stand-in for Yandex AppMetrica's YandexMetrica: keeps the reported events in memory, in order
// (an event with attributes as "name {key=value}"), for tests to read through reportedEvents().
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static final List<String> events = new ArrayList<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        events.add(eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(eventName + " " + attributes);
    }

    /** Test only: the events reported so far. */
    public static List<String> reportedEvents() {
        return events;
    }
}
