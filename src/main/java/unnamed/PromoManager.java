/*
 * Lazily created singleton for cross-promotion. initialize stores the activity and listener once,
 * passes a base path chosen by storage permission to android.support.j.a, and builds promoStore.
 * fetchPromoList posts one request at a time, guarded by the fetching flag, with an
 * android.support.b built on this manager as the response handler. getPromoList reads the cached
 * list and starts a fetch when that list is empty. launchPromoApp and openPromo start activities
 * for a chosen entity, and the static helpers read or reset fields of a given manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.plugins.lib.base.NetWorkHelper;
import com.queensgame.crosspromotion.view.WebViewActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoManager  {

    public static PromoManager sharedInstance = null;

    public boolean			initialized = false;
    public Activity    mActivity = null;
    public PromoListener	listener = null;
    public android.support.c promoStore = null;
    /**
     * True while a request is outstanding; fetchPromoList returns early while it is set, and in
     * this class only finishFetching clears it.
     */
    public boolean		fetching = false;

    public static String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",};

    public static android.support.c storeOf(PromoManager manager) {
        return manager.promoStore;
    }

    public static PromoListener listenerOf(PromoManager manager) {
        return manager.listener;
    }

    /**
     * Clears the fetching flag so the next fetchPromoList can send a request; the returned value
     * is false in every case.
     */
    public static boolean finishFetching(PromoManager manager) {
        manager.fetching = false;
        return false;
    }

    public static PromoManager getInstance() {
        if(PromoManager.sharedInstance == null) {
            PromoManager.sharedInstance = new PromoManager();
        }
        return PromoManager.sharedInstance;
    }

    public PromoListener getListener() {
        return this.listener;
    }

    /**
     * Skips the fetch until initialize has set the activity, the base path and promoStore.
     */
    public void fetchPromosIfReady(Activity activity) {
        if(!this.initialized) {
            return;
        }
        this.fetchPromoList(activity);
    }

    /**
     * With no store yet this returns a new empty list. With a null or empty cached list it starts
     * a fetch and returns that same list, so callers may receive null here.
     */
    public ArrayList<android.support.a> getPromoList() {
        if (this.promoStore == null) {
            return new ArrayList<>(0);
        }
        ArrayList<android.support.a> promoList = this.promoStore.a;
        if (promoList == null || promoList.size() <= 0) {
            this.fetchPromoList(this.mActivity);
            return promoList;
        }
        return promoList;
    }

    public void launchPromoApp(android.support.a entity) {
        if (entity == null || entity.packageName == null) {
            return;
        }
        // Increments the entity's f field and passes the entity to promoStore.a before the package
        // is launched.
        entity.f++;
        this.promoStore.a(entity);
        if(this.mActivity != null) {
            Intent intent = this.mActivity.getPackageManager().getLaunchIntentForPackage(entity.packageName);
            this.mActivity.startActivity(intent);
        }
    }

    public void openPromo(android.support.a entity) {
        if(entity == null || entity.b_3 == null) {
            return;
        }
        if(this.mActivity != null) {
            String promoUrl = entity.b_3;
            // The try covers the whole launch, so any exception, such as no app being able to
            // handle the intent, is dropped and the tap does nothing.
            try {
                String packageName = this.mActivity.getPackageName();
                // The campaign is the last segment of the package name, so "com.valtevan.letmeout"
                // gives "letmeout".
                String campaign = packageName.substring(packageName.lastIndexOf(".") + 1);
                // entity.c_2 picks the handler, and any value other than android or web does
                // nothing. With campaign letmeout, the appended text is
                // &referrer=utm_source%3DcrossPromotion%26utm_campaign%3Dletmeout, which is the
                // percent-encoded form of utm_source=crossPromotion&utm_campaign=letmeout.
                if (entity.c_2.equals("android")) {
                    String referrer = "utm_source%3DcrossPromotion%26utm_campaign%3D" + campaign;
                    promoUrl += "&referrer=" + referrer;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(promoUrl));
                    this.mActivity.startActivity(intent);
                } else if (entity.c_2.equals("web")) {
                    // Web entries open in WebViewActivity, which receives the address under the
                    // url extra.
                    Intent intent = new Intent(this.mActivity, WebViewActivity.class);
                    Bundle bun = new Bundle();
                    bun.putString("url", promoUrl);
                    intent.putExtras(bun);
                    this.mActivity.startActivity(intent);
                }
            } catch (Exception ignored) {
            }

        }
    }

    public void initialize(Activity activity, PromoListener listener) {
        // Later calls are ignored, so the first activity and listener stay in place.
        if(this.initialized) {
            return;
        }
        this.mActivity = activity;
        this.listener = listener;

        // A result of 0 is PackageManager.PERMISSION_GRANTED. With write access the external
        // storage root is used; otherwise the app's private files directory is used.
        boolean hasCheckSelfPermission = ContextCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if(hasCheckSelfPermission) {
            android.support.j.a(Environment.getExternalStorageDirectory().getPath() + "/");
        } else {
            android.support.j.a(activity.getFilesDir().getPath() + "/");
        }

        this.promoStore = new android.support.c(activity);

        // Set last, so fetchPromosIfReady does nothing until promoStore exists.
        this.initialized = true;
    }

    public final void fetchPromoList(Activity activity) {
        if(this.fetching) {
            return;
        }
        this.fetching = true;

        String packagename = null;
        // The package name for the request comes from the Cross_Pn remote config key. When that
        // value is empty, requestObj stays null and the post is made with a null JSON object.
        String Cross_PN = RemoteConfigFacade.getString("Cross_Pn");
        if(!TextUtils.isEmpty(Cross_PN)) {
            packagename = Cross_PN;
        }
        JSONObject requestObj = null;
        if (!TextUtils.isEmpty(packagename)) {
            requestObj = new JSONObject();
            try {
                requestObj.put("packageName", packagename);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fetching flag stays set after this call, until finishFetching runs on this manager.
        NetWorkHelper.makeHttpPostRequest(activity, NetWorkHelper.log1(android.support.j.b()), requestObj, new android.support.b(this));

    }
}
