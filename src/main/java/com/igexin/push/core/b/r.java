package com.igexin.push.core.b;

class r extends com.igexin.push.b.d
{
    final String a;
    final g b;
    
    r(final g owner, final String data) {
        this.b = owner;
        this.a = data;
    }
    
    @Override
    public void a() {
        g.access$3900(g.a(), c_3, 23, g.access$5700(this.b, this.a));
    }
}
