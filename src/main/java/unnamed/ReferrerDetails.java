/*
 * Wraps an Android Bundle of install-referrer data and reads the referrer string and the
 * install-begin and referrer-click times in seconds by fixed keys; a missing long key reads as 0.
 */
package unnamed;

import android.os.Bundle;

public class ReferrerDetails
{
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle)
    {
        this.bundle = bundle;
    }

    public long getInstallBeginTimestampSeconds()
    {
        return this.bundle.getLong("install_begin_timestamp_seconds");
    }

    public long getReferrerClickTimestampSeconds()
    {
        return this.bundle.getLong("referrer_click_timestamp_seconds");
    }

    public String getInstallReferrer()
    {
        return this.bundle.getString("install_referrer");
    }
}
