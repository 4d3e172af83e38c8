// Stand-in for the cross-promotion SDK's answer handler of a promo list fetch (made by
// unnamed.PromoManager.fetchPromoList, called back by NetWorkHelper on its own thread).
// The server answers a POST with a JSON array of promoted apps:
//     [{"packageName": "com.example.game", "link": "market://details?id=com.example.game",
//       "type": "android"}, {"packageName": ..., "link": "https://...", "type": "web"}, ...]
// On a 2xx answer holding such a list, the entries become the store's list (PromoManager.storeOf)
// and are saved. Then, whatever happened, PromoManager.finishFetching is called and the listener,
// when there is one, is told the status: the HTTP code, or -1 when the request failed or the list
// could not be read (the store's list is then left as it was).
package android.support;

import com.plugins.lib.base.NetWorkHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import unnamed.PromoListener;
import unnamed.PromoManager;

public class b implements NetWorkHelper.Callback {

    private final PromoManager manager;

    public b(PromoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int code, String body) {
        int status = code;
        if (code >= 200 && code < 300) {
            try {
                ArrayList<a> list = parse(body);
                c store = PromoManager.storeOf(manager);
                store.a = list;
                store.save();
            } catch (JSONException e) {
                status = -1;
            }
        }
        finish(status);
    }

    @Override
    public void onFailure(Exception error) {
        finish(-1);
    }

    private void finish(int status) {
        PromoManager.finishFetching(manager);
        PromoListener listener = PromoManager.listenerOf(manager);
        if (listener != null) {
            listener.onPromoStatus(status);
        }
    }

    static ArrayList<a> parse(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        ArrayList<a> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(a.fromJson(array.getJSONObject(i)));
        }
        return list;
    }
}
