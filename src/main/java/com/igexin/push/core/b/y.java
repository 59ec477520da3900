/*
 * In a(), passes core.g.y under key 2 through access$3700, then q_2 as a decimal string and r,
 * each converted by access$5700, under keys 1 and 20, and finally calls the owner's f().
 */
package com.igexin.push.core.b;

class y extends com.igexin.push.b.d
{
    final g a;
    
    y(final g owner) {
        this.a = owner;
    }
    
    @Override
    public void a() {
        final g instance = g.a();
        g.access$3700(instance, c_3, 2, com.igexin.push.core.g.y);
        g.access$3900(instance, c_3, 1, g.access$5700(this.a, String.valueOf(com.igexin.push.core.g.q_2)));
        g.access$3900(instance, c_3, 20, g.access$5700(this.a, com.igexin.push.core.g.r));
        this.a.f();
    }
}
