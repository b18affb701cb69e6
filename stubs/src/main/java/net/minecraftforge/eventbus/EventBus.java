// Stand-in for Forge's event bus implementation: listeners found by @SubscribeEvent.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus implements IEventBus {
    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            // Skips an annotated method with other than one parameter; Forge's bus throws instead.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, m));
        }
    }

    @Override
    public boolean post(Event event) {
        // Calls later listeners even after a cancel; Forge skips those not asking for cancelled
        // events.
        for (Listener l : List.copyOf(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error err) throw err;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
