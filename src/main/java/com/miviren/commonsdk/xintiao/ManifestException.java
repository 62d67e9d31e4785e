/*
 * Unchecked exception for permissions missing from the manifest. One constructor gives a general
 * message, and the other puts the permission name before the message.
 */
package com.miviren.commonsdk.xintiao;

/**
 * desc   : 清单文件中没有注册权限异常
 */
final class ManifestException extends RuntimeException {

    ManifestException() {
        super("No permissions are registered in the manifest file");
    }

    /**
     * Example: "android.permission.CAMERA" gives "android.permission.CAMERA: Permissions are not
     * registered in the manifest file".
     */
    ManifestException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
