package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Stand-in for TakePhoto's InvokeListener: asked by TakePhotoInvocationHandler before a picking
 * call is made; the call goes ahead unless the answer is WAIT.
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
