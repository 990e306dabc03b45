/*
 * Starts a local trading server with a web side and an uploads directory, and points the service
 * URL system property at that web port. It then checks that a posted file lands in that directory
 * byte for byte, under a name that starts with the account and ends with the file's name. The
 * second test only requires that an upload command without a file name does not throw.
 */
package jclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import standin.TradingServer;
import standin.WebServer;

import trader.common.Servers;
import trader.common.url.UrlDispatcher;

/**
 * The upload that the server asks for posts the zipped file to the upload service under the
 * service address (the stand-in's web side keeps it by the account).
 */
public class FileUploaderTest {
    /**
     * Kept in a field so tearDown can close it even when the test fails.
     */
    private TradingServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.close();
        }
        // Clearing the property keeps the service URL from reaching later tests in the same JVM.
        System.clearProperty(UrlDispatcher.SERVICE_URL_PROPERTY);
    }

    @Test
    public void theFileReachesTheUploadServiceWithItsAccount() throws Exception {
        File uploads = Files.createTempDirectory("uploads").toFile();
        Properties options = new Properties();
        options.setProperty("http", "0");
        options.setProperty("uploads", uploads.getPath());
        server = TradingServer.start(0, new File("stubs/standin/users.txt"), options);
        for (Object handler : server.getHandlers()) {
            if (handler instanceof WebServer) {
                System.setProperty(UrlDispatcher.SERVICE_URL_PROPERTY, "http://localhost:" + ((WebServer) handler).getPort() + "/service");
            }
        }
        File zip = File.createTempFile("log", ".zip");
        Files.write(zip.toPath(), new byte[] { 'P', 'K', 3, 4, 0, 13, 10 });

        FileUploader.postFile("U1001", zip, Servers.UPLOAD.getEndpoint());

        File[] kept = uploads.listFiles();
        assertEquals(1, kept.length);
        // The kept name is the account, a dot, any middle part, a dot and the original file name.
        assertTrue(kept[0].getName().startsWith("U1001.") && kept[0].getName().endsWith("." + zip.getName()));
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(kept[0].toPath()));
    }

    @Test
    public void anUploadCommandWithoutAFileNameIsTakenWithoutBreakingTheSession() {
        new FileUploader(AppContext.getInstance()).handleCommand("upload");
    }
}
