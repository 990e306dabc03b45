/*
 * Checks the multipart body format. Each field and file part opens with a boundary line and its
 * headers, blank-line separated from its content, and finish closes the body with the boundary
 * followed by two dashes.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class MultipartWriterTest {

    @Test
    public void partsAreFramedByTheBoundaryAndTheBodyIsClosed() throws Exception {
        // The temporary file holds just the two ASCII bytes PK, so its content can be matched in
        // the body.
        File file = File.createTempFile("upload", ".zip");
        file.deleteOnExit();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write("PK".getBytes("UTF-8"));
        fos.close();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MultipartWriter writer = new MultipartWriter(out, "XYZ");
        writer.addField("acct_id", "U123");
        writer.addFile("my_file", "application/zip", file);
        writer.finish();

        String body = out.toString("UTF-8");
        // Lines end in CRLF, and the field's value follows an empty line after its disposition
        // header.
        assertTrue(body.startsWith("--XYZ\r\nContent-Disposition: form-data; name=\"acct_id\"\r\n\r\nU123\r\n"));
        assertTrue(body.contains("filename=\"" + file.getName() + "\"\r\nContent-Type: application/zip\r\n\r\nPK\r\n"));
        assertTrue(body.endsWith("--XYZ--\r\n"));
        // The content type names the same boundary the writer uses.
        assertEquals("multipart/form-data; boundary=XYZ", MultipartWriter.contentType("XYZ"));
    }
}
