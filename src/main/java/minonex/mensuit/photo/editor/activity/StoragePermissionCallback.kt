/*
 * Result handler for the pre-API 33 storage request: granting turns back on the app-open ads that
 * requestStoragePermissions turned off; denial does nothing.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Context

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager

import com.nabinbhandari.android.permissions.PermissionHandler

class StoragePermissionCallback : PermissionHandler() {
    override fun onGranted() {
        AppOpenManager.getInstance().isAppOpenEnabled = true
    }

    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
    }
}
