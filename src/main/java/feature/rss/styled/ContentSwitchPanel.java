/*
 * Switches between two cards with a CardLayout: the news content component, and an HTML message
 * pane centred vertically between glue. The message pane shows the translated No_RSS_HTML text.
 * The constructor starts on the content card only when the workspace RSS context already has news,
 * and showContent switches cards later. Link clicks in the message pane reach handleLink through
 * the static openLink. Saving and loading settings is delegated to the content component.
 * releaseListeners detaches the link listener and empties the panel.
 */
package feature.rss.styled;

import java.awt.CardLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

import feature.rss.RssContext;
import feature.rss.browser.BrowserPanel;

import jclient.AppContext;

import ji18n.Language;

import belvalio.ISettingsAware;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

public class ContentSwitchPanel extends JPanel implements ISettingsAware {

    private static final String MESSAGE_CARD = "message";
    private static final String CONTENT_CARD = "normal content";
    private static final String CONFIGURE_LINK = "#configure";

    private final BrowserPanel feed;
    private final JComponent content;
    private final JTextPane textPane;
    private final CardLayout cards;
    /**
     * Created once and kept in a field, so releaseListeners removes the same instance that was
     * added.
     */
    private final HyperlinkListener linkListener = new ContentLinkListener(this);

    public ContentSwitchPanel(BrowserPanel feed, JComponent content) {
        super();

        this.textPane = new JTextPane();
        this.cards = new CardLayout();
        this.feed = feed;
        this.content = content;

        textPane.setEditorKit(new HTMLEditorKit());
        textPane.setEditable(false);
        textPane.setBackground(Theme.palette().getBackground());
        textPane.addHyperlinkListener(linkListener);
        textPane.setText(Language.translate("No_RSS_HTML"));
        // The message pane uses the feed's transfer handler, so drops on it go to the same handler
        // as drops on the feed.
        textPane.setTransferHandler(feed.getTransferHandler());
        JPanel centerInner = new JPanel();
        centerInner.setLayout(new BoxLayout(centerInner, BoxLayout.PAGE_AXIS));
        centerInner.add(BorderFactory2.createVerticalGlue());
        centerInner.add(textPane);
        centerInner.add(BorderFactory2.createVerticalGlue());

        setLayout(this.cards);
        add(content, CONTENT_CARD);
        add(centerInner, MESSAGE_CARD);
        RssContext rss = AppContext.current().getWorkspace().getRssContext();
        // With no news yet, the message card shows first, offering its configure link.
        String cardName = rss.hasNews() ? CONTENT_CARD : MESSAGE_CARD;
        cards.show(this, cardName);
    }

    private void handleLink(String s) {
        // Only the #configure href is handled, by opening the News_Configuration tab with the
        // translated supplier title. Any other href shows a message that names it.
        if (CONFIGURE_LINK.equals(s)) {
            AppContext ctx = AppContext.current();
            ctx.getMenus().openTab("News_Configuration", Language.translate("News_Suppliers"), ctx.getMainFrame());
        } else {
            String message = "link [" + s + "] is not expected";
            AdjustmentSettings.showMessage(message);
        }
    }


    public void showContent(boolean content) {
        this.cards.show(this, content ? CONTENT_CARD : MESSAGE_CARD);
    }

    public void saveSettings() {
        // A content component that isn't ISettingsAware has nothing saved or loaded.
        if (this.content instanceof ISettingsAware) {
            ((ISettingsAware) this.content).saveSettings();
        }
    }

    public void loadSettings() {
        if (this.content instanceof ISettingsAware) {
            ((ISettingsAware) this.content).loadSettings();
        }
    }

    public void releaseListeners() {
        // Removes every child card as well, so the panel shows nothing afterwards.
        textPane.removeHyperlinkListener(this.linkListener);
        removeAll();
    }

    /**
     * Static entry point that lets other classes in the package run the private link handling.
     */
    static void openLink(ContentSwitchPanel panel, String s) {
        panel.handleLink(s);
    }
}
