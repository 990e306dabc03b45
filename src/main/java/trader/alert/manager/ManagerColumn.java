/*
 * Shared base for the manager's columns. Each subclass supplies getCellText, and this class draws
 * that text left-aligned in a 3D text renderer with theme colours. Text is black when the row is
 * selected, and rows of triggered alerts not yet acknowledged are highlighted. Every column
 * carries a comparator built over itself for sorting, and release is an empty hook that subclasses
 * holding references override.
 */
package trader.alert.manager;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.RowType;

import jcolumn.sort.SortableColumn;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer3D;
import jtable.basic.ui3d.Renderer3D;

import veldaren.plaf.Theme;

import trader.alert.data.Alert;
import trader.common.BorderFactory2;

/**
 * Base class for all manager columns.
 */
public abstract class ManagerColumn
    extends NonEditableColumn
    implements SortableColumn
{
    /**
     * Both colours are read once, when the class is loaded.
     */
    static final Color foregroundColor = Theme.getInstance().getTextColor();
    static final Color backgroundColor = BorderFactory2.getPanelBackground();
    
    /**
     * One comparator per column instance; it is built over this column.
     */
    private final ColumnComparator m_comparator;
    
    // Switch read by the manager classes to choose between code paths; 0 selects the regular paths.
    public static int flowFlag;
    
    
    public ManagerColumn()
    {
        m_comparator = new ColumnComparator(this);
    }
    
    
    public Comparator getComparator() { return m_comparator; }
    
    public abstract String getCellText( Alert v );
    
    
    public void renderCell(
        BasicTable table,
        Object     object,
        Component  component,
        boolean    selected,
        boolean    focused)
    {
        Alert alert = (Alert)object;
        Renderer3D renderer = (Renderer3D)component;
        renderer.setText( getCellText(alert) );
        renderer.setHorizontalAlignment(SwingConstants.LEFT);
        renderer.selected( selected );
        renderer.setForeground( selected ? Color.BLACK : foregroundColor );
        renderer.setBackground( backgroundColor );
        
        // A triggered but acknowledged alert is not highlighted, and an untriggered alert never
        // is.
        boolean highlight = alert.isTriggered();
        if( flowFlag == 0 && highlight ) {
            highlight = alert.isUnacknowledged();
        }
        
        if( highlight ) {
            RowType.highlight(component);
        }
    }


    @Override
    public TableCellRenderer getRenderer( BasicTable table )
    {
        return TextRenderer3D.INSTANCE;
    }
    
    public void release()
    {
    }
}
