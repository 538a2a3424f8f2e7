/*
 * Runs androidx.startup Initializer classes named in a metadata Bundle, creating each once and
 * caching its result by class. discoverComponents keeps keys whose value equals the
 * androidx_startup string and whose class implements Initializer, then initializes every
 * discovered class. initializeComponent builds uncached dependencies depth-first before the
 * component itself, tracks classes in progress to detect cycles, and wraps failures in
 * StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    /**
     * Being volatile lets the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public final Context context;

    public final Set<Class<? extends Initializer<?>>> discoveredComponents;

    public final Map<Class<?>, Object> instances;

    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        discoveredComponents = new HashSet<>();
        instances = new HashMap<>();
    }

    /**
     * Only the first call's context is used; once the instance exists, later arguments are
     * ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public void discoverComponents(Bundle metadata) {
        // Read before the null check, so this resource lookup happens even when metadata is null.
        String startup = this.context.getString(R.string.androidx_startup);

        if (metadata != null) {
            try {
                Set<Class<?>> components = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        // A key that names no loadable class aborts discovery with
                        // StartupException, even if other components remain.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> initializer =
                                    (Class<? extends Initializer<?>>) clazz;
                            discoveredComponents.add(initializer);
                        }
                    }
                }

                // Every class discovered so far is visited, including ones from earlier calls;
                // cached ones just return their stored result.
                for (Class<? extends Initializer<?>> component : discoveredComponents) {
                    initializeComponent(component, components);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final <T> T initializeComponent(
            Class<? extends Initializer<?>> component,
            Set<Class<?>> races
    ) {
        boolean enabled = androidx.tracing.Trace.isEnabled();

        try {
            if (enabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // Example: A depends on B and B depends on A. Calling A adds A, then B; B asks for A,
            // which is still in the set, so IllegalStateException is thrown and then wrapped in
            // StartupException by B's catch and again by A's.
            if (races.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.",
                        component.getName()
                );
                throw new IllegalStateException(message);
            }

            Object result;
            if (!instances.containsKey(component)) {
                races.add(component);

                try {
                    Object instance = component.getDeclaredConstructor().newInstance();
                    Initializer<?> initializer = (Initializer<?>) instance;

                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!instances.containsKey(dependency)) {
                                initializeComponent(dependency, races);
                            }
                        }
                    }

                    result = initializer.create(context);

                    races.remove(component);
                    // A null result is cached too, since later checks use containsKey.
                    instances.put(component, result);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            } else {
                result = instances.get(component);
            }

            return (T) result;
        } finally {
            Trace.endSection();
        }
    }
}
