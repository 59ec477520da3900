package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * Stand-in for TakePhoto's InvokeParam: a TakePhoto call held back by
 * TakePhotoInvocationHandler, so that it can be made once the permissions it needs are granted.
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** The TakePhoto the call is made on. */
    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
