package jalrorio.proxy;

import javax.swing.JFrame;

import jclient.Locator;

/**
 * The proxy of a combination chosen in the combo window for a table row: it is the contract
 * proxy of that row, under the name the row menus use.
 */
public class ComboProxy extends ContractProxy {

    public ComboProxy(JFrame mainFrame, Locator locator) {
        super(mainFrame, locator);
    }
}
