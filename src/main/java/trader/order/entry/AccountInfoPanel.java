package trader.order.entry;

import javax.swing.JLabel;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The account section of the order entry window: the account (or advisor group) the order is
 * entered for. It shows the order's account and edits nothing.
 */
public class AccountInfoPanel extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement panelElement = new ComponentElement("accountInfo", Tags.ACCOUNT.getText(), Tags.ACCOUNT.getText());

    private final JLabel accountLabel = new JLabel();

    public AccountInfoPanel(OrderEntryContext context) {
        super(context, panelElement);
        addComponent(createLabeledRow(new JLabel(Tags.ACCOUNT.getText()), accountLabel));
    }

    public void loadFromOrder() {
        accountLabel.setText(getOrder().getAccount());
        accountLabel.setToolTipText(getOrder().getAccountToolTip());
    }

    public void onFieldChanged(int field) {
        if (field == OrderEntryWindow.ALL_FIELDS) {
            loadFromOrder();
        }
    }

    /** Nothing is entered here. */
    public void validateEntry() {
    }

    /** Nothing is entered here. */
    public void saveToOrder() {
    }
}
