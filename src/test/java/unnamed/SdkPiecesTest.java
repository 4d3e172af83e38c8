/*
 * Tests each SDK-facing class as the game calls it, one case per test: AdBridge's forwarding, the
 * remote config read from the JSON file named by the remote.config property, PromoManager's setup,
 * its fetch from a local HttpServer named by promo.url, opening and launching promos, and small
 * DRM, extractor, referrer and callback wrappers. setUp resets the shared static state first (init
 * counters, event lists, recorded calls, the PromoManager singleton, the storage folder and the
 * loaded config) so tests do not see each other's results. Fetch tests read request bodies from
 * bodies and status codes from statuses, which the listener fills.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.widget.RelativeLayout;
import com.facebook.internal.*;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.offline.DownloadHelper$1;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.queensgame.crosspromotion.view.WebViewActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The SDK pieces as the game calls them, through the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SdkPiecesTest {
    /**
     * Package name used both as the Cross_Pn value and in every promo entry.
     */
    private static final String GAME = "com.other.game";
    private Activity activity;
    private HttpServer server;
    /**
     * The server's handler thread adds to this list while the test thread reads it.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * A blocking queue, so tests can wait a bounded time for a status that arrives from another
     * thread.
     */
    private final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
    private final PromoListener listener = new PromoListener() {
        public void onPromoClosed() {} public void onPromoOpened() {}
        public void onPromoStatus(int code) { statuses.add(code); }
    };

    @Before
    public void setUp() {
        // Clearing the two static properties and reloading an empty config first keeps one test's
        // config or promo URL from reaching the next.
        tearDown();
        FirebaseApp.initCount = 0;
        FirebaseAnalytics.eventNames.clear();
        h.calls.clear();
        mf.inits.clear();
        PromoManager.sharedInstance = null;
        android.support.j.folder = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("remote.config");
        System.clearProperty("promo.url");
        new RemoteConfigFetcher().run(); // no file: no values
    }

    /**
     * The temp file is deleted when the JVM exits, and remote.config is the path the fetcher
     * reads.
     */
    private static void writeConfig(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes());
        System.setProperty("remote.config", file.getPath());
    }

    /** The promo server: each request's body goes to bodies, then it waits for gate. */
    private void serve(CountDownLatch gate, String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is then written into promo.url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/promo", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes()));
            // Waiting on gate holds the response, so a test can make a second fetch while the
            // first is open; a latch of 0 answers at once.
            try { gate.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) {}
            byte[] out = answer.getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        setPromoPort(server.getAddress().getPort());
    }

    private static void setPromoPort(int port) {
        System.setProperty("promo.url", "http://127.0.0.1:" + port + "/promo");
    }

    /**
     * Each test's manager reports its statuses to the shared listener.
     */
    private PromoManager started() {
        PromoManager manager = PromoManager.getInstance();
        manager.initialize(activity, listener);
        return manager;
    }

    private static android.support.a promo(String link, String type) {
        android.support.a entry = new android.support.a();
        entry.packageName = GAME;
        entry.b_3 = link;
        entry.c_2 = type;
        return entry;
    }

    @Test
    public void adBridgePassesEachCallToTheAdSdk() {
        RelativeLayout layout = new RelativeLayout(activity);
        AdCallback callback = new AdCallback() { public void adLoadFailed() {} public void onAdShown() {} };
        AdBridge.showBanner(activity, layout, true, callback);
        AdBridge.start(); AdBridge.preload();
        AdBridge.showAd("result");
        AdBridge.onResume(); AdBridge.onPause(); AdBridge.onDestroy(); AdBridge.onStart(); AdBridge.onStop();
        // The nine expected entries pair, in order, with the nine AdBridge calls above;
        // showBanner's true and showAd's placement name show up as arguments.
        assertEquals(asList("a(true)", "e()", "p()", "a(result, false)",
                "j()", "k()", "l()", "h()", "i()"), h.calls);
        assertEquals(asList(activity, layout, callback), asList(h.activity, h.layout, h.callback));
        // Exactly one entry, and it is the activity.
        assertEquals(asList(activity), mf.inits);
    }

    @Test
    public void initFetchesTheRemoteConfigOnItsOwnThread() throws Exception {
        writeConfig("{\"Cross_Pn\": \"" + GAME + "\", \"show_promo\": true}");
        // init fetches on another thread, so the loop polls every 10 ms, for up to 5 s, until
        // Cross_Pn appears.
        RemoteConfigFacade.init(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        while (RemoteConfigFacade.getString("Cross_Pn").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(GAME, RemoteConfigFacade.getString("Cross_Pn"));
        // FirebaseApp was initialized exactly once.
        assertEquals(1, FirebaseApp.initCount);
        assertTrue(RemoteConfigFacade.getBoolean("show_promo"));
    }

    @Test
    public void absentKeyGivesEmptyAndFalse() throws Exception {
        writeConfig("{\"show_promo\": true}");
        new RemoteConfigFetcher().run();
        // A missing key reads as "" and false, not null or an exception.
        assertEquals("", RemoteConfigFacade.getString("missing"));
        assertFalse(RemoteConfigFacade.getBoolean("missing"));
    }

    @Test
    public void initDoesNothingWhenThePackageIsNotThere() {
        // The wrapper reports a package name the system does not have; init then never initializes
        // FirebaseApp.
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public String getPackageName() { return "com.not.installed"; }
        };
        RemoteConfigFacade.init(other);
        assertEquals(0, FirebaseApp.initCount);
    }

    @Test
    public void sendEventLogsTheEventWithItsLabel() {
        RemoteConfigFacade.sendEvent(activity, "level_done", "pack2");
        assertEquals(asList("level_done"), FirebaseAnalytics.eventNames);
        assertEquals("pack2", FirebaseAnalytics.eventParams.get(0).getString("label"));
    }

    @Test
    public void initializeUsesTheFilesFolderOnceWithoutStoragePermission() {
        PromoManager manager = started();
        android.support.c store = manager.promoStore;
        // Calling initialize again, with a null listener, keeps the first store and listener.
        // Without storage permission the folder is the files directory plus "/".
        manager.initialize(activity, null);
        assertEquals(activity.getFilesDir().getPath() + "/", android.support.j.folder);
        assertSame(store, manager.promoStore);
        assertSame(listener, manager.getListener());
    }

    @Test
    public void initializeUsesExternalStorageWithPermission() {
        // With WRITE_EXTERNAL_STORAGE granted, the folder becomes the external storage root plus
        // "/".
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        started();
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/", android.support.j.folder);
    }

    @Test
    public void fetchPostsTheCrossPackageAndDeliversTheList() throws Exception {
        writeConfig("{\"Cross_Pn\": \"" + GAME + "\"}");
        // Running the fetcher directly loads Cross_Pn before the fetch, so the POST body carries
        // it.
        new RemoteConfigFetcher().run();
        serve(new CountDownLatch(0), "[{\"packageName\": \"" + GAME
                + "\", \"link\": \"https://example.com/g\", \"type\": \"web\"}]");
        PromoManager manager = started();
        manager.fetchPromoList(activity);
        assertEquals(Integer.valueOf(200), statuses.poll(5, TimeUnit.SECONDS));
        // The body is a compact JSON object holding only packageName, and the answer's link and
        // type come back in the list.
        assertEquals("{\"packageName\":\"" + GAME + "\"}", bodies.get(0));
        ArrayList<android.support.a> list = manager.getPromoList();
        assertEquals(1, list.size());
        assertEquals("https://example.com/g", list.get(0).b_3);
        assertEquals("web", list.get(0).c_2);
    }

    @Test
    public void secondFetchWhileOneRunsIsRefused() throws Exception {
        // The closed gate holds the first request open while the second fetchPromoList call is
        // made.
        CountDownLatch gate = new CountDownLatch(1);
        serve(gate, "[]");
        PromoManager manager = started();
        manager.fetchPromoList(activity);
        manager.fetchPromoList(activity);
        gate.countDown();
        assertEquals(Integer.valueOf(200), statuses.poll(5, TimeUnit.SECONDS));
        // No second status arrives within 300 ms, and only one request reached the server; with no
        // Cross_Pn loaded, its body is empty.
        assertNull(statuses.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(asList(""), bodies);
        assertFalse(manager.fetching);
    }

    @Test
    public void failedFetchStillClearsTheFetchingFlag() throws Exception {
        int port;
        // The socket binds a free local port and is closed at once, so the fetch finds nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        setPromoPort(port); // nothing listens there
        PromoManager manager = started();
        manager.fetchPromoList(activity);
        // A failed connection reports -1, still clears the fetching flag and leaves the store's
        // list empty.
        assertEquals(Integer.valueOf(-1), statuses.poll(5, TimeUnit.SECONDS));
        assertFalse(manager.fetching);
        assertTrue(manager.promoStore.a.isEmpty());
    }

    @Test
    public void openPromoOpensStoreLinkWithReferrerOrWebPage() {
        PromoManager manager = started();
        manager.openPromo(promo("market://details?id=" + GAME, "android"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The referrer query is URL-encoded: "=" as %3D and "&" as %26.
        assertEquals("market://details?id=" + GAME
                + "&referrer=utm_source%3DcrossPromotion%26utm_campaign%3Dletmeout", store.getDataString());
        manager.openPromo(promo("https://example.com/g", "web"));
        // A "web" entry opens WebViewActivity with the link in its "url" extra instead of a view
        // intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/g", web.getStringExtra("url"));
    }

    @Test
    public void launchPromoAppCountsAndStartsTheApp() {
        // Registers a launcher activity named Main for GAME, so the package manager can resolve
        // the app's launch intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = GAME;
        info.activityInfo.name = "Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        PromoManager manager = started();
        manager.launchPromoApp(promo("market://details?id=" + GAME, "android"));
        // The count of 1 is read through a newly built android.support.c, not through the
        // manager's own object.
        assertEquals(1, new android.support.c(activity).a.get(0).f);
        assertEquals("Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referrerDetailsReadsItsThreeFields() {
        Bundle bundle = new Bundle();
        // Different begin and click times make a swap of the two getters fail.
        bundle.putLong("install_begin_timestamp_seconds", 20L);
        bundle.putLong("referrer_click_timestamp_seconds", 10L);
        bundle.putString("install_referrer", "utm_source=x");
        ReferrerDetails details = new ReferrerDetails(bundle);
        assertEquals(asList(20L, 10L, "utm_source=x"), asList(details.getInstallBeginTimestampSeconds(),
                details.getReferrerClickTimestampSeconds(), details.getInstallReferrer()));
    }

    @Test
    public void drmEventForwarderPassesTheEventOn() {
        FrameworkMediaDrm drm = new FrameworkMediaDrm();
        // One-byte arrays are compared by identity in the list equality; the first argument to
        // onEvent is null, and the forwarder passes its own drm in that slot.
        byte[] session = {1}, data = {2};
        List<Object> got = new ArrayList<>();
        new DrmEventForwarder(drm, (d, s, e, x, p) -> got.addAll(asList(d, s, e, x, p)))
                .onEvent(null, session, 3, 4, data);
        assertEquals(asList(drm, session, 3, 4, data), got);
    }

    @Test
    public void drmErrorEventsHandTheirErrorToTheListener() {
        List<Exception> got = new ArrayList<>();
        DefaultDrmSessionManager.MissingSchemeDataException missing = new DefaultDrmSessionManager.MissingSchemeDataException();
        Exception failed = new IllegalStateException("session");
        // The casts turn got::add into the listener type; the errors arrive in send order.
        new DrmMissingSchemeEvent(missing).sendTo((DefaultDrmSessionEventListener) got::add);
        new DrmSessionErrorEvent(failed).sendTo((DefaultDrmSessionEventListener) got::add);
        assertEquals(asList(missing, failed), got);
    }

    @Test
    public void extractorFactoriesMakeANewExtractorOfTheirKind() {
        Extractor[] ogg = OggExtractorFactory.INSTANCE.createExtractors();
        Extractor[] ps = PsExtractorFactory.INSTANCE.createExtractors();
        assertEquals(OggExtractor.class, ogg[0].getClass());
        assertEquals(PsExtractor.class, ps[0].getClass());
        // Each array has an element at index 0 and the lengths sum to 2, so each factory returns
        // exactly one new extractor.
        assertEquals(2, ogg.length + ps.length);
    }

    @Test
    public void callbackRunnableCallsBackOnlyWhenRun() {
        AtomicInteger calls = new AtomicInteger();
        Runnable runnable = new CallbackRunnable(new DownloadHelper$1(), calls::incrementAndGet);
        // Constructing it calls nothing back; each run() calls back once.
        assertEquals(0, calls.get());
        runnable.run();
        assertEquals(1, calls.get());
    }
}
