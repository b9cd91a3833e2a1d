package app.tracing;

import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

// Creates the wrapped component inside a trace section named after it.
public final class TraceWrappedComponent implements ComponentFactory {
    public final String traceName;
    public final Component delegate;

    public TraceWrappedComponent(
            String trace, Component component) {
        this.traceName = trace;
        this.delegate = component;
    }

    @Override
    public final Object create(ComponentContainer provider) {
        String target = this.traceName;
        Component component = this.delegate;

        try {
            Trace.beginSection(target);
            return component.factory.create(provider);
        } finally {
            Trace.endSection();
        }
    }
}
