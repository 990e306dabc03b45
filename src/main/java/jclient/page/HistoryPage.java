package jclient.page;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.Order;
import talrenex.history.HistoryEvent;

import ji18n.Language;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

/**
 * History of one order: what happened to it (its states, fills and the server's reasons),
 * optionally only today's (the calendar). Changing the filter reloads the page.
 */
public class HistoryPage extends EventPage
{
    /**
     * Restricts the history to the day it was set to, while active.
     */
    static class DayFilter
    {
        private boolean active;
        private long day;

        boolean isActive()
        {
            return active;
        }

        void setActive(long now, boolean active)
        {
            this.active = active;
            this.day = startOfDay(now);
        }

        long getDay()
        {
            return day;
        }

        static long startOfDay(long time)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        }
    }

    private final Order order;
    private final DefaultListModel events = new DefaultListModel();
    private final EventFilterListener filterListener = new EventFilterListener(this);
    final JCheckBox selector = new JCheckBox(Language.get("Calendar"));
    final DayFilter dayFilter = new DayFilter();

    public HistoryPage(Order order)
    {
        super(order.getAccount());
        this.order = order;
        historyView = new HistorySource(this);
        setLayout(new BorderLayout());
        JPanel top = new JPanel(new BorderLayout());
        top.add(selector, BorderLayout.WEST);
        top.add(new RefreshAction(this, Tags.REFRESH, IconCatalog.REFRESH).createButton(), BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JList(events)), BorderLayout.CENTER);
        selector.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                filterListener.onFilterChanged();
            }
        });
    }

    /**
     * Shows the events of the order's history (its states, fills and the server's reasons), oldest
     * first, with the time of each; with the calendar on, those of today only.
     */
    public void refresh()
    {
        events.clear();
        long today = DayFilter.startOfDay(System.currentTimeMillis());
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        for (Iterator it = historyView.getHistory().getEvents().iterator(); it.hasNext();)
        {
            HistoryEvent event = (HistoryEvent) it.next();
            if (!selector.isSelected() || DayFilter.startOfDay(event.getTime()) == today)
                events.addElement(time.format(new Date(event.getTime())) + "  " + event.getText());
        }
    }

    static Order getOrderData(HistoryPage page)
    {
        return page.order;
    }

    /**
     * The request that reloads the page's history; the reload itself runs on the Swing thread.
     */
    static Runnable getRequest(final HistoryPage page)
    {
        return new Runnable()
        {
            public void run()
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        page.refresh();
                    }
                });
            }
        };
    }
}
