package jalrorio.proxy;

import java.util.Vector;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jalrorio.data.LocationComboHandler;

import jclient.AppContext;
import jclient.Locator;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jutils.AdjustmentSettings;

/**
 * Handles the reply to a combination legs request made for several table rows: the combination
 * goes into the row of each locator. A reply without definitions is recorded as a warning for
 * each locator.
 */
public class recordWarnings implements SelectionHandler {
    private final Vector locators;

    public recordWarnings(Vector locators) {
        this.locators = locators;
    }

    public void handle(SecurityDefinition secDef, AppContext context, UpdateContext updateContext) {
        boolean empty = secDef == null || secDef.getDefinitions().size() == 0;
        for (int i = 0; i < locators.size(); i++) {
            Locator locator = (Locator) locators.get(i);
            if (empty) {
                AdjustmentSettings.log("no combo definition for " + locator);
                continue;
            }
            new LocationComboHandler(locator, AppContext.getInstance())
                    .onBestCombo((Contract) secDef.getDefinitions().get(0), null);
        }
    }
}
