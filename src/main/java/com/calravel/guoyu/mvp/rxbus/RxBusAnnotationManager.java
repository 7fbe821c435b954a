/*
 * Each instance serves the one registrant given to its constructor. The caller passes methods to
 * parserObservableEventAnnotations one by one, and each subscription opened is recorded so clear()
 * can cancel it and remove its subject from the shared RxBus. An exception thrown by a reflective
 * delivery is logged, and the subscription stays open for later events.
 */
package com.calravel.guoyu.mvp.rxbus;

import android.util.Log;

import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptScheduler;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.utils.ThreadPool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscribes the @Accept methods of one object to the RxBus: each method(Object tag, T event)
 * receives the events posted under the tags its AcceptTypes name (an empty tag means the class
 * name; no AcceptType means its second parameter's class), filtered by payload class, on the
 * scheduler the annotation asks for. clear() ends every subscription.
 */
public class RxBusAnnotationManager {
    private final Object registrant;
    /**
     * Entries are {tag, observable, subscription}; clear() reads them back by those indexes.
     */
    private final List<Object[]> registered = new ArrayList<>();
    /**
     * Keys are method name, "#" and tag, so overloads sharing a name also share keys, and only the
     * first one scanned gets a given tag.
     */
    private final Set<String> keys = new HashSet<>();

    public RxBusAnnotationManager(Object registrant) {
        this.registrant = registrant;
    }

    public void parserObservableEventAnnotations(Method method) {
        Accept accept = method.getAnnotation(Accept.class);
        if (accept == null) return;
        AcceptType[] types = accept.value();
        // The loop below does nothing in this case; index 1 throws ArrayIndexOutOfBoundsException
        // if the method declares fewer than two parameters.
        if (types.length == 0) {
            Class clazz = method.getParameterTypes()[1];
            subscribe(method, clazz.getName(), clazz, accept.acceptScheduler());
        }
        for (AcceptType type : types) {
            // Example: an AcceptType naming Integer.class with an empty tag listens on
            // "java.lang.Integer", the tag RxBus.post(Object) picks for an Integer.
            String tag = type.tag().isEmpty() ? type.clazz().getName() : type.tag();
            subscribe(method, tag, type.clazz(), accept.acceptScheduler());
        }
    }

    private void subscribe(Method method, String tag, Class clazz, AcceptScheduler scheduler) {
        // A repeat scan of the same method and tag returns here and opens no second subscription.
        if (!keys.add(method.getName() + "#" + tag)) return;
        // A posted int arrives boxed as Integer, so filtering on int.class would reject every
        // event.
        final Class boxed = box(clazz);
        Observable<Object> observable = RxBus.get().register(tag);
        // Posting never waits for a slow subscriber: its events queue up.
        Subscription subscription = observable
                .onBackpressureBuffer()
                .filter(event -> boxed.isInstance(event))
                .observeOn(schedulerOf(scheduler))
                .subscribe(event -> {
                    try {
                        method.setAccessible(true);
                        // A method whose parameters do not accept (String, event) throws
                        // IllegalArgumentException here, which the catch logs.
                        method.invoke(registrant, tag, event);
                    } catch (Exception e) {
                        Log.e("RxBus", "delivering " + tag + " to " + method, e);
                    }
                });
        registered.add(new Object[]{tag, observable, subscription});
    }

    public void clear() {
        for (Object[] entry : registered) {
            ((Subscription) entry[2]).unsubscribe();
            // The subscription is cancelled before its subject is removed; RxBus drops the tag's
            // entry once its last subject is gone.
            RxBus.get().unregister(entry[0], (Observable<Object>) entry[1]);
        }
        registered.clear();
        keys.clear();
    }

    private static Class box(Class clazz) {
        if (!clazz.isPrimitive()) return clazz;
        if (clazz == int.class) return Integer.class;
        if (clazz == long.class) return Long.class;
        if (clazz == boolean.class) return Boolean.class;
        if (clazz == float.class) return Float.class;
        if (clazz == double.class) return Double.class;
        if (clazz == short.class) return Short.class;
        if (clazz == byte.class) return Byte.class;
        return Character.class;
    }

    /**
     * IMMEDIATE and TRAMPOLINE deliver on the posting thread; a value without a case of its own
     * gets the Android main thread.
     */
    private static Scheduler schedulerOf(AcceptScheduler scheduler) {
        switch (scheduler) {
            case NEW_THREAD:
                return Schedulers.newThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case TRAMPOLINE:
                return Schedulers.trampoline();
            case IMMEDIATE:
                return Schedulers.immediate();
            case EXECUTOR:
                return Schedulers.from(ThreadPool.getInstance().getExecutorService());
            default:
                return AndroidSchedulers.mainThread();
        }
    }
}
