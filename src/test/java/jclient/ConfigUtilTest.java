/*
 * Checks that an import file with an unrecognized line throws IOException and leaves no target,
 * and that the same file imports once forced, with its PAGE line naming the target page.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigUtilTest {

    @Test
    public void anImportFailsOnALineItCannotReadUnlessItIsForced() throws IOException {
        File file = File.createTempFile("import", ".txt");
        file.deleteOnExit();
        // The first line is a PAGE entry with a name, and the second matches no known kind.
        Files.write(file.toPath(), "PAGE,Imported lines\nno such kind\n".getBytes(StandardCharsets.UTF_8));

        ConfigUtil config = new ConfigUtil();
        try {
            config.importFile(file.getPath());
            fail("an unreadable line must fail the import");
        } catch (IOException expected) {
            // nothing was imported
        }
        assertNull(ConfigUtil.getTarget(config));

        config.setForced(true);
        config.importFile(file.getPath());
        assertEquals("Imported lines", ConfigUtil.getTarget(config).getPanel().getPageName());
    }
}
