/*
 * Singleton event bus keyed by any tag. Each register call adds a fresh PublishSubject under the
 * tag and returns it; post pushes a value to every subject under that tag; unregister removes and
 * completes all of them. register and unregister hold the bus lock, while post copies the list
 * under the lock and delivers outside it, so a subscriber may register or unregister during
 * delivery without a ConcurrentModificationException.
 */
package elredor.yingdongkeji.com.threeti.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 事件总线：按名称注册，post 时发给该名称下的所有订阅
 */
public class RxBus {
    private static RxBus instance;
    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public synchronized Observable<Object> register(Object tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        Subject<Object, Object> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag) {
        // Drops every subscriber of the tag at once, not only the caller's, and completes each of
        // their streams.
        List<Subject<Object, Object>> list = subjects.remove(tag);
        if (list != null) {
            for (Subject<Object, Object> subject : list) {
                subject.onCompleted();
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (this) {
            list = subjects.get(tag);
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list != null) {
            for (Subject<Object, Object> subject : list) {
                subject.onNext(content);
            }
        }
    }
}
