/*
 * In a(), runs the held string through the owner's access$5700 and hands it to g.access$3900 under
 * key 30.
 */
package com.igexin.push.core.b;

class q extends com.igexin.push.b.d
{
    final String a;
    final g b;
    
    q(final g owner, final String data) {
        this.b = owner;
        this.a = data;
    }
    
    @Override
    public void a() {
        g.access$3900(g.a(), c_3, 30, g.access$5700(this.b, this.a));
    }
}
