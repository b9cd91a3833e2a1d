package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import components.Component;
import components.ComponentRegistrarProcessor;

public final class TracedComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {

        ArrayList newList = new ArrayList();
        Iterator<Component<?>> iterator = registrar.getComponents()
                .iterator();
        while (iterator.hasNext()) {

            Component<?> component = iterator.next();
            String name = component.name;
            Component<?> wrapped;
            if (name != null) {
                TraceWrappedComponent wrap = new TraceWrappedComponent(name, component);
                wrapped = new Component<>(name,
                        component.b, component.c, component.d, component.e, wrap, component.g);
            } else {
                wrapped = component;
            }
            newList.add(wrapped);
        }
        return newList;
    }
}
