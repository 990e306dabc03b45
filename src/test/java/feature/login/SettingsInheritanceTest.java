/*
 * Checks SettingsInheritance.inherit in a temporary folder. It copies the global settings file to
 * a user's path and returns true only when the user has no file yet. A user's own file is left as
 * it is and false comes back, and false also comes back when there is no global file to copy.
 */
package feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsInheritanceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newUserGetsTheGlobalSettingsButOwnSettingsAreKept() throws Exception {
        File global = folder.newFile("tws.xml");
        Files.write(global.toPath(), "<global/>".getBytes("UTF-8"));
        // The user's folder does not exist yet, so the copy below succeeding means inherit also
        // creates the missing parent folder.
        File user = new File(new File(folder.getRoot(), "joe.7"), "tws.xml");

        assertTrue(SettingsInheritance.inherit(global, user));
        assertEquals("<global/>", new String(Files.readAllBytes(user.toPath()), "UTF-8"));

        Files.write(user.toPath(), "<own/>".getBytes("UTF-8"));
        // The user now has a file of their own, so inherit reports false and does not overwrite
        // it.
        assertFalse(SettingsInheritance.inherit(global, user));
        assertEquals("<own/>", new String(Files.readAllBytes(user.toPath()), "UTF-8"));

        assertFalse(SettingsInheritance.inherit(new File(folder.getRoot(), "none.xml"), new File(folder.getRoot(), "x.xml")));
    }
}
