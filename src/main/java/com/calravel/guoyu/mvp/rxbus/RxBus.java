package com.calravel.guoyu.mvp.rxbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus on RxJava: subscribers register a tag and get an Observable of what is posted
 * under it; an event posted without a tag goes under its class name.
 */
public class RxBus {
    /**
     * Created lazily in get(), which is synchronized so two threads never build two buses.
     */
    private static RxBus instance;
    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static synchronized RxBus get() {
        if (instance == null) instance = new RxBus();
        return instance;
    }

    public Observable<Object> register(Object tag) {
        // Serialized so that posts from several threads reach each subscriber one at a time, as Rx
        // requires.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        subjects.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable<Object> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) return;
        list.remove(observable);
        // Dropping an emptied list keeps tags with no subscribers out of the map.
        if (list.isEmpty()) subjects.remove(tag);
    }

    public void post(Object content) {
        // content must not be null; an event of class java.lang.String goes to tag
        // "java.lang.String".
        post(content.getClass().getName(), content);
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // Posting under a tag nobody registered does nothing.
        if (list == null) return;
        for (Subject<Object, Object> subject : list) {
            subject.onNext(content);
        }
    }
}
