/*
 * An info icon registered with the shared ToolTipManager, whose tooltip text is computed on every
 * request from the panel's checkbox: the selected or unselected template, filled with the checkbox
 * label.
 */
package feature.configure.order.attached;

import javax.swing.ToolTipManager;

import veldaren.IconLabel;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

public class AttachedTooltipComponent extends IconLabel
{
    private final ConfigureOnDoubleClick checkBox;

    public AttachedTooltipComponent(ConfigureOnDoubleClick checkBox)
    {
        super(IconCatalog.INFO_ICON);
        
        // Registration lets the manager ask getToolTipText on hover even though no fixed tooltip
        // text is set.
        ToolTipManager.sharedInstance().registerComponent(this);
        
        this.checkBox = checkBox;
    }
    
    @Override
    public String getToolTipText()
    {
        Tags tag = Tags.SELECTED_TOOLTIP;
        
        if (!checkBox.getCheckBox().isSelected())
        {
            tag = Tags.UNSELECTED_TOOLTIP;
        }
        
        return tag.format(new String[] 
        {
            checkBox.getCheckBox().getText(),
        });
    }
}
