package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that tell whether an optional library or a package is there before it is used.
 */
public class AppUtils {

    /**
     * Whether a class of that name can be loaded.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the package is installed on this device.
     */
    public static boolean checkPackage(Context ctx, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
