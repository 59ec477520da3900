/*
 * Runs a five-state sequence held in d_3 on a lazily created singleton, moving forward only while
 * b_2.a().f() returns true. a(Context) must run first, keeping the context, creating g from it,
 * calling g.b() and handing g a new h; b() undoes this. Maps arriving through access$3900 fill the
 * shared d object e and advance the sequence. State 0 records device details in e and calls m.a
 * with the handler j_2, state 3 starts a k task on the "/api/v2/realip" path, and state 4 passes
 * e's text to the context.
 */
package com.xiaomi.b.c;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.b.a_2;
import com.xiaomi.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n
{
    private static n i;
    private static String a;
    private Context h;
    private g c;
    private h f;
    k g;
    d e = new d();
    Object b = new Object();
    int d_3 = 0;
    Handler j_2 = new b(this);
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static n a() {
        if (n.i == null) {
            n.i = new n();
        }
        return n.i;
    }
    
    static void access$3900(final n manager, final HashMap map) {
        manager.a(map);
    }
    
    /**
     * Example: with j.c giving "A", j.b giving "B" and map {A: x, B: y}, e receives g("A") and
     * h(x), B is removed, e.a gets [x] and c() advances; a map holding only B empties and c() is
     * not called.
     */
    private void a(final HashMap map) {
        if (map == null) {
            return;
        }
        final String primaryKey = j.c(this.h);
        if (this.e != null && primaryKey != null) {
            this.e.g(primaryKey);
            if (map.containsKey(primaryKey)) {
                this.e.h((String) map.get(primaryKey));
            }
        }
        final String excludedKey = j.b(this.h);
        if (excludedKey != null && map.containsKey(excludedKey)) {
            map.remove(excludedKey);
        }
        if (this.e != null && map.size() > 0) {
            this.e.a(new ArrayList(map.values()));
            this.c();
        }
    }
    
    private void e() {
        m.a(this.h, this.j_2, 0);
    }
    
    /**
     * If any of the three lookups is null, e is left unfilled and the method returns quietly,
     * although c() has already moved the state to 1.
     */
    private void f() {
        final String deviceInfo = j.d(this.h);
        final String idForType2 = j.a(this.h, 2);
        final String idForType1 = j.a(this.h, 1);
        if (deviceInfo == null || idForType2 == null || idForType1 == null) {
            return;
        }
        if (this.e != null) {
            this.e.a(Build.MODEL).b(com.xiaomi.b.a.d.b()).c(deviceInfo).f(idForType2).e(idForType1).a(f.a()).b(f.b());
        }
    }
    
    private void g() {
        this.c();
    }
    
    /**
     * Acts only at state 4; the context given to a(Context) must implement a_2, or the cast throws
     * ClassCastException.
     */
    private void h() {
        if (this.d_3 == 4 && this.e != null) {
            ((a_2)this.h).a(this.e.a().a().toString());
        }
    }
    
    private void i() {
        this.g = new k(this);
        // The base address from b_2.a().e() is kept in the static field, and the task is stored in
        // g so that state 3 can cancel it.
        n.a = b_2.a().e();
        this.g.execute(new String[] { new StringBuffer(n.a).append("/api/v2/realip").toString() });
    }
    
    /**
     * Must run before c() or a(HashMap), since the steps they reach read h and the
     * context-dependent helpers.
     */
    public void a(final Context context) {
        this.h = context;
        this.f = new h(this);
        this.c = new g(context);
        this.c.b();
        this.c.a(this.f);
    }
    
    public void b() {
        if (this.c != null) {
            this.c.c();
            this.c.d();
            this.c = null;
        }
        this.f = null;
    }
    
    // Moves the setup sequence one step further, from state 0 up to the final state 4.
    void c() {
        if (!b_2.a().f()) {
            return;
        }
        // From state 1, g() re-enters c() with the state already 2, so a single call ends at state
        // 3 with the k task started if the flag is still true; state 4 matches no case and stays
        // put.
        switch (this.d_3) {
            case 2: {
                this.d_3 = 3;
                this.i();
                break;
            }
            case 1: {
                this.d_3 = 2;
                this.g();
                break;
            }
            case 3: {
                this.d_3 = 4;
                this.g.cancel(true);
                this.g = null;
                this.h();
                break;
            }
            case 0: {
                this.d_3 = 1;
                this.f();
                if (this.e == null) {
                    break;
                }
                this.e();
                break;
            }
        }
    }
    
    public void d() {
        if (this.c != null) {
            this.c.a();
        }
    }
}
