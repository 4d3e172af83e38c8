// Stand-in for the cross-promotion SDK's promoted-app entry (used by unnamed.PromoManager).
// Fields as PromoManager reads them: packageName, launch count f, link b_3, kind c_2 ("android":
// a store link opened with a VIEW intent; "web": a page shown in WebViewActivity).
// It also reads and writes itself as the JSON object {"packageName", "link", "type", "launches"}
// used by the promo server's list (without "launches") and by the saved list (see c).
package android.support;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

    public String packageName;
    public int f;
    public String b_3;
    public String c_2;

    static a fromJson(JSONObject json) {
        a entry = new a();
        entry.packageName = json.optString("packageName", null);
        entry.b_3 = json.optString("link", null);
        entry.c_2 = json.optString("type", null);
        entry.f = json.optInt("launches", 0);
        return entry;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("packageName", packageName);
        json.put("link", b_3);
        json.put("type", c_2);
        json.put("launches", f);
        return json;
    }
}
