/*
 * In a(), converts the held string via the owner's access$5700 and passes it to g.access$3900
 * under key 22.
 */
package com.igexin.push.core.b;

class t extends com.igexin.push.b.d
{
    final String a;
    final g b;
    
    t(final g owner, final String data) {
        this.b = owner;
        this.a = data;
    }
    
    @Override
    public void a() {
        g.access$3900(g.a(), c_3, 22, g.access$5700(this.b, this.a));
    }
}
