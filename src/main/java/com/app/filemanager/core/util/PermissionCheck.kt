package com.app.filemanager.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionCheck {

    /** True only when every one of perms is granted. */
    fun hasPermissions(perms: Array<String>, context: Context): Boolean {
        return perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Below API 30, once the request was refused only the app's settings page can grant storage
     * access; it returns with request code 1001, like the all-files screen from API 30.
     */
    fun requestStoragePermission(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivityForResult(intent, 1001)
    }
}
