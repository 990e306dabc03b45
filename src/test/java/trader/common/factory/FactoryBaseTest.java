/*
 * Saves two open main-frame windows to a settings file in a fresh temporary directory, then reads
 * that file into a new Settings. It checks that restoreFrames hands both windows to the creation
 * callback with their saved bounds. The first context only writes. The second context only serves
 * the windows settings read from the file, so the restore sees nothing but the file's contents.
 */
package trader.common.factory;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belvalio.Settings;
import belvalio.WindowConfiguration;
import jclient.AppContext;
import trader.common.FrameInfo;

/**
 * Two windows of one kind kept in the settings file (the second under "kind 2") are both made
 * again on the next start, where they were.
 */
public class FactoryBaseTest {

    @Test
    public void everyWindowOfAKindKeptInTheSettingsIsMadeAgain() throws Exception {
        // createTempFile reserves a unique name. Deleting that file and making a directory of the
        // same name gives an empty settings directory.
        File dir = File.createTempFile("windows", "");
        dir.delete();
        dir.mkdirs();
        AppContext context = new AppContext() {
        };
        context.setSettingsDir(dir.getPath());
        Settings settings = context.getSettings();
        // as the welcome of a first start does
        settings.setWorkspaceCollection(new trader.workspace.WorkspaceCollection());
        settings.getWorkspaceCollection().add(trader.workspace.predefined.PredefinedWorkspaces.DEFAULT.create());
        settings.setInitializationCompleted(true);
        for (int i = 1; i <= 2; i++) {
            WindowConfiguration window = new WindowConfiguration();
            window.setOpen(true);
            // Each window gets different bounds (x of 10 or 20, height of 501 or 502), so the
            // check at the end can tell which configuration came back second.
            window.setBounds(new java.awt.Rectangle(10 * i, 20, 800, 500 + i));
            // Each window is stored under its own name from frameName, so the second does not
            // replace the first.
            context.getWindowsSettings().put(FactoryBase.frameName("MainFrame", i), window);
        }
        settings.saveSettings(context, null);

        Settings read = new Settings();
        // Reads back the same file that saveSettings wrote, located through the first context's
        // settings directory.
        read.loadSettingsFile(context, Settings.getSettingsFile(context));
        read.setInitializationCompleted(true);
        final List made = new ArrayList();
        AppContext next = new AppContext() {
            public belvalio.WindowsSettings getWindowsSettings() {
                return read.getActiveWindowsSettings();
            }
        };
        new FactoryBase(next, null) {
            public FrameInfo getSlotState() {
                return null;
            }
        }.restoreFrames("MainFrame", new WindowCreationCallback() {
            public void createWindow(WindowConfiguration configuration, FrameInfo info) {
                made.add(configuration);
            }
        });

        assertEquals(2, made.size());
        // The second window made is the one saved with i = 2: x of 20 and height of 502. This
        // means windows come back in the order of their frame numbers.
        assertEquals(new java.awt.Rectangle(20, 20, 800, 502), ((WindowConfiguration) made.get(1)).getBounds());
    }
}
