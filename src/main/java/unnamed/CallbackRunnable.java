/*
 * Binds a helper and a callback so that, when run, it passes the callback to the helper's a
 * method; both are fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper$1;
import com.google.android.exoplayer2.offline.DownloadHelper$Callback;

public final class CallbackRunnable implements Runnable {
   private final DownloadHelper$1 helper;
   private final DownloadHelper$Callback callback;

   public CallbackRunnable(DownloadHelper$1 helper, DownloadHelper$Callback callback) {
      this.helper = helper;
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.helper.a(this.callback);
   }
}
