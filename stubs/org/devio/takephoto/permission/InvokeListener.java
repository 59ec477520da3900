package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

/**
 * Stand-in for TakePhoto's InvokeListener: asked by TakePhotoInvocationHandler before a picking
 * call is made; the call goes ahead unless the answer is WAIT.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
