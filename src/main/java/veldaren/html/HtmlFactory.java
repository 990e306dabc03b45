package veldaren.html;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Makes links and html panels for forms (see HtmlPaneFactory).
 */
public class HtmlFactory {
    private static final HtmlFactory INSTANCE = new HtmlFactory();

    private HtmlFactory() {
    }

    public static HtmlFactory getInstance() {
        return INSTANCE;
    }

    /** The text as the html of a link, for setText on a link made here. */
    public static String toHtml(final String text) {
        return HtmlPaneFactory.toHtmlDocument(HtmlPaneFactory.toLink(text));
    }

    public JTextPane createLink(final String text, final ActionListener listener) {
        return HtmlPaneFactory.getInstance().createLinkPane(text, null, listener);
    }

    public JTextPane createLink(final String text, final Font font, final ActionListener listener) {
        return HtmlPaneFactory.getInstance().createLinkPane(text, font, listener);
    }

    /** A pane showing the html text, its links reporting to the listener. */
    public JTextPane createPanel(final String html, final ActionListener listener) {
        return HtmlPaneFactory.getInstance().createTextPane(html, listener);
    }
}
