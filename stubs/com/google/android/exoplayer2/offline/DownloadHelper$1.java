// Stand-in for ExoPlayer's download helper piece that reports preparation (used by
// unnamed.CallbackRunnable), named as that class imports it. It prepares nothing: a(callback)
// only tells the callback it is prepared.
package com.google.android.exoplayer2.offline;

public class DownloadHelper$1 {

    public void a(DownloadHelper$Callback callback) {
        callback.onPrepared();
    }
}
