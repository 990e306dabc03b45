package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Makes html panes for messages (see HtmlPaneFactory).
 */
public class HtmlComponentFactory {
    private static final HtmlComponentFactory INSTANCE = new HtmlComponentFactory();

    private HtmlComponentFactory() {
    }

    public static HtmlComponentFactory getInstance() {
        return INSTANCE;
    }

    /** A pane showing the html text; with editable the user may also change the text. */
    public JTextPane createHtmlPane(final String html, final ActionListener listener, final boolean editable) {
        final JTextPane pane = HtmlPaneFactory.getInstance().createTextPane(html, listener);
        pane.setEditable(editable);
        return pane;
    }
}
