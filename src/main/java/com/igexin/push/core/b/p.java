/*
 * In a(), converts the held string with the owner's access$5700 and passes the result to
 * g.access$3900 under key 31.
 */
package com.igexin.push.core.b;

class p extends com.igexin.push.b.d
{
    final String a;
    final g b;
    
    p(final g owner, final String data) {
        this.b = owner;
        this.a = data;
    }
    
    @Override
    public void a() {
        g.access$3900(g.a(), c_3, 31, g.access$5700(this.b, this.a));
    }
}
