/*
 * Description column that shows each row's description. When the row carries a contract key, it
 * recolors the cell by that key on top of the base rendering.
 */
package feature.spread.chain;

import java.awt.Component;
import java.text.ParseException;

import jtable.basic.BasicTable;

import trader.common.tag.Tags;

public class SpreadDescriptionColumn extends AbstractDescriptionColumn
{
    public static final int PREFERRED_HEIGHT = 15;

    @Override
    public String getText(ConfigureOnDoubleClick crosslistdisplay)
    {
        return crosslistdisplay.getDescription();
    }

    public String getHeaderText()
    {
        return Tags.DESCRIPTION_HEADER.getText();
    }

    @Override
    public int getRowHeight()
    {
        // Fixed row height, equal to PREFERRED_HEIGHT.
        return 15;
    }

    @Override
    public void renderCell(BasicTable basictable, Object obj, Component component, boolean flag, boolean flag1)
    {
        super.renderCell(basictable, obj, component, flag, flag1);
        ConfigureOnDoubleClick crosslistdisplay = (ConfigureOnDoubleClick)obj;
        try
        {
            if(crosslistdisplay.getContractKey() != null)
                SpreadColorizer.setColor(component, crosslistdisplay.getContractKey());
        }
        catch(ParseException parseexception)
        {
            // If the key cannot be parsed, the plain shaded or normal background from the base
            // rendering is restored.
            component.setBackground(crosslistdisplay.isShaded() ? darkerColor : normalColor);
        }
    }
}
