package jalrorio;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jfix.InstrumentType;

public class SpreadPanel extends SpreadView implements SelectionInfo
{
    private SpreadTable spreadTable;
    private JPanel contentPanel;

    public SpreadPanel(SpreadHost spreadHost)
    {
        super(spreadHost);
    }

    /**
     * Returns null when there are no spreads, because spreadTable is only created in buildView
     * when spreads exist.
     */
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

    /**
     * Like refreshView, but passes true to setSpreads and then refreshes the controller.
     */
    @Override
    public void reloadView()
    {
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
        if(!getSpreadData().hasSpreads())
        {
            add(getContentPanel(), BorderLayout.NORTH);
            add(getResultsPane());
        } else
        {
            spreadTable = new SpreadTableView(this, getSpreadData().getSpreads());
            getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.Y_AXIS));
            getContentPanel().add(spreadTable);
            // Width is unbounded, and height is capped at the table's preferred height so the
            // Y_AXIS layout does not stretch it vertically.
            spreadTable.setMaximumSize(new Dimension(0x7fffffff, spreadTable.getPreferredSize().height));
            add(getContentPanel(), BorderLayout.NORTH);
            add(getResultsPane());
        }
    }

    /**
     * Created lazily so buildView and callers share one panel.
     */
    public JPanel getContentPanel()
    {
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
        // Always reports as selected.
        return true;
    }

}
