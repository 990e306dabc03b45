package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.company.UnderlyingResolver;
import feature.rss.browser.BrowserPanel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;

import ji18n.Language;

import trader.common.IconCatalog;

/**
 * The symbol entry of the styled news: a symbol typed here is looked up, and each contract found
 * gets a header with its quote (a NewsSource) while the host panel shows its news.
 */
class Message extends JPanel {

    private final AppContext context;
    private final BrowserPanel host;
    private final JTextField textPane = new JTextField(10);
    private final JPanel itemsPanel = new JPanel();
    private final ColumnBinding filter = new ColumnBinding(this);
    private final ResultLoader resultLoader = new ResultLoader(this);
    private final Loader loader = new Loader();
    private final StyledAction lookupAction;
    private final UnderlyingResolver companyDetails = new UnderlyingResolver();

    public Message(AppContext context, BrowserPanel host) {
        super(new BorderLayout());
        this.context = context;
        this.host = host;
        this.lookupAction = new StyledAction(this, Language.get("Go"), IconCatalog.SEARCH);
        this.textPane.addActionListener(lookupAction);
        JPanel entry = new JPanel();
        entry.setLayout(new BoxLayout(entry, BoxLayout.LINE_AXIS));
        entry.add(new JLabel(Language.get("Symbol") + ": "));
        entry.add(textPane);
        entry.add(new JButton(lookupAction));
        itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.PAGE_AXIS));
        add(entry, BorderLayout.NORTH);
        add(itemsPanel, BorderLayout.CENTER);
    }

    /** Shows the header of the contract, with its quote once its data come. */
    public void show(Instrument2 instrument) {
        new NewsLoadTask(this, new NewsSource(), filter).onDataChanged(instrument);
    }

    /** The typed symbol is looked up; the contracts found show. */
    private void lookup() {
        String symbol = textPane.getText().trim();
        if (symbol.length() > 0) {
            MenuHost.lookupSymbol(symbol, resultLoader, textPane);
        }
    }

    /** Removes the contract headers; the contracts no longer count as in use here. */
    public void clear() {
        for (int i = 0; i < itemsPanel.getComponentCount(); i++) {
            NewsSource source = (NewsSource) itemsPanel.getComponent(i);
            if (source.getInstrument() != null) {
                source.getInstrument().removeListener(filter);
            }
        }
        itemsPanel.removeAll();
        revalidate();
    }

    /** Told when the header of a contract is loaded: the panel is laid out again to show it. */
    final class Loader {
        void finish() {
            revalidate();
            repaint();
        }
    }

    // accessors of the helper classes

    static ColumnBinding getFilter(Message message) {
        return message.filter;
    }

    static UnderlyingResolver getCompanyDetails(Message message) {
        return message.companyDetails;
    }

    static AppContext getContext(Message message) {
        return message.context;
    }

    static JPanel getItemsPanel(Message message) {
        return message.itemsPanel;
    }

    static Loader getLoader(Message message) {
        return message.loader;
    }

    static JTextField getTextPane(Message message) {
        return message.textPane;
    }

    static BrowserPanel getHost(Message message) {
        return message.host;
    }

    static void onAction(Message message, ActionEvent e) {
        message.lookup();
    }
}
