// Stand-in for the cross-promotion SDK's settings (used by unnamed.PromoManager).
// a(path) sets the folder the promo store saves under (see c); b() gives the promo server's
// address: the system property `promo.url`, by default "http://localhost:8080/promo".
package android.support;

public final class j {

    /** The folder given to a(path), ending with "/"; null until set. */
    public static volatile String folder;

    public static void a(String path) {
        folder = path;
    }

    public static String b() {
        return System.getProperty("promo.url", "http://localhost:8080/promo");
    }
}
