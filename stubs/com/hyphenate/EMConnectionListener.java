package com.hyphenate;

/**
 * Stand-in for the IM service SDK: connection state. The in-memory service is always reachable:
 * onConnected follows each log-in, and nothing disconnects it.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
