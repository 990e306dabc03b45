/*
 * Shows each alert's display name in a column 15 wide, matching the first entry of AlertTable's
 * widths.
 */
package trader.alert.manager;

import trader.alert.data.Alert;
import trader.common.tag.Tags;

/**
 * Column for alert name.
 *
 */
public class NameColumn
    extends ManagerColumn
{
    public static final int WIDTH = 15;
    
    public String getHeaderText() { return Tags.nameHeader.text(); }
    
    @Override
    public int getPreferredWidth() { return WIDTH; }
    
    
    @Override
    public String getCellText( Alert alert )
    {
        return alert.getDisplayName();
    }
}
