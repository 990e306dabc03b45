/*
 * Renders each news Link into the table's cell panel as a vertical stack: headline, body, then a
 * line with the source and relative time. A Reuters item gets the headline and source line only. A
 * non-Reuters item with blank or plain text, meaning text not starting with '<', gets the
 * headline, its body when there is any, and the source line. A non-Reuters item whose text starts
 * with '<' gets the HTML body alone. A link that isn't valid leaves the panel empty. Headlines
 * become links when the item has a URL.
 */
package feature.rss.styled;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import feature.rss.Link;
import feature.rss.NewsUtils;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;

import mivalia.Util;

import trader.common.tag.Tags;

public class StyledNewsColumn extends NonEditableColumn {

    /**
     * Set by setNewsFont; while null, cells use the look-and-feel TextArea font.
     */
    private Font font;

    public String getHeaderText() {
        return Tags.NEWS_TAG.getText();
    }

    public void setNewsFont(Font font) {
        this.font = font;
    }

    @Override
    public void renderCell(final BasicTable table, final Object o, final Component renderer, final boolean focus, final boolean rowSelected) {
        final JPanel item = (JPanel) renderer;
        Link link =  ((Link) o);
        Font newsFont = (this.font != null) ? this.font : UIManager.getFont("TextArea.font");
        // The headline uses the same font as the body; no bold variant is derived.
        Font boldFont = newsFont;
        boolean header = link.isValid();

        // Returns before the layout is set, so an invalid link adds nothing.
        if (!header) {
            return;
        }
        item.setLayout(new BoxLayout(item, BoxLayout.PAGE_AXIS));
        // From here, header means the item is a Reuters item.
        header = NewsUtils.isReuters(link);
        // test ends true when the text is blank or doesn't start with '<', and false for text
        // starting with '<'.
        boolean test = AdjustmentSettings.isBlank(link.getText());
        if (!test) {
            test = link.getText().startsWith("<");
            if (!test) {
                test = true;
            } else {
                test = false;
            }
        } else {
            test = true;
        }
        // The headline becomes a clickable pane when a URL is present; otherwise it is an escaped
        // label.
        if (header || test) {
            if (AdjustmentSettings.hasContent(link.getUrl())) {
                item.add(createLinkPane(link, boldFont));
            } else {
                item.add(createLabel(Util.escapeXml(link.getTitle()), boldFont));
            }
        }
        // Reuters items never get a body pane.
        if (!header && AdjustmentSettings.hasContent(link.getText())) {
            item.add(createTextPane(link, newsFont));
        }
        // the source line is only shown for Reuters or plain-text items
        if (!header && !test) {
            return;
        }
        // getRGB returns ARGB, so the first two hex digits, the alpha, are dropped. Opaque
        // 0xFF3366CC gives ff3366cc, then 3366cc.
        int color = Theme.current().getAccentColor().getRGB();
        String colorCode = Integer.toHexString(color).substring(2);
        StringBuffer buffer = new StringBuffer("<nobr><font color=#" + colorCode + " size=-1>" + Util.escapeXml(link.getSource().getName()) + "</font>  -  <font size=-1>");
        buffer.append(NewsUtils.relativeTime(link.getDate()));
        buffer.append("</nobr></font>");
        item.add(createLabel(buffer.toString(), newsFont));
    }

    /**
     * True only for non-Reuters items whose text contains a literal "<table"; null text gives
     * false.
     */
    public boolean containsTable(Link link) {
        return NewsUtils.isReuters(link) ? false :
                (link.getText() == null) ? false :
                        link.getText().indexOf("<table") >= 0;
    }

    private JLabel createLabel(String text, Font font) {
        JLabel html = new JLabel("<html>" + text + "</html>");
        html.setOpaque(false);
        html.setAlignmentX(0.1F);
        html.setFont(font);
        return html;
    }

    private JTextPane createTextPane(Link link, Font font) {
        JTextPane pane = new JTextPane();
        pane.setEditorKit(new HTMLEditorKit());
        pane.setEditable(false);
        pane.setBorder(null);
        pane.setOpaque(false);
        StringBuffer buffer = new StringBuffer(link.getText());
        // Text starting with '<' is treated as HTML and has its tables reformatted. Plain text is
        // XML-escaped first and then gets line breaks inserted.
        if(buffer.length() > 0) {
            if(buffer.charAt(0) == '<') {
                NewsUtils.reformatTables(buffer);
            } else {
                buffer = new StringBuffer(Util.escapeXml(buffer.toString()));
                NewsUtils.insertLineBreaks(buffer, 0, buffer.length());
            }
        } else {
            NewsUtils.insertLineBreaks(buffer, 0, buffer.length());
        }
        buffer.insert(0, "<html>");
        buffer.append("</html>");
        pane.setText(buffer.toString());
        // Makes the HTML pane render with the font set next instead of its stylesheet default.
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setFont(font);
        // Links in the body open through LinkActivationListener, while headline links go through
        // NewsLinkClickHandler.
        pane.addHyperlinkListener(new LinkActivationListener(this));

        return pane;
    }

    private JTextPane createLinkPane(final Link link, Font font) {
        JTextPane linkText = new JTextPane();
        linkText.setEditorKit(new HTMLEditorKit());
        linkText.setEditable(false);
        linkText.setBorder(null);
        linkText.setOpaque(false);
        linkText.addHyperlinkListener(new NewsLinkClickHandler(this, link.getUrl(), link));
        // Both the URL and the title are escaped before being placed in the anchor.
        linkText.setText("<html><a href=\"" + Util.escapeXml(link.getUrl()) + "\">" +
                Util.escapeXml(link.getTitle()) +
                "</a></html>");
        linkText.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        linkText.setFont(font);
        return linkText;
    }
}
