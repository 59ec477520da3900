/*
 * When a() runs, passes keyed values 1 and 20 to g.access$3900 on the g.a() instance, then calls
 * com.igexin.push.util.f.a() last.
 */
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;

class aa extends com.igexin.push.b.d
{
    final g a;
    
    aa(final g owner) {
        this.a = owner;
    }
    
    @Override
    public void a() {
        // Key 1 is built from q_2's decimal string through EncryptUtils here, while y builds the
        // same key through the owner's access$5700.
        g.access$3900(g.a(), c_3, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.g.q_2).getBytes()));
        g.access$3900(g.a(), c_3, 20, g.access$5700(this.a, com.igexin.push.core.g.r));
        com.igexin.push.util.f.a();
    }
}
