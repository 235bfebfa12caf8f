// Stand-in for AndroidEventBus's EventBus: delivers posted events to registered @Subscriber methods by tag and type.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Target> targets = new CopyOnWriteArrayList<Target>();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        synchronized (targets) {
            for (Target t : targets) {
                if (t.owner == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s != null && m.getParameterTypes().length == 1) {
                        m.setAccessible(true);
                        targets.add(new Target(subscriber, m, s.tag(), s.mode()));
                    }
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (targets) {
            for (Target t : targets) {
                if (t.owner == subscriber) {
                    targets.remove(t);
                }
            }
        }
    }

    public void post(Object event, String tag) {
        for (final Target t : targets) {
            if (!t.tag.equals(tag) || !t.accepts(event)) {
                continue;
            }
            final Object e = event;
            switch (t.mode) {
                case POST:
                    t.invoke(e);
                    break;
                case ASYNC:
                    background.execute(new Runnable() {
                        @Override
                        public void run() {
                            t.invoke(e);
                        }
                    });
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        t.invoke(e);
                    } else {
                        mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                t.invoke(e);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private final class Target {
        final Object owner;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Target(Object owner, Method method, String tag, ThreadMode mode) {
            this.owner = owner;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        boolean accepts(Object event) {
            Class<?> type = boxed(method.getParameterTypes()[0]);
            return event == null ? !method.getParameterTypes()[0].isPrimitive() : type.isInstance(event);
        }

        void invoke(Object event) {
            // A subscriber unregistered after the post was queued gets nothing.
            if (!targets.contains(this)) {
                return;
            }
            try {
                method.invoke(owner, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        // the default element of a primitive array comes back boxed: int -> Integer ...
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }
}
