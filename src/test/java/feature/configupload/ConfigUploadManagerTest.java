/*
 * Tests the settings upload feature. The first test writes the local settings to an ini file and
 * reads back the server-storage flag. The second runs an in-process HTTP server that records each
 * request's method, path and body. It checks three things: the settings file is sent by PUT under
 * the user's folder, an unchanged file is not sent again, and a later modification time sends it
 * once more. Both ConfigUpload and ConfigUploadManager are reached through getInstance, so each
 * test puts back what it changed.
 */
package feature.configupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import belvalio.IniFile;

public class ConfigUploadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void localSettingsRecordWhereTheSettingsAreKept() throws Exception {
        File ini = folder.newFile("jts.ini");
        // The flag is set back to false at the end of the test, because the same instance serves
        // later tests.
        ConfigUpload.getInstance().setServerStorage(true);
        new IniFile().write(ini.getPath(), ConfigUpload.getInstance().getLocalSettings());
        IniFile read = new IniFile();
        read.load(ini.getPath());
        // The flag is stored as the string true under section Logon, key StoreSettingsOnServer.
        assertEquals("true", read.getValue("Logon", "StoreSettingsOnServer"));
        ConfigUpload.getInstance().setServerStorage(false);
    }

    @Test
    public void changedSettingsFileIsPutAtTheUsersPlace() throws Exception {
        // Slot 0 holds the method and path, and slot 1 the body. The array lets the handler thread
        // hand values to the test thread.
        final String[] got = new String[2];
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        // Backlog 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                // Copies the request body in 1024-byte chunks until read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                got[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
                got[1] = body.toString("UTF-8");
                // Length -1 sends status 200 with no response body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            File settings = folder.newFile("tws.xml");
            Files.write(settings.toPath(), "<settings/>".getBytes("UTF-8"));
            ConfigUploadManager manager = ConfigUploadManager.getInstance();
            // The user name and the file name are appended to this base path, giving the PUT path
            // checked below.
            manager.setS3Url("http://localhost:" + server.getAddress().getPort() + "/store");
            ConfigUpload.getInstance().setUserName("joe");
            // The first three arguments are null, and the settings file is passed last.
            manager.start(null, null, null, settings);
            // Polls up to 100 × 50 ms, that is 5 seconds, for the handler to record a request.
            for (int i = 0; i < 100 && got[0] == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("PUT /store/joe/tws.xml", got[0]);
            assertEquals("<settings/>", got[1]);
            // lets the upload thread record the upload after the answer
            Thread.sleep(500);

            // unchanged since the upload: nothing to send
            got[0] = null;
            // With got[0] cleared, any new request would show up. uploadChanged returns false
            // while the file is unchanged since the upload.
            assertFalse(manager.uploadChanged());
            // Moving the modification time 5000 ms forward makes the file newer than the recorded
            // upload. The boolean result of setLastModified is asserted because it reports whether
            // the change took effect.
            assertTrue(settings.setLastModified(settings.lastModified() + 5000));
            assertTrue(manager.uploadChanged());
            // The path is checked straight away with no wait, so the PUT is expected to have
            // finished by the time uploadChanged returns true.
            assertEquals("PUT /store/joe/tws.xml", got[0]);
        } finally {
            server.stop(0);
            // Resetting the shared manager keeps the test URL and upload state away from other
            // tests.
            ConfigUploadManager.getInstance().reset();
        }
    }
}
