/*
 * Answers the attachment menu's two camera questions for a given context.
 */
package com.dranebex.ui.utils.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Camera checks of the attachment menu: declared in the app's manifest, and granted.
 */
internal object KusPermission {
    fun isCameraPermissionAvailable(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun isCameraPermissionDeclared(context: Context): Boolean = try {
        // With GET_PERMISSIONS, requestedPermissions is filled in. It is null when the manifest
        // requests nothing, which counts as not declared.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
    } catch (e: PackageManager.NameNotFoundException) {
        // If the package can't be found, the camera also counts as not declared.
        false
    }
}
