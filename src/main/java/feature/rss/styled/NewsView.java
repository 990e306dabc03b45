package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionUtils;

import feature.rss.browser.ChannelBrowser;

/**
 * The styled news of the contracts selected in a window: the data of each selected contract are
 * watched, and once they come the contract's news joins the panel.
 */
public class NewsView extends JPanel implements ChannelBrowser, SelectionListener {

    private final NewsPanel panel;
    private final SelectionModel selection;
    private final ForwardingDataListener forwarder = new ForwardingDataListener(this);
    private Instrument2[] watched = new Instrument2[0];

    public NewsView(AppContext client, SelectionModel selection) {
        super(new BorderLayout());
        this.panel = new NewsPanel(client);
        this.selection = selection;
        add(panel, BorderLayout.CENTER);
        selection.addSelectionListener(this);
    }

    public NewsPanel getPanel() {
        return panel;
    }

    /** Watches the data of the contracts selected now in place of those selected before. */
    public void selectionChanged(SelectionContext context) {
        for (int i = 0; i < watched.length; i++) {
            watched[i].getQuote().removeListener(forwarder);
        }
        watched = SelectionUtils.extract(context.getSelections());
        for (int i = 0; i < watched.length; i++) {
            watched[i].getQuote().addListener(forwarder);
            if (watched[i].getQuote().getSnapshot() != null) {
                forwarder.onDataChanged(watched[i]);
            }
        }
    }

    public void refresh(boolean async) {
        panel.refresh(async);
    }

    public void applyFont(Font font) {
        panel.applyFont(font);
    }

    /** Stops following the selection and releases the panel. */
    public void release() {
        selection.removeSelectionListener(this);
        for (int i = 0; i < watched.length; i++) {
            watched[i].getQuote().removeListener(forwarder);
        }
        watched = new Instrument2[0];
        panel.release();
    }

    static NewsPanel getModel(NewsView view) {
        return view.panel;
    }

    static SelectionModel getSelection(NewsView view) {
        return view.selection;
    }
}
