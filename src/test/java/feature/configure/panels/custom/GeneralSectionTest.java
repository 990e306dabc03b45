/*
 * Each test builds an anonymous AppContext with a new temporary settings directory, loads the
 * custom panel, clicks its buttons by label and saves. The first test reads the written settings
 * file into a fresh Settings object and checks three choices. The second checks the in-memory
 * options after a save that writes no file. The third checks that a second upgrade of the UI
 * settings keeps a value set after the first.
 */
package feature.configure.panels.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import org.junit.Test;

import belvalio.DisplayType;
import belvalio.PortfolioAggregation;
import belvalio.Settings;
import belvalio.SizeDisplayType;
import belvalio.UISettings;
import belvalio.UpgradeHistory;

import jclient.AppContext;

import trader.common.tag.TagCheckBox;

/**
 * What the general section of the configuration window applies is kept in the settings
 * file, and the next session's settings read it back.
 */
public class GeneralSectionTest {

    @Test
    public void appliedValuesAreReadBackFromTheSettingsFile() throws Exception {
        // An empty anonymous subclass gives an AppContext with its default behaviour. The
        // temporary directory keeps files from carrying over between tests.
        AppContext context = new AppContext() {
        };
        context.setSettingsDir(Files.createTempDirectory("general").toFile().getPath());
        CustomPanel section = new CustomPanel();
        section.load();
        click(section, "Portfolio and PnL include Away");
        click(section, "Fixed size in face value");
        click(section, "Slb rebate rate");
        // save(false) applies the choices and saveSettings writes them, to the file that
        // getSettingsFile later gives for the same context.
        section.save(false);
        context.saveSettings();

        Settings read = new Settings();
        read.loadSettingsFile(context, Settings.getSettingsFile(context));
        // Each click is expected to have selected exactly these enum constants.
        assertSame(PortfolioAggregation.IB_AND_AWAY, read.getPortfolioAggregation());
        assertSame(SizeDisplayType.FACE_VALUE_LONG, read.getSizeDisplayType());
        assertSame(DisplayType.SLB_REBATE_RATE, read.getSlbDisplayType());
    }

    @Test
    public void openingPositionBoxSetsTheOpeningPositionOption() throws Exception {
        AppContext context = new AppContext() {
        };
        context.setSettingsDir(Files.createTempDirectory("general").toFile().getPath());
        CustomPanel section = new CustomPanel();
        section.load();
        click(section, "Include opening position in PNL");
        section.save(false);

        // After the single click and save, the opening-position option is expected false and
        // auto-remove of finished orders true.
        assertFalse(context.getSettings().getUi().getIncludeOpeningPositionInPnL());
        assertTrue(context.getSettings().getUi().isAutoRemoveFinishedOrder());
    }

    @Test
    public void theNextStartKeepsTheChosenOpeningPositionOption() throws Exception {
        AppContext context = new AppContext() {
        };
        context.setSettingsDir(Files.createTempDirectory("general").toFile().getPath());
        UISettings ui = context.getSettings().getUi();
        UpgradeHistory history = new UpgradeHistory();
        ui.upgrade(context, history);
        // The value set is the opposite of what the first upgrade left, so a second upgrade that
        // reset it would fail the assertion.
        boolean chosen = !ui.getIncludeOpeningPositionInPnL();
        ui.setIncludeOpeningPositionInPnL(chosen);

        ui.upgrade(context, history);
        // assertSame on booleans compares the autoboxed Boolean constants, so identity here means
        // equal values.
        assertSame(chosen, ui.getIncludeOpeningPositionInPnL());
    }

    /** Clicks the button of the text in the section, as the user does. */
    private static void click(java.awt.Container container, String text) {
        // Depth-first walk of the component tree. A matching button at the current level is
        // clicked and that level's loop returns.
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
                return;
            }
            // Every Swing component is a Container, so buttons that do not match are searched too.
            if (child instanceof java.awt.Container) {
                click((java.awt.Container) child, text);
            }
        }
    }
}
