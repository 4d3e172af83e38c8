/*
 * Static entry points that pass each call on, with its arguments, to a static method of another
 * class; none of them keeps state, checks input or returns a value. showBanner makes two such
 * calls, the second passing only the activity, and showAd adds false as a second argument.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.internal.mf;

public class AdBridge {
   public static void showBanner(Activity activity, RelativeLayout layout, boolean flag, AdCallback callback) {
      com.facebook.internal.h.a(activity, layout, flag, callback);
      mf.init(activity);
   }

   public static void start() {
      com.facebook.internal.h.e();
   }

   public static void preload() {
      com.facebook.internal.h.p();
   }

   public static void showAd(String name) {
      com.facebook.internal.h.a(name, false);
   }

   public static void onResume() {
      com.facebook.internal.h.j();
   }

   public static void onPause() {
      com.facebook.internal.h.k();
   }

   public static void onDestroy() {
      com.facebook.internal.h.l();
   }

   public static void onStart() {
      com.facebook.internal.h.h();
   }

   public static void onStop() {
      com.facebook.internal.h.i();
   }
}
