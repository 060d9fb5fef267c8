/*
 * Stand-in for androidx's permission helpers: the framework's own permission calls for reading
 * external storage.
 */
package permission;

import android.Manifest;
import android.app.Activity;

public final class PermissionHelper {
    private static final int REQUEST_CODE = 1;

    public static int checkPermission(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
