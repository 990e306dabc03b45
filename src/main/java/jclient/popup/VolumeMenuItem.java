/*
 * Check-box popup item tied to the volume tooltip flag in the shared UI settings. updateForColumn
 * shows it for the same column ids as the time stamp item and sets its check mark from that flag;
 * otherwise it hides the item. The package-private static helpers let code in the package reach
 * the last column and read or write the flag.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

import jcolumn.Column;

import ji18n.Language;

public class VolumeMenuItem extends JCheckBoxMenuItem
{
    /**
     * Last column given to updateForColumn, including null and columns that hide the item.
     */
    private Column column;

    private boolean isVolumeShown()
    {
        // Read from the AppContext singleton on each call rather than cached.
        return AppContext.getInstance().getConfig().getUISettings().getShowVolTip();
    }

    private void setVolumeShown(final boolean isVisible) {
        AppContext.getInstance().getConfig().getUISettings().setShowVolTip(isVisible);
    }

    public VolumeMenuItem()
    {
        super(Language.getString("ShowVolTooltip"));
        addActionListener(new TotalToggleListener(this));
    }

    public void updateForColumn(final Column column)
    {
        this.column = column;
        if ( this.column != null )
        {
            // Ids 4, 5, 7, 20 and 21 show the item; for example id 3 falls through to
            // setVisible(false).
            if ( this.column.getId() == 7 ||
                    this.column.getId() == 20 ||
                    this.column.getId() == 21 ||
                    this.column.getId() == 5 || this.column.getId() == 4 )
            {
                setVisible(true);
                setSelected(isVolumeShown());
                return;
            }
        }
        setVisible(false);
    }

    /**
     * Static accessors for the toggle listener of this item.
     */
    static Column getColumn(VolumeMenuItem item)
    {
        return item.column;
    }

    static boolean isShown(VolumeMenuItem item)
    {
        return item.isVolumeShown();
    }

    static void setShown(VolumeMenuItem item, boolean shown)
    {
        // Changes only the shared setting; the check mark updates at the next updateForColumn.
        item.setVolumeShown(shown);
    }
}
