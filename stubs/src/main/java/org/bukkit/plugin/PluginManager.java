// Stand-in for the Bukkit API: not the real org.bukkit.plugin.PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the registered event handlers and calls them, in the order registered.
 */
public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    /**
     * Registers each EventHandler method of the listener, a listener's own methods by name.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        List<Method> methods = new ArrayList<>();
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        // Handlers run in method-name order here; Bukkit orders them by each handler's
        // EventPriority instead.
        methods.sort(Comparator.comparing(Method::getName));
        for (Method method : methods) {
            listeners.add(listener);
            handlers.add(method);
        }
    }

    /**
     * Runs each handler that takes this event; one that throws is logged and the rest still run.
     */
    public void callEvent(Object event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method handler = handlers.get(i);
            if (!handler.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.invoke(listeners.get(i), event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getServer().log("[error] " + handler.getDeclaringClass().getSimpleName() + "." + handler.getName()
                        + " threw " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
