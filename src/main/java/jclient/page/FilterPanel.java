/*
 * Swing panel that wraps an EventTypeFilterPanel with a config-order button and a filter button,
 * and toggles in over a given component. When the panel is closed, an OK handler set through
 * setOnOk runs if present; otherwise the checks are synced into the event panel's set and the
 * selector's onOK is called. applyFilter runs the other way, copying the filter's selection into
 * the check boxes, and dispose tears down the toggle and drops the filter.
 */
package jclient.page;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtoolbar.ToolbarButton;

import veldaren.ClearingButton;
import veldaren.ToggleComponent;
import veldaren.plaf.Theme;
import veldaren.enumfilter.EnumFilter;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.tag.Tags;
import feature.selector.menu.OkHandler;

public class FilterPanel extends JPanel implements ClearingButton
{
    private final JButton button = Tags.FILTER.createButton();

    private final EventTypeFilterPanel eventPanel;
    private ToggleComponent toggle;
    private EnumFilter filter;
    /**
     * Optional override: while set, closing runs this handler instead of the normal filter path.
     */
    private OkHandler selectorOk;
    /**
     * Callback run after the checks are synced; createFilterPanel sets it to an
     * EnumFilterDialogCallback.
     */
    private OkHandler selector;

    public void setSelector(OkHandler selector)
    {
        this.selector = selector;
    }

    public EventTypeFilterPanel getEventPanel()
    {
        return eventPanel;
    }

    public FilterPanel(JComponent components, boolean flag, EnumFilter filter)
    {
        super();
        this.filter = filter;
        eventPanel = new EventTypeFilterPanel();
        setLayout(new BorderLayout());
        add(eventPanel, "Center");

        ConfigOrderAction menuItem = new ConfigOrderAction(this, Tags.CONFIG_ORDER, IconCatalog.SETTINGS);
        ToolbarButton actionItem = new ToolbarButton(menuItem);
        JPanel bottomPanel = BorderFactory2.createPanel(2);
        bottomPanel.add(Box.createHorizontalStrut(5));
        bottomPanel.add(actionItem);
        bottomPanel.add(Box.createHorizontalStrut(37));
        bottomPanel.add(button);
        button.setAlignmentX(0.5f);
        add(bottomPanel, BorderLayout.SOUTH);

        // Clicks on the filter button go through DialogCloseListener.
        button.addActionListener(new DialogCloseListener(this));
        BorderFactory2.configure(this, false);
        setOpaque(true);
        setBackground(Theme.getInstance().getBackground());
        setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        // Created last, once the layout is complete; components and flag are passed on to it
        // unchanged.
        toggle = new ToggleComponent(this, components, flag, this);
    }

    /**
     * Safe to call twice: the toggle is nulled after closing, and later calls skip it.
     */
    public void dispose()
    {
        if (toggle != null)
        {
            toggle.close();
            toggle = null;
        }
        filter = null;
        eventPanel.reset();
    }

    /**
     * When selectorOk is set the checks are not synced into the event panel's set, so
     * getSelectedTypes keeps its previous contents.
     */
    private void onClose()
    {
        if (selectorOk != null)
        {
            selectorOk.onOK();
            return;
        }
        onFilter();
    }

    private void onFilter()
    {
        eventPanel.syncSelection();
        // Without a selector the sync still happens; only the callback is skipped.
        if (selector == null)
        {
            return;
        }
        selector.onOK();
    }

    public void setOnOk(OkHandler selectorOk)
    {
        this.selectorOk = selectorOk;
    }

    /**
     * Clears the handler whatever argument is passed; the argument is not compared with the stored
     * handler.
     */
    public void clearOnOk(OkHandler w1)
    {
        selectorOk = null;
    }

    public void applyFilter()
    {
        // After dispose the filter is null, so this returns without touching the check boxes.
        if (filter == null)
        {
            return;
        }
        eventPanel.setSelectedTypes(filter.getSelection());
    }

    public void filterNow()
    {
        onFilter();
    }

    /**
     * Static entry point so ConfigOrderAction can run the private close path.
     */
    static void requestClose(FilterPanel panel)
    {
        panel.onClose();
    }
}
