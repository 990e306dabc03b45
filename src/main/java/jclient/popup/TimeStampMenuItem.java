/*
 * Check-box popup item tied to the time stamp tooltip flag in the shared UI settings.
 * updateForColumn shows it for a fixed set of column ids and sets its check mark from that flag,
 * and hides it for any other column or for null. The package-private static helpers let code in
 * the package read the last column and read or write the flag.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

import jcolumn.Column;

import ji18n.Language;

public class TimeStampMenuItem extends JCheckBoxMenuItem
{
    /**
     * Last column given to updateForColumn; it is kept even when it is null or the item is hidden.
     */
    private Column column;

    private boolean isTimeStampShown()
    {
        // Read from the AppContext singleton on each call rather than cached.
        return AppContext.getInstance().getConfig().getUISettings().getShowTimeStampTip();
    }

    private void setTimeStampShown(final boolean isVisible) {
        AppContext.getInstance().getConfig().getUISettings().setShowTimeStampTip(isVisible);
    }

    public TimeStampMenuItem()
    {
        super(Language.getString("ShowTimeStampTooltip"));
        addActionListener(new RowToggleListener(this));
    }

    public void updateForColumn(final Column column)
    {
        this.column = column;
        if ( this.column != null )
        {
            // Ids 4, 5, 7, 20 and 21 show the item; for example id 3300 falls through to
            // setVisible(false).
            if ( this.column.getId() == 7 ||
                    this.column.getId() == 20 ||
                    this.column.getId() == 21 ||
                    this.column.getId() == 5 || this.column.getId() == 4 )
            {
                setVisible(true);
                setSelected(isTimeStampShown());
                return;
            }
        }
        setVisible(false);
    }

    /**
     * Static accessors for the toggle listener of this item.
     */
    static Column getColumn(TimeStampMenuItem item)
    {
        return item.column;
    }

    static boolean isShown(TimeStampMenuItem item)
    {
        return item.isTimeStampShown();
    }

    static void setShown(TimeStampMenuItem item, boolean shown)
    {
        // Changes only the shared setting; the check mark updates at the next updateForColumn.
        item.setTimeStampShown(shown);
    }
}
