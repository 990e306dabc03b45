/*
 * Drives the OATS defaults panel against an AppContext that offers accounts U1 and U2 and keeps
 * its settings in a new temporary folder. After each edit the test reads the stored OATS defaults
 * back from the context's settings. One test switches to custom defaults, ticks a box and types an
 * unknown account type, then expects applyChanges to refuse with nothing stored. The other checks
 * that reload drops the electronic button when the stored received method is not set.
 */
package feature.oats.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Test;

import feature.oats.enums.ReceivedMethod;
import jclient.AppContext;
import jfix.AccountConfig;
import trader.action.ValidationException;

/**
 * The OATS defaults the configuration window applies: a refused edit changes none of them.
 */
public class OatsDefaultsPanelTest {

    @Test
    public void anInvalidAccountTypeLeavesTheDefaultsAsTheyWere() throws Exception {
        // Overriding only the account lookups gives the panel two account names, each with a
        // minimal AccountConfig.
        AppContext context = new AppContext() {
            public List getAccountNames() {
                return new ArrayList(Arrays.asList(new String[] {"U1", "U2"}));
            }

            public AccountConfig getAccount(String account) {
                return new AccountConfig(account, "1", null, null, null, null, null, null, ' ', null);
            }
        };
        // A new temporary folder means no settings saved earlier are read, so the defaults start
        // empty.
        context.setSettingsDir(Files.createTempDirectory("oats").toFile().getPath());
        OatsDefaultsPanel panel = new OatsDefaultsPanel();
        panel.reload();
        OatsDefaultsPanel.getCustomDefaultsRadio(panel).doClick();
        // find searches depth first, so this ticks the first check box in component order.
        find(panel, JCheckBox.class, false).doClick();
        // The unknown type ZZ is placed in the first editable combo's editor as if typed.
        find(panel, JComboBox.class, true).getEditor().setItem("ZZ");
        try {
            panel.applyChanges();
            fail("an unknown account type is refused");
        } catch (ValidationException e) {
            // the page shows it and stays open
        }
        // The refused apply stored nothing: the ECN flag is still false and no account defaults
        // exist.
        OatsDefault defaults = context.getSettings().getTraderSettings().getOatsSettings().getOatsDefault();
        assertFalse(defaults.isEcn());
        assertEquals(0, defaults.getAccountDefaults().size());
    }

    @Test
    public void reloadingDefaultsWithNoReceivedMethodClearsTheButtonShownBefore() throws Exception {
        AppContext context = new AppContext() {
            public List getAccountNames() {
                return new ArrayList(Arrays.asList(new String[] {"U1", "U2"}));
            }

            public AccountConfig getAccount(String account) {
                return new AccountConfig(account, "1", null, null, null, null, null, null, ' ', null);
            }
        };
        context.setSettingsDir(Files.createTempDirectory("oats").toFile().getPath());
        OatsDefaultsPanel panel = new OatsDefaultsPanel();
        panel.reload();
        // With no custom defaults stored, reload starts with the electronic button selected.
        assertTrue(OatsDefaultsPanel.getElectronicButton(panel).isSelected());

        OatsConfig config = context.getSettings().getTraderSettings().getOatsSettings();
        config.setCustomDefaults(true);
        // Custom defaults with no received method must clear the button that the earlier reload
        // selected.
        config.getOatsDefault().setReceiveMethod(ReceivedMethod.NOT_SET);
        panel.reload();
        assertFalse(OatsDefaultsPanel.getElectronicButton(panel).isSelected());
        panel.applyChanges();
        // Applying with no button selected keeps NOT_SET instead of picking a method.
        assertEquals(ReceivedMethod.NOT_SET, config.getOatsDefault().getReceiveMethod());
    }

    /** The first component of the type in the panel, the first editable one for a combo. */
    private static <T extends Component> T find(Container container, Class<T> type, boolean editable) {
        for (Component child : container.getComponents()) {
            // With editable true the match is cast to JComboBox, so true belongs to combo
            // searches; false takes the first instance of the type.
            if (type.isInstance(child) && (!editable || ((JComboBox) child).isEditable())) {
                return type.cast(child);
            }
            // A child container is searched fully before its later siblings, so the first match in
            // component order wins.
            if (child instanceof Container) {
                T found = find((Container) child, type, editable);
                if (found != null) {
                    return found;
                }
            }
        }
        // null tells the caller that nothing of the type was found under this container.
        return null;
    }
}
