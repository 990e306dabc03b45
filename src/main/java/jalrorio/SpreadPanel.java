/*
 * Swing view over a SpreadHost that shows a table of spreads when the host has any, with boxes
 * above for the search's first two filter rows. buildView puts one shared content panel at the
 * north and the results pane below it. The spread table is created only when the host had spreads
 * at build time, so getItem, getLabel, refreshView and reloadView check hasSpreads before touching
 * it. With no spreads, getItem and getLabel return null.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jfix.InstrumentType;

import elrelin.ColumnList;
import elrelin.FilterRow;

public class SpreadPanel extends SpreadView implements SelectionInfo
{
    private SpreadTable spreadTable;
    private JPanel contentPanel;

    /** The first two filter rows of the search, each with a box offering its values. */
    JComboBox firstCombo;
    JComboBox secondCombo;
    FilterRow firstFilter;
    FilterRow secondFilter;

    public SpreadPanel(SpreadHost spreadHost)
    {
        super(spreadHost);
    }

    public InstrumentType getItem()
    {
        if(!getSpreadData().hasSpreads())
        {
            return null;
        }
        return spreadTable.getSelectedInstrument();
    }

    public String getLabel()
    {
        if(!getSpreadData().hasSpreads())
        {
            return null;
        }
        return spreadTable.getSelectedLabel();
    }

    @Override
    public void refreshView()
    {
        super.refreshView();
        if(!getSpreadData().hasSpreads())
            return;
        spreadTable.setSpreads(getSpreadData().getSpreads());
        spreadTable.invalidate();
    }

    @Override
    public void reloadView()
    {
        // Calls the parent's refreshView rather than reloadView; with spreads, the table gets them
        // with the extra true flag, and the controller is refreshed whether or not there are
        // spreads.
        super.refreshView();
        if(getSpreadData().hasSpreads())
        {
            spreadTable.setSpreads(getSpreadData().getSpreads(), true);
            spreadTable.invalidate();
        }
        getController().refresh();
    }

    @Override
    protected void buildView()
    {
        buildFilterBoxes();
        if(!getSpreadData().hasSpreads())
        {
            add(getContentPanel(), BorderLayout.NORTH);
            add(getResultsPane());
        } else
        {
            spreadTable = new SpreadTableView(this, getSpreadData().getSpreads());
            getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.Y_AXIS));
            getContentPanel().add(spreadTable);
            // Maximum width is Integer.MAX_VALUE and maximum height is the preferred height, so
            // the vertical BoxLayout stretches the table sideways but never taller.
            spreadTable.setMaximumSize(new Dimension(0x7fffffff, spreadTable.getPreferredSize().height));
            add(getContentPanel(), BorderLayout.NORTH);
            add(getResultsPane());
        }
    }

    /**
     * A box for each of the first two filter rows of the search, offering the row's values; the
     * value chosen is selected in the row. Nothing is added while the search has fewer rows.
     */
    private void buildFilterBoxes()
    {
        ColumnList rows = getSpec().getRows();
        if(rows.size() < 2)
            return;
        // The casts assume the first two rows are FilterRow objects. Each box is cleared to index
        // -1 before its listener is attached, so clearing fires no listener and nothing is chosen
        // until the user picks.
        firstFilter = (FilterRow)rows.get(0);
        secondFilter = (FilterRow)rows.get(1);
        firstCombo = new JComboBox(firstFilter.getValues().toArray());
        secondCombo = new JComboBox(secondFilter.getValues().toArray());
        firstCombo.setSelectedIndex(-1);
        secondCombo.setSelectedIndex(-1);
        firstCombo.addActionListener(new FirstComboListener(this));
        secondCombo.addActionListener(new SecondComboListener(this));
        getContentPanel().add(firstCombo);
        getContentPanel().add(secondCombo);
    }

    public JPanel getContentPanel()
    {
        // Created lazily so buildFilterBoxes and buildView fill the same panel.
        if(contentPanel == null)
        {
            contentPanel = new JPanel();
        }
        return contentPanel;
    }

    public SpreadHost getSpreadData()
    {
        return (SpreadHost)getSource();
    }

    public boolean isSelected()
    {
        return true;
    }

}
