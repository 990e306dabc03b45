/*
 * Check-box popup item tied to the order status tooltip flag in the shared UI settings.
 * updateForColumn makes it visible only for one column id and sets its check mark from that flag;
 * for any other column, or none, it hides the item. The package-private static helpers let code in
 * the package read the last column and read or write the flag without a public API.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

import jcolumn.Column;

import ji18n.Language;

public class OrderStatusMenuItem extends JCheckBoxMenuItem
{
    /**
     * Last column given to updateForColumn; it is kept even when it is null or the item ends up
     * hidden.
     */
    private Column column;

    private boolean isOrderStatusShown()
    {
        // Read live from the AppContext singleton on each call, so a flag changed elsewhere shows
        // up at the next update.
        return AppContext.getInstance().getConfig().getUISettings().getShowOrderStatusTip();
    }

    private void setOrderStatusShown(final boolean isVisible) {
        AppContext.getInstance().getConfig().getUISettings().setShowOrderStatusTip(isVisible);
    }

    public OrderStatusMenuItem()
    {
        super(Language.getString("ShowOrderStatusTooltip"));
        addActionListener(new OrderStatusTipListener(this));
    }

    public void updateForColumn(final Column column)
    {
        this.column = column;
        if ( this.column != null )
        {
            // Only column id 3300 shows the item; for example id 7, or a null column, reaches
            // setVisible(false).
            if ( this.column.getId() == 3300 )
            {
                setVisible(true);
                // The check mark is refreshed on every visible update, not only when the item is
                // built.
                setSelected(isOrderStatusShown());
                return;
            }
        }
        setVisible(false);
    }

    /**
     * Static accessors for the toggle listener of this item.
     */
    static Column getColumn(OrderStatusMenuItem item)
    {
        return item.column;
    }

    static boolean isShown(OrderStatusMenuItem item)
    {
        return item.isOrderStatusShown();
    }

    static void setShown(OrderStatusMenuItem item, boolean shown)
    {
        // Writes only the shared setting; the item's own check mark is left as it is.
        item.setOrderStatusShown(shown);
    }
}
