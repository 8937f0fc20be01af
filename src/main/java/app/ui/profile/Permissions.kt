/* Runtime permissions that features ask for before they start. */
package app.ui.profile

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

enum class PermissionType(val permission: String) { MICROPHONE(Manifest.permission.RECORD_AUDIO) }

enum class PermissionResult { GRANTED, DENIED }

class PermissionChecker {
    /** Whether the permission is granted; when it isn't, the activity (if any) asks the user for it. */
    fun check(type: PermissionType, activity: Activity?): PermissionResult {
        if (activity?.checkSelfPermission(type.permission) == PackageManager.PERMISSION_GRANTED) return PermissionResult.GRANTED
        activity?.requestPermissions(arrayOf(type.permission), REQUEST_CODE)
        return PermissionResult.DENIED
    }
}

private const val REQUEST_CODE = 7
