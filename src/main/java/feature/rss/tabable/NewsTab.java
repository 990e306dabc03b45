package feature.rss.tabable;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import feature.rss.LinkList;
import feature.rss.LinkListener;
import feature.rss.LinkTableModel;
import feature.rss.TagLinkSet;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The news tab of a set of contracts: lists the news links collected for them, newest as they
 * arrive. NewsUtils opens it and finds it again by a contract it shows.
 */
public class NewsTab extends Page implements LinkListener {

    public static final TabKind NEWS = new TabKind("News");

    private final LinkTableModel model = new LinkTableModel();
    private final DefaultListModel links = new DefaultListModel();
    private final View view = new View(new JList(links));
    private final ComponentPage content = new ComponentPage(null, view);

    private NewsTab() {
        super(AppContext.getInstance(), null);
        model.addLinkListener(this);
    }

    /** A news tab showing the news of the instruments. */
    public static NewsTab create(Set instruments) {
        NewsTab tab = new NewsTab();
        tab.addTo(instruments);
        return tab;
    }

    /** Adds the instruments to the contracts whose news the tab shows. */
    public void addTo(Set instruments) {
        model.addContracts(instruments);
    }

    /** Whether the tab shows the news of the instrument. */
    public boolean accepts(Instrument2 instrument) {
        return instrument != null && model.containsContract(instrument);
    }

    @Override
    public boolean containsInstrument(Instrument2 instrument) {
        return accepts(instrument);
    }

    @Override
    public String getKey() {
        return NEWS.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return NEWS;
    }

    @Override
    public PageView getView() {
        return view;
    }

    /** The tab has no hotkeys of its own. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    /** Shows the model's links again. */
    @Override
    public void refresh(boolean async) {
        if (async) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh(false);
                }
            });
            return;
        }
        links.clear();
        List all = model.asList();
        for (int i = 0; i < all.size(); i++) {
            links.addElement(all.get(i));
        }
    }

    @Override
    public void refresh() {
        refresh(!SwingUtilities.isEventDispatchThread());
    }

    public void linksAdded(LinkList added) {
        refresh();
    }

    public void linksAdded(TagLinkSet added) {
        refresh();
    }

    @Override
    public void onClose(TabFrame parent) {
        super.onClose(parent);
        model.dispose();
        content.close();
    }

    /** The component that shows the tab. */
    private static final class View extends JPanel implements PageView {
        View(JList list) {
            super(new BorderLayout());
            add(new JScrollPane(list), BorderLayout.CENTER);
        }
    }
}
