package app.analytics;

import app.components.ExerciseCallback;
import app.download2.MultiCallbackAdapter;
import app.events.AnalyticsProvider;
import app.eventsink.EventSink;
import app.eventsink.NoopEventSink;
import app.fallback.FallbackProvider;
import app.providers.RegistryProvider;
import app.registry.AnalyticsRegistry;

import java.util.ArrayList;

public final class AnalyticsManager {

    public volatile AnalyticsProvider provider;
    public final ArrayList listeners;
    public volatile EventSink eventSink;

    public AnalyticsManager(RegistryProvider<AnalyticsRegistry> analyticsRegistryProvider) {

        eventSink = new NoopEventSink();
        provider = new FallbackProvider();

        listeners = new ArrayList<>();

        MultiCallbackAdapter callback = new MultiCallbackAdapter(this, 5);
        ((ExerciseCallback) analyticsRegistryProvider).subscribe(callback);
    }
}
