/*
 * A chart action that belongs to a menu group. The menu tag's name fills two of the superclass
 * constructor's arguments, and on a toolbar the button is registered under that group with a
 * selector listener.
 */
package cybezo.settings;

import jtoolbar.ToolbarButton;

import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

public class GroupableChartAction extends ChartAction
{
    /**
     * Marked transient, so Java serialization skips it; an instance restored that way would hold
     * null here.
     */
    transient private MenuTag group;

    protected GroupableChartAction()
    {

    }
    
    public GroupableChartAction(int aId, IconCatalog aIcons, String aLabelName, MenuTag aMenuTag)
    {
        super(aId, aMenuTag.getName(), aIcons, aLabelName, aMenuTag.getName());
        group = aMenuTag;
    }

    public GroupableChartAction(int aId, IconCatalog aIcons, String aLabelName, MenuTag aMenuTag,
                                boolean toggle)
    {
        super(aId, aMenuTag.getName(), aIcons, aLabelName, aMenuTag.getName(), toggle);
        group = aMenuTag;
    }

    @Override
    public ToolbarButton addToToolbar(ToolBarContainer aToolbar,
                                       ActionResolver aActor, ActionToggle aActionHandler)
    {
        ToolbarButton button = super.addToToolbar(aToolbar, aActor,
                                                                        aActionHandler);
        
        // Group wiring happens only when the flag is 0 and the superclass returned a button; a
        // null button is handed back unchanged.
        if( ChartWindowConfig.controlFlag == 0 ) { 
            if (button != null)
            {
                button.getButton().addItemListener(new ToolbarGroupSelector(this, button));
                aToolbar.addButton(group, button);
            }
        }

        return button;
    }
}
