package com.coolerfall.daemon;

import android.app.Service;
import android.content.Context;

/**
 * Stand-in for coolerfall's Daemon (not served; it starts a native watcher process that restarts
 * the service when killed). There are no processes to watch here, so run() does nothing.
 */
public class Daemon {

    public static void run(Context context, Class<? extends Service> daemonServiceClazz, int interval) {
    }
}
