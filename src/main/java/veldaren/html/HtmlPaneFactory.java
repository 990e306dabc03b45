package veldaren.html;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

/**
 * Makes read-only html panes whose links report to an ActionListener: a click on a link sends an
 * action event whose command is the link's href. The panes are transparent and use the label
 * font unless a style is given, as a Font or as CSS in a String (rules, or declarations for
 * the body).
 */
public class HtmlPaneFactory {
    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    protected HtmlPaneFactory() {
    }

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }

    /** A pane showing the html text. */
    public JTextPane createTextPane(final String html, final ActionListener listener) {
        return createPane(html, null, listener);
    }

    /** A pane showing the html text in the style. */
    public JTextPane createPane(final String html, final Object style, final ActionListener listener) {
        final JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setBorder(null);
        pane.setText(toHtmlDocument(html));
        applyStyle(pane, style);
        if (listener != null) {
            pane.addHyperlinkListener(new LinkForwarder(pane, listener));
        }
        return pane;
    }

    /** A pane showing the text as one link. */
    public JTextPane createLinkPane(final String text, final Object style, final ActionListener listener) {
        return createPane(toLink(text), style, listener);
    }

    /** The text as an html link whose href is "link". */
    public static String toLink(final String text) {
        return "<a href=\"link\">" + escape(text) + "</a>";
    }

    static String toHtmlDocument(final String html) {
        if (html == null) {
            return "<html></html>";
        }
        return html.regionMatches(true, 0, "<html>", 0, 6) ? html : "<html>" + html + "</html>";
    }

    static String escape(final String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void applyStyle(final JTextPane pane, final Object style) {
        Font font = style instanceof Font ? (Font) style : UIManager.getFont("Label.font");
        if (font == null) {
            font = pane.getFont();
        }
        if (pane.getDocument() instanceof HTMLDocument) {
            final HTMLDocument doc = (HTMLDocument) pane.getDocument();
            doc.getStyleSheet().addRule("body { font-family: " + font.getFamily() + "; font-size: " + font.getSize()
                    + "pt; }");
            if (style instanceof String) {
                final String css = (String) style;
                doc.getStyleSheet().addRule(css.indexOf('{') >= 0 ? css : "body { " + css + " }");
            }
        }
        pane.setFont(font);
    }

    /** Turns a link click into an action event whose command is the href. */
    static final class LinkForwarder implements HyperlinkListener {
        private final Object source;
        private final ActionListener listener;

        LinkForwarder(final Object source, final ActionListener listener) {
            this.source = source;
            this.listener = listener;
        }

        public void hyperlinkUpdate(final HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, e.getDescription()));
            }
        }
    }
}
