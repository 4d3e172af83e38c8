// Stand-in for the cross-promotion SDK's promo store (used by unnamed.PromoManager).
// It keeps the promo list in field `a` and saves it as a JSON array of entries (see a) in the file
// "crosspromotion.json" under the folder given to j.a(path) (the activity's files folder when none
// was given). A new store reads that file back; a missing or unreadable file gives an empty list.
// a(entry) stores an updated entry: it replaces the entry with the same packageName, or adds it.
package android.support;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class c {

    static final String FILE_NAME = "crosspromotion.json";

    public ArrayList<android.support.a> a;
    private final File file;

    public c(Activity activity) {
        String folder = j.folder != null ? j.folder : activity.getFilesDir().getPath() + "/";
        file = new File(folder, FILE_NAME);
        a = read();
    }

    public synchronized void a(android.support.a entry) {
        if (a == null) {
            a = new ArrayList<>();
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == entry || (entry.packageName != null && entry.packageName.equals(a.get(i).packageName))) {
                a.set(i, entry);
                save();
                return;
            }
        }
        a.add(entry);
        save();
    }

    /** Writes the list to the file; a failed write leaves the list in memory only. */
    synchronized void save() {
        try {
            JSONArray list = new JSONArray();
            if (a != null) {
                for (android.support.a entry : a) {
                    list.put(entry.toJson());
                }
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // Nothing is saved.
        }
    }

    private ArrayList<android.support.a> read() {
        ArrayList<android.support.a> list = new ArrayList<>();
        if (!file.exists()) {
            return list;
        }
        try {
            list.addAll(b.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            list.clear();
        }
        return list;
    }
}
