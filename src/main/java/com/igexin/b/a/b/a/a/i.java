/*
 * Turns message codes 0 to 5 into calls on the given d, running them on the main looper whatever
 * thread sent the message. The obj field is read only for code 2 (a Socket) and code 5 (a
 * Boolean).
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Socket;

class i extends Handler {
   final d a;

   public i(d parent) {
      // Binding to the main looper is what moves these calls onto the main thread.
      super(Looper.getMainLooper());
      this.a = parent;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         if(!this.a.j()) {
            this.a.e();
         }
         break;
      case 1:
         this.a.k = false;
         break;
      case 2:
         d.access$3700(this.a, (Socket)message.obj);
         break;
      case 3:
         if(this.a.i()) {
            this.a.g();
         }
         break;
      case 4:
         this.a.k();
         // Code 4 calls e(false) only when j, i and h on d are all null. Otherwise it calls g() if
         // i() is true, or f() if not.
         if(this.a.j == null && this.a.i == null && this.a.h == null) {
            com.igexin.push.core.a.f.a().e(false);
         } else if(this.a.i()) {
            this.a.g();
         } else {
            this.a.f();
         }
         break;
      case 5:
         // The Boolean from obj is passed on only when i() is true; otherwise the work is deferred
         // through f(), as the log lines state.
         if(this.a.i()) {
            com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
            com.igexin.push.core.a.f.a().e(((Boolean)message.obj).booleanValue());
         } else {
            com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
            this.a.f();
         }
      }

   }
}
