/*
 * Shows each alert's condition as text from AlertFormatter, passing along the alert's open detail
 * tab, if any, which it finds through the context.
 */
package trader.alert.manager;

import trader.alert.AlertContext;
import trader.alert.data.Alert;
import trader.alert.data.AlertFormatter;
import trader.common.tag.Tags;

/**
 * Manager column with the human-readable description of the alert's condition.
 *
 */
public class DescriptionColumn
    extends ManagerColumn
{   
    public static final int WIDTH = 45;
    
    /**
     * Cleared by release, which AlertTableModel.dispose calls.
     */
    private AlertContext m_facade;
    
    public DescriptionColumn( AlertContext facade )
    {
        m_facade = facade;
    }
    
    
    public String getHeaderText() { return Tags.descriptionHeader.text(); }
    
    @Override
    public int getPreferredWidth() { return WIDTH; }
    
    
    @Override
    public String getCellText( Alert alert )
    {
        return AlertFormatter.describe( alert, m_facade.getTabs().findAlertTab(alert) );
    }
    

    @Override
    public void release()
    {
        m_facade = null;
    }
}
