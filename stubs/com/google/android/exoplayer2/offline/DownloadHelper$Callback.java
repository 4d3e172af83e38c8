// Stand-in for ExoPlayer's download helper callback (used by unnamed.CallbackRunnable), named as
// that class imports it. Only the "prepared" call.
package com.google.android.exoplayer2.offline;

public interface DownloadHelper$Callback {
    void onPrepared();
}
