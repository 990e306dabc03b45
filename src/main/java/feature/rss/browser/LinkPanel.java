package feature.rss.browser;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

import feature.rss.Link;
import feature.rss.NewsUtils;

/**
 * The news item selected in the browser: its date and source above its text, whose links open in
 * the web browser. The status line below shows the address of the link under the mouse.
 */
public class LinkPanel extends JPanel
  {
    private final JLabel        header    = new JLabel();

    private final JEditorPane   content   = new JEditorPane();

    private final JLabel        status    = new JLabel(" ");

    private final LinkFormatter formatter = new LinkFormatter();

    private Link                link      = NewsUtils.NULL_ENTRY;

    public LinkPanel()
      {
        super(new BorderLayout());
        this.content.setEditorKit(new HTMLEditorKit());
        this.content.setEditable(false);
        this.content.addHyperlinkListener(new RssHyperlinkListener(this));
        this.add(this.header, BorderLayout.NORTH);
        this.add(new JScrollPane(this.content), BorderLayout.CENTER);
        this.add(this.status, BorderLayout.SOUTH);
      }

    /** Shows the item; the empty entry (or null) clears the panel. */
    public void showLink(Link newLink)
      {
        this.link = newLink == null ? NewsUtils.NULL_ENTRY : newLink;
        this.header.setText(NewsUtils.buildHeader(this.link));
        this.content.setText(NewsUtils.buildHtml(this.link));
        this.content.setCaretPosition(0);
        this.status.setText(" ");
      }

    public Link getLink()
      {
        return this.link;
      }

    public void setContentFont(Font font)
      {
        this.header.setFont(font);
        this.content.setFont(font);
        this.content.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
      }

    public String getStatus()
      {
        return this.status.getText();
      }

    static void setStatus(LinkPanel panel, String text)
      {
        panel.status.setText(text == null || text.length() == 0 ? " " : text);
      }

    static LinkFormatter getLinkFormatter(LinkPanel panel)
      {
        return panel.formatter;
      }

    /** Formats the address of a link for the status line. */
    static final class LinkFormatter
      {
        String format(URL url)
          {
            return url == null ? "" : url.toExternalForm();
          }
      }
  }
