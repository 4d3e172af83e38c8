// Stand-in for the AndroidX helper's permission check (used by unnamed.PromoManager).
// It only hands the check on to Context.checkSelfPermission, a method of API 23 and later; it has
// no fallback for older platforms.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
