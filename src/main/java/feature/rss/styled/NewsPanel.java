package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.LinkPattern;

import feature.rss.Link;
import feature.rss.LinkTableModel;
import feature.rss.RssContext;
import feature.rss.browser.BrowserPanel;
import feature.rss.browser.ChannelBrowser;
import feature.rss.browser.RssSelectionHandler;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import pelbetec.selection.SelectionModel;

import trader.common.tag.Tags;

/**
 * The styled news of a set of contracts: the symbol entry above; the suppliers (all news, and each
 * link pattern of the news settings, with the count of its items) beside the news items of the
 * supplier picked, each as the styled column shows it, newest first. Until there is news, a
 * message that leads to the news configuration shows instead.
 */
public class NewsPanel extends JPanel implements BrowserPanel, ChannelBrowser {

    private final RssContext context;
    private final LinkTableModel model = new LinkTableModel();
    private final RssEventBridge bridge = new RssEventBridge(this);
    private final StyledNewsColumn column = new StyledNewsColumn();
    private final LayoutListener itemsView = new LayoutListener();
    private final JPanel suppliersPanel = new JPanel();
    private final List suppliers = new ArrayList();
    private final Message message;
    private final ContentSwitchPanel contentPanel;
    private final RssSelectionHandler transferHandler = new RssSelectionHandler(this);
    private final Action pickAction = new AbstractAction("apply") {
        public void actionPerformed(ActionEvent e) {
            pick((LinkSupplier) e.getSource());
        }
    };
    private LinkSupplier picked;

    public NewsPanel(AppContext client) {
        super(new BorderLayout());
        this.context = client.getWorkspace().getRssContext();
        this.message = new Message(client, this);
        setTransferHandler(transferHandler);
        suppliersPanel.setLayout(new BoxLayout(suppliersPanel, BoxLayout.PAGE_AXIS));
        addSupplier(new LinkSupplier(Tags.NEWS) {
            public String getPattern() {
                return Language.get("All");
            }

            public boolean matches(Link item) {
                return true;
            }
        });
        LinkPattern[] patterns = client.getSettings().getNewsSettings().getArLinkPattern().getPatterns();
        for (int i = 0; i < patterns.length; i++) {
            addSupplier(new LinkPatternFilter(patterns[i]));
        }
        picked = ((SupplierLinkPanel) suppliers.get(0)).getSupplier();
        contentPanel = new ContentSwitchPanel(this, LayoutListener.getScrollPane(itemsView));
        add(message, BorderLayout.NORTH);
        add(suppliersPanel, BorderLayout.WEST);
        add(contentPanel, BorderLayout.CENTER);
        model.addLinkListener(bridge);
        update();
    }

    private void addSupplier(LinkSupplier supplier) {
        SupplierLinkPanel panel = new SupplierLinkPanel(supplier, pickAction);
        suppliers.add(panel);
        suppliersPanel.add(panel);
    }

    /** Shows the news items of the supplier only. */
    public void pick(LinkSupplier supplier) {
        picked = supplier;
        update();
    }

    public LinkSupplier getPicked() {
        return picked;
    }

    /** The suppliers as the panel lists them. */
    public SupplierLinkPanel[] getSuppliers() {
        return (SupplierLinkPanel[]) suppliers.toArray(new SupplierLinkPanel[suppliers.size()]);
    }

    public LinkTableModel getModel() {
        return model;
    }

    /**
     * Adds the contracts: their headers and the news read so far show, and the news feeds are read
     * again for their tags.
     */
    public void addInstruments(Instrument2[] instruments) {
        model.addContracts(new HashSet(Arrays.asList(instruments)));
        for (int i = 0; i < instruments.length; i++) {
            message.show(instruments[i]);
        }
        context.load(model);
    }

    /** The contract, once its data came while it is still selected, joins the contracts shown. */
    public void onDataChanged(SelectionModel selection, Instrument2 instrument) {
        if (!model.containsContract(instrument) && instrument.equals(selection.getInstrument())) {
            addInstruments(new Instrument2[] { instrument });
        }
    }

    public void reload() {
        context.load(model);
        context.refresh(model);
    }

    /** Shows the news read for the contracts again. */
    public void refresh(boolean async) {
        context.load(model);
        update();
    }

    public void applyFont(Font font) {
        column.setNewsFont(font);
        for (int i = 0; i < suppliers.size(); i++) {
            ((SupplierLinkPanel) suppliers.get(i)).setLabelFont(font);
        }
        update();
    }

    /** Stops taking news; the contracts no longer count as in use here. */
    public void release() {
        model.dispose();
        message.clear();
        transferHandler.clearHandler();
        contentPanel.releaseListeners();
    }

    /**
     * Counts the items of each supplier, marks the one picked and shows its items; the message
     * shows while there are none at all. Runs on the event thread.
     */
    void update() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new RefreshTask(bridge));
            return;
        }
        List all = model.asList();
        List shown = new ArrayList();
        for (int i = 0; i < suppliers.size(); i++) {
            SupplierLinkPanel panel = (SupplierLinkPanel) suppliers.get(i);
            int count = 0;
            for (int j = 0; j < all.size(); j++) {
                Link link = (Link) all.get(j);
                if (panel.getSupplier().matches(link)) {
                    count++;
                    if (panel.getSupplier() == picked) {
                        shown.add(link);
                    }
                }
            }
            panel.setCount(count);
            panel.setSelected(panel.getSupplier() == picked);
        }
        itemsView.showItems(shown, column);
        contentPanel.showContent(!all.isEmpty());
    }

    static void update(NewsPanel panel) {
        panel.update();
    }
}
