package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's PushManager (not served; the SDK keeps a connection to Getui's
 * servers). One per process. It records what the app sets up: initialisation with the app's push
 * service class, the GTIntentService class registered, and the alias bound (unBindAlias of that
 * alias clears it). Messages come in through deliver(), which the stand-in server or a run calls:
 * it hands the payload to the registered GTIntentService, on the calling thread.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile Class<?> mPushServiceClass;
    private volatile Class<? extends GTIntentService> mIntentServiceClass;
    private volatile String mAlias;
    private volatile Context mContext;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        mContext = context.getApplicationContext();
        mPushServiceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        mIntentServiceClass = intentServiceClass;
    }

    public boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(mAlias)) {
            mAlias = null;
        }
        return true;
    }

    /** Stand-in only: whether initialize has been called. */
    public boolean isInitialized() {
        return mPushServiceClass != null;
    }

    /** Stand-in only: the alias bound, or null. */
    public String getAlias() {
        return mAlias;
    }

    /** Stand-in only: the GTIntentService class registered, or null. */
    public Class<? extends GTIntentService> getPushIntentService() {
        return mIntentServiceClass;
    }

    /**
     * Stand-in only: a pass-through message arriving for this client. Makes an instance of the
     * registered GTIntentService, attaches it the application context and calls its
     * onReceiveMessageData with the payload and this app's package name. Nothing is delivered, and
     * false returned, before initialize and registerPushIntentService.
     */
    public boolean deliver(Context context, byte[] payload) {
        Class<? extends GTIntentService> serviceClass = mIntentServiceClass;
        if (!isInitialized() || serviceClass == null) {
            return false;
        }
        GTIntentService service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make " + serviceClass.getName(), e);
        }
        Context appContext = context.getApplicationContext();
        service.attach(appContext);
        service.onReceiveMessageData(appContext, new GTTransmitMessage(payload, appContext.getPackageName()));
        return true;
    }

    /**
     * Stand-in only: a message the backend pushes to a user (the alias is the user id). It reaches
     * this client only while that alias is bound here; returns whether it was delivered.
     */
    public boolean pushToAlias(String alias, byte[] payload) {
        Context context = mContext;
        return alias != null && alias.equals(mAlias) && context != null && deliver(context, payload);
    }
}
