package feature.ui;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * The tooltip a table header shares with its table: it shows in its own window (see
 * ToolTipMouseHandler), in the table's font, and shows text only while the switch it was built
 * with (the page's show-tooltips setting) is on.
 */
@SuppressWarnings("serial")
public class TableToolTip extends ToolTipPanel
{
    private final JTable table;
    private final ToggleCallback toggle;

    public TableToolTip(JComponent owner, JTable table, ToggleCallback toggle){
        this.table=table;
        this.toggle=toggle;
        setComponent(owner);
    }

    /**
     * With the switch off the tip keeps no text, so nothing is shown.
     */
    @Override
    public void setTipText(String tipText){
        if(table!=null&&table.getFont()!=null) setFont(table.getFont());
        super.setTipText(toggle==null||toggle.isEnabled()?tipText:null);
    }
}
