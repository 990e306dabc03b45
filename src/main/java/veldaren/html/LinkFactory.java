/*
 * Makes single-link text panes through one shared instance, and leaves all of the building to
 * HtmlPaneFactory's createLinkPane.
 */
package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Makes one-link panes (see HtmlPaneFactory).
 */
public class LinkFactory {
    /**
     * Created once when the class loads; the private constructor keeps it the only instance.
     */
    private static final LinkFactory INSTANCE = new LinkFactory();

    private LinkFactory() {
    }

    public static LinkFactory getInstance() {
        return INSTANCE;
    }

    public JTextPane createLink(final String text, final ActionListener listener) {
        return HtmlPaneFactory.getInstance().createLinkPane(text, null, listener);
    }
}
