package whatsapp.group.ngen.com.groupforwhatsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app at it.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Exception {
        server = new BackendServer();
        // AppUtils keeps these in static fields, which outlive a single test, so every test sets
        // them again. Setting clickCount to 0 makes each test start the tap count afresh.
        AppUtils.baseUrl = server.url;
        AppUtils.iconBaseUrl = server.url + "/icon/";
        AppUtils.clickCount = 0;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds, while the app's requests answer on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, roughly 5 s, then the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
