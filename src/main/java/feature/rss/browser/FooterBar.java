/*
 * Implements StatusListener by rewriting a single label: setLoading shows the localized downloaded
 * and total counts with the last title as tooltip, and setIdle shows the message and clears the
 * tooltip.
 */
package feature.rss.browser;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import feature.rss.StatusListener;

/**
 * Status line of the news browser: the reading progress while loading, the last message when
 * idle.
 */
public class FooterBar extends JPanel implements StatusListener
  {
    private final JLabel label = new JLabel();

    public FooterBar()
      {
        super();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(this.label);
      }

    public void setLoading(int downloaded, int total, String lastTitle)
      {
        // The counts fill the RSS_Loading text's arguments in order; e.g. 3 and 10 pass "3" then
        // "10".
        this.label.setText(Language.get("RSS_Loading", new String[] { String.valueOf(downloaded),
            String.valueOf(total) }));
        this.label.setToolTipText(lastTitle);
      }

    public void setIdle(String lastMsg)
      {
        // A null message shows as empty text.
        this.label.setText(lastMsg == null ? "" : lastMsg);
        this.label.setToolTipText(null);
      }

    public String getText()
      {
        return this.label.getText();
      }
  }
