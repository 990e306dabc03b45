package jclient.page;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderFactory;

import pelbetec.HotkeyAction;

/**
 * The set of pages of a trading window that the shared ActionRegistry handlers act on. The
 * handlers keep no state of their own; they reach the current page, its window, its primary
 * action and its order factory through the dispatcher.
 */
public class ActionDispatcher
{
    /**
     * The actions of the current page.
     */
    public class ActionSet
    {
        /**
         * Action run on the page's default gesture (Enter, double click).
         */
        public Action getPrimaryAction()
        {
            return primaryAction;
        }
    }

    /**
     * The pages as a menu: one item per page, choosing an item makes it the current page.
     */
    public class MarketWatch
    {
        public void fillMenu(JMenu menu)
        {
            menu.removeAll();
            List copy = getPages();
            for (int i = 0; i < copy.size(); i++)
            {
                final Component page = (Component) copy.get(i);
                JMenuItem item = new JMenuItem(page.getName());
                item.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        setCurrentPage(page);
                    }
                });
                menu.add(item);
            }
        }
    }

    private final List pages = new ArrayList();
    private final ActionSet actionSet = new ActionSet();
    private final MarketWatch marketWatch = new MarketWatch();
    private Component currentPage;
    private Action primaryAction;
    private OrderFactory orderFactory;

    public synchronized void addPage(Component page)
    {
        if (!pages.contains(page))
            pages.add(page);
        if (currentPage == null)
            currentPage = page;
    }

    public synchronized void removePage(Component page)
    {
        pages.remove(page);
        if (currentPage == page)
            currentPage = pages.isEmpty() ? null : (Component) pages.get(pages.size() - 1);
    }

    public synchronized List getPages()
    {
        return new ArrayList(pages);
    }

    public synchronized Component getCurrentPage()
    {
        return currentPage;
    }

    /**
     * Makes the page current and shows it.
     */
    public void setCurrentPage(Component page)
    {
        selectPage(page);
        showPanel();
    }

    /**
     * Makes the page current without showing it, as its window does when the page is selected there.
     */
    public synchronized void selectPage(Component page)
    {
        addPage(page);
        currentPage = page;
    }

    public synchronized void setPrimaryAction(Action action)
    {
        primaryAction = action;
    }

    public synchronized void setOrderFactory(OrderFactory factory)
    {
        orderFactory = factory;
    }

    public synchronized OrderFactory getOrderFactory()
    {
        return orderFactory;
    }

    public ActionSet getActionSet()
    {
        return actionSet;
    }

    public MarketWatch getMarketWatch()
    {
        return marketWatch;
    }

    private Window getWindow()
    {
        Component page = getCurrentPage();
        return page == null ? null : SwingUtilities.getWindowAncestor(page);
    }

    /**
     * Closes the current page: its window is asked to close, as the window's close button does.
     */
    public void close()
    {
        Window window = getWindow();
        if (window != null)
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Lays out and repaints the current page.
     */
    public void refresh()
    {
        Component page = getCurrentPage();
        if (page == null)
            return;
        page.invalidate();
        page.validate();
        page.repaint();
    }

    /**
     * Brings the current page to the front, as the selected tab where it sits in tabs, and gives
     * it the focus.
     */
    public void showPanel()
    {
        Component page = getCurrentPage();
        if (page == null)
            return;
        for (Component c = page; c.getParent() != null; c = c.getParent())
        {
            if (c.getParent() instanceof JTabbedPane)
                ((JTabbedPane) c.getParent()).setSelectedComponent(c);
        }
        Window window = getWindow();
        if (window != null)
        {
            window.setVisible(true);
            window.toFront();
        }
        page.setVisible(true);
        page.requestFocus();
    }

    /**
     * Runs the current page's primary action.
     */
    public void executeCommand()
    {
        Action action = getActionSet().getPrimaryAction();
        if (action != null && action.isEnabled())
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Command"));
    }

    /**
     * Opens market depth for the current page's selection.
     */
    public void showMarketDepth()
    {
        ActionRegistry.MARKET_DEPTH.perform(new ActionEvent(getCurrentPage() == null ? (Object) this : getCurrentPage(),
                ActionEvent.ACTION_PERFORMED, "MarketDepth"), this);
    }

    /**
     * Runs a hotkey action on the component the event came from.
     */
    public void performHotkey(HotkeyAction action, Object source)
    {
        // A menu item or toolbar button of a window stands for the window's current page.
        Component component = source instanceof Component && !(source instanceof javax.swing.AbstractButton)
                ? (Component) source : getCurrentPage();
        action.execute(HotkeyAction.getAppContext(), component);
    }

    /**
     * Lets the page's order factory fill in a new order for the instrument. Without a factory the
     * order stays as it is.
     */
    public void prepareOrder(Instrument2 instrument, OrderCreator creator)
    {
        OrderFactory factory = getOrderFactory();
        if (factory != null)
            factory.prepareOrder(instrument, creator);
    }
}
