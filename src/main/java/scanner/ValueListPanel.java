/*
 * Offers the names in MarketBreadthIndicator.EXCHANGE_NAMES as a single-selection list used only
 * in statistics view. The chosen name is written to the form content twice, as the stats exchange
 * text and as the location display text. The panel starts hidden with the first name selected, and
 * refresh reselects the name the content already holds and applies it again.
 */
package scanner;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionListener;

import trader.common.tag.Tags;

public class ValueListPanel extends FormPartPanel
{

    public ValueListPanel(ScannerTabPanel scannertabpanel)
    {
        super(scannertabpanel, Tags.LOCATIONS);
        selectedIndex = 0;
        boolean flag = ScannerListItem.debugMode;
        selectionListener = new StatsSelectionListener(this);
        model = new DefaultListModel();
        list = new JList(model);
        list.setSelectionMode(0);
        Object aobj[] = MarketBreadthIndicator.EXCHANGE_NAMES;
        int i = aobj.length;
        for(int j = 0; j < i; j++)
        {
            Object obj = aobj[j];
            model.addElement(obj);
            if(flag)
                return;
        }

        // selectedIndex starts at 0, so the first exchange name is selected before the listener is
        // attached.
        list.setSelectedIndex(selectedIndex);
        list.addListSelectionListener(selectionListener);
        setContent(list, true);
        setVisible(false);
    }

    public void refresh()
    {
        boolean flag = ScannerListItem.debugMode;
        int i = updateVisibility() ? 1 : 0;
        if(!flag)
        {
            if(i == 0)
                return;
            // indexOf gives -1 when the content's text is not in the list, and the current
            // selection is then kept.
            i = model.indexOf(getContent().getStatsExchText());
        }
        if(i != -1)
            list.setSelectedIndex(i);
        applySelection();
    }

    /**
     * Needs a selected row, which the constructor's initial selection and refresh's reselection
     * provide.
     */
    private void applySelection()
    {
        getContent().setStatsExchText(list.getSelectedValue().toString());
        getContent().setLocationDisplayText(list.getSelectedValue().toString());
    }

    @Override
    protected boolean updateVisibility()
    {
        boolean flag = getModel().isStatisticsView();
        setVisible(flag);
        return flag;
    }

    /**
     * These static accessors let other classes in the package, such as the selection listener,
     * reach private state.
     */
    static JList getList(ValueListPanel valuelistpanel)
    {
        return valuelistpanel.list;
    }

    static int getSelectedIndex(ValueListPanel valuelistpanel)
    {
        return valuelistpanel.selectedIndex;
    }

    static int setSelectedIndex(ValueListPanel valuelistpanel, int i)
    {
        return valuelistpanel.selectedIndex = i;
    }

    static void triggerApplySelection(ValueListPanel valuelistpanel)
    {
        valuelistpanel.applySelection();
    }

    private final JList list;
    private final DefaultListModel model;
    private final ListSelectionListener selectionListener;
    private int selectedIndex;
}
