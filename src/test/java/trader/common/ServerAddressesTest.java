/*
 * Checks that download paths, remote file locations and service endpoints are built below the base
 * addresses held in two system properties, and that they come out null when neither property is
 * set. Each test overwrites both properties. The values captured when the test instance was built
 * are put back after every test by restore, so later tests see the settings they started with.
 */
package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import trader.common.url.UrlDispatcher;
import trader.common.url.UrlResolver;

/**
 * Files and services of the server are addressed below the addresses that the settings give, and
 * not at all where none is given.
 */
public class ServerAddressesTest {

    /**
     * Read once per test instance before its test runs, because JUnit builds a fresh instance for
     * each test method. restore then puts back the outer value, including its absence.
     */
    private final String download = System.getProperty(UrlDispatcher.DOWNLOAD_URL_PROPERTY);

    private final String service = System.getProperty(UrlDispatcher.SERVICE_URL_PROPERTY);

    @After
    public void restore() {
        set(UrlDispatcher.DOWNLOAD_URL_PROPERTY, download);
        set(UrlDispatcher.SERVICE_URL_PROPERTY, service);
    }

    private static void set(String key, String value) {
        // System.setProperty rejects a null value, so a setting that was absent is restored by
        // clearing the key instead.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    public void pathsAndServicesGoBelowTheConfiguredAddress() {
        set(UrlDispatcher.DOWNLOAD_URL_PROPERTY, "http://localhost:8080/dl/");
        set(UrlDispatcher.SERVICE_URL_PROPERTY, "http://localhost:8080/svc");
        // The base ends in a slash and the path starts with one, yet only one slash is expected
        // between them: "dl/" plus "/java/..." gives "dl/java/...".
        assertEquals("http://localhost:8080/dl/java/classes/messageurls.properties",
                UrlResolver.getInstance().resolve("/java/classes/messageurls.properties"));
        assertEquals("http://localhost:8080/dl/risknav/pivot.jar",
                RemoteLocations.RISKNAV_FILES.resolve("pivot.jar").getLocation());
        // This base has no trailing slash, and "svc" plus "exercise" is still expected to join
        // with a single slash.
        assertEquals("http://localhost:8080/svc/exercise", ServiceUrls.EXERCISE.getEndpoint().getUrl());
        assertEquals("http://localhost:8080/svc/upload", Servers.UPLOAD.getEndpoint().getUrl());
    }

    @Test
    public void noAddressWithoutSetting() {
        set(UrlDispatcher.DOWNLOAD_URL_PROPERTY, null);
        set(UrlDispatcher.SERVICE_URL_PROPERTY, null);
        assertNull(RemoteLocations.RISKNAV_VERSION_MAP.get().getLocation());
        assertNull(ServiceUrls.EXERCISE_TEST.getEndpoint().getUrl());
    }
}
