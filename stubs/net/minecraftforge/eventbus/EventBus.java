// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners in registration order; a cancelled event reaches no further listener. A bus made with a
 * marker type (the mod bus: IModBusEvent) refuses listeners and events of other types.
 */
public class EventBus implements IEventBus {
    /** type is null for addListener's consumers, whose parameter type erasure hides. */
    /** For a listener added as a lambda, type is null and the event classes its cast refused are remembered. */
    private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> refused) {
        Listener(Class<?> type, Consumer<Event> call) {
            this(type, call, ConcurrentHashMap.newKeySet());
        }
    }

    private final Class<?> markerType;
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    public EventBus() { this(null); }

    public EventBus(Class<?> markerType) { this.markerType = markerType; }

    /** A Class registers its static @SubscribeEvent methods, an object its instance ones; once each. One with none adds nothing. */
    @Override
    public synchronized void register(Object target) {
        if (registered.contains(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            Method[] methods = c.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method m : methods) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
                checkMarker(params[0], m);
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                found.add(new Listener(params[0], event -> invoke(m, receiver, event)));
            }
        }
        registered.add(target);
        listeners.addAll(found);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    /** Returns whether the event was cancelled. */
    @Override
    public boolean post(Event event) {
        if (markerType != null && !markerType.isInstance(event))
            throw new IllegalArgumentException(event.getClass().getName() + " cannot be posted on a bus of " + markerType.getSimpleName());
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(listeners);
        }
        for (Listener listener : snapshot) {
            if (event.isCanceled()) break;
            if (listener.type() == null) {
                if (!listener.refused().contains(event.getClass()) && !tryAccept(listener.call(), event)) listener.refused().add(event.getClass());
            }
            else if (listener.type().isInstance(event)) listener.call().accept(event);
        }
        return event.isCanceled();
    }

    /** A lambda's own cast fails in a "$$Lambda" frame, or here when that hidden frame is left out of the trace. */
    private static boolean tryAccept(Consumer<Event> consumer, Event event) {
        try {
            consumer.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            String top = trace.length == 0 ? "" : trace[0].getClassName() + "." + trace[0].getMethodName();
            if (!top.contains("$$Lambda") && !top.equals(EventBus.class.getName() + ".tryAccept")) throw e;
            return false;
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkMarker(Class<?> type, Object where) {
        if (markerType != null && !markerType.isAssignableFrom(type))
            throw new IllegalArgumentException(where + " listens for " + type.getName() + ", which is not a " + markerType.getSimpleName());
    }
}
