/*
 * Lazily created singleton that subscribes once to two RxBus channels and forwards each event to
 * the listeners registered for that channel. Events from "refresh_unlook_countshow" go to the
 * listeners added by register, and events from "projectNameUpdate" go to those added by
 * registerProjectNameUpdate. Listeners are keyed by the simple class name of the object passed in,
 * so each channel holds at most one listener per class name.
 */
package elredor.yingdongkeji.com.threeti;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * 将 RxBus 事件分发给按类名注册的监听
 */

public class RxInstance {
    private static final String TAG = "RxInstance";
    private static RxInstance rxInstance;
    private Map<String,Action1<Object>> maps;
    private Map<String,Action1<Object>> projectNameUpdateMap;

    private RxInstance() {
        // Subscribing in the private constructor means each channel is subscribed once for the
        // life of the singleton.
        RxBus.getInstance().register("refresh_unlook_countshow").subscribe(new Action1<Object>() {
            @Override
            public void call(final Object o) {
                transfer(o);

            }
        });

        RxBus.getInstance().register("projectNameUpdate").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                transferProjectNameUpdate(o);
            }
        });
        maps = new HashMap<>();
        projectNameUpdateMap = new HashMap<>();
    }

    private void transferProjectNameUpdate(Object o) {
        for (Action1<Object> action1 : projectNameUpdateMap.values()) {
            // A null action is skipped instead of being called.
            if (action1!=null){action1.call(o);}
        }
    }

    private void transfer(Object o) {
        for (Action1<Object> action1 : maps.values()) {
            if (action1!=null){action1.call(o);}
        }
    }

    /**
     * The first call creates the instance; re-checking inside the lock stops two threads from both
     * constructing it and subscribing twice.
     */
    public static RxInstance getInstance(){
        if(rxInstance==null){
            synchronized (RxInstance.class){
                if(rxInstance==null){
                    rxInstance = new RxInstance();
                }
            }
        }
        return rxInstance;
    }

    /**
     * Example: registering from two instances of the same class stores one entry under that class
     * name, and the second registration replaces the first.
     */
    public void register(Object cla, Action1<Object> action1){
        maps.put(cla.getClass().getSimpleName(),action1);
    }

    public void registerProjectNameUpdate(Object cls, Action1<Object> action1){
        projectNameUpdateMap.put(cls.getClass().getSimpleName(),action1);
    }

    public void unregisterProjectNameUpdate(Object cls){
        projectNameUpdateMap.remove(cls.getClass().getSimpleName());
    }

    /**
     * Any instance of the same class removes the entry, not only the one that registered it.
     */
    public void unregister(Object cla){
        maps.remove(cla.getClass().getSimpleName());
    }
}
