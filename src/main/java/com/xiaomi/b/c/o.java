/*
 * Handler on the given looper: message 1 calls g.access$3700 with false, message 2 calls g.b with
 * the message's boolean, and other codes are ignored.
 */
package com.xiaomi.b.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class o extends Handler
{
    final g a;
    
    public o(final g owner, final Looper looper) {
        super(looper);
        this.a = owner;
    }
    
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                g.access$3700(this.a, false);
                break;
            }
            case 2: {
                // A null obj becomes Boolean.valueOf(null), which is false; a non-Boolean obj
                // makes the cast throw ClassCastException.
                this.a.b((boolean)((message.obj == null) ? Boolean.valueOf((String)null) : message.obj));
                break;
            }
        }
    }
}
