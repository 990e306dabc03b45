/*
 * Builds the RSS browser's horizontal status strip from a status label, an optional filter bar,
 * the tool bar and the footer bar. The three bars are registered as listeners on the browser's
 * RssContext until releaseResources removes them. showTags turns a tag array into status text.
 * Non-empty text is shown at once, while empty text is applied after 500 ms. A version counter
 * lets any later call cancel a pending delayed update.
 */
package feature.rss.browser;

import feature.rss.RssContext;
import feature.rss.Tag;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Security;

import jutils.thread.Scheduler;

import trader.common.BorderFactory2;
import trader.common.data.DataSource;

public class RssBrowserPanel extends JPanel
  {
    private final RssContext      manager;

    private final JLabel          statusLabel = new JLabel();

    /**
     * Raised by every showTags call; a delayed update applies its text only if this still equals
     * the value it captured.
     */
    private volatile int          statusVersion;

    private final FilterBar       filterBar   = new FilterBar();

    public JComponent getFilterBar() {
        return filterBar;
    }

    private final FooterBar       footerBar   = new FooterBar();

    private final RssToolBar      toolBar;

    public RssBrowserPanel(RssBrowser browser, BrowserOptions options,
                           DataSource dataSource)
      {
        super();
        this.manager = browser.getContext();

        this.toolBar = new RssToolBar(browser, options, dataSource);

        BorderFactory2.applyBorder(this.filterBar);

        // The filter bar appears only in windowed mode; otherwise horizontal glue fills its place
        // and pushes the tool bar and footer to the right end.
        final boolean hideFilter = !options.isWindowed();

        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        this.add(Box.createHorizontalStrut(5));        
        this.add(this.statusLabel);
        this.add(BorderFactory2.createSeparator());
        if (!hideFilter)
          {
            this.add(this.filterBar);
          }
        else
          {
            this.add(Box.createHorizontalGlue());
          }
        this.add(this.toolBar);
        this.add(BorderFactory2.createSeparator());
        this.add(this.footerBar);
        this.add(Box.createHorizontalStrut(3));

        this.manager.addListener(this.filterBar);
        this.manager.addListener(this.footerBar);
        this.manager.addListener(this.toolBar);
        
        // Copies the context's current filter into the bar so it is correct before any listener
        // event arrives.
        this.filterBar.setFilter(this.manager.getFilter());
        
      }

    public void showTags(Tag[] tags)
      {
        final StringBuffer sb = new StringBuffer();

        String statusMsg = "";

        // The set drops duplicates, so two tags that resolve to the same symbol name are shown
        // once.
        final Set tagSet = new HashSet(tags.length);
        for(int i = 0; i < tags.length; i++)
          {
            // Literal tags add their value. Numeric tags are parsed as a security id and replaced
            // by that security's first symbol name. A tag that fails to parse or resolve is
            // dropped, because every exception is swallowed. Tags of any other kind are ignored.
            if (tags[i].isLiteral())
              {
                tagSet.add(tags[i].getValue());
              }
            else if (tags[i].isNumeric())
              {
                try
                  {
                    final int id = Integer.parseInt(tags[i].getValue());
                    final Security security = AppContext.getInstance().getSecurities().findSecurity(id);
                    if (security != null && security.hasSymbols())
                      tagSet.add(security.getSymbols().get(0).getName());
                  }
                catch(Exception ignore)
                {
                }
              }
          }
        
        // More than ten distinct names show only a count, so twelve names give "News for: 12
        // tags"; ten or fewer are sorted and joined, for example "AAA, BBB".
        if (tagSet.size() > 10)
          statusMsg = "News for: " + tagSet.size() + " tags";
        else
          {   
        final String[] tagArray = (String[])tagSet.toArray(new String[tagSet
            .size()]);
            Arrays.sort(tagArray);
        for(int i = 0; i < tagArray.length; i++)
          {
            if (sb.length() > 0)
              sb.append(", ");
            sb.append(tagArray[i]);
          }   
          
        statusMsg = sb.toString();
          }        
        // The text is empty only when no tag yielded a name, including an empty tag array.
        if (statusMsg.length() > 0)
          {
            // The version is raised even for immediate updates, so a pending delayed clear from an
            // earlier call cannot overwrite this text.
            this.statusVersion++;
            this.statusLabel.setText(statusMsg);
            return;
          }
        // An empty status is applied with a delay
        final String newStatus = statusMsg;
        final int version = ++this.statusVersion;

        final String oldStatus = this.statusLabel.getText();

        // The task compares the version it captured with the current one, so any showTags call
        // within the 500 ms cancels this update; toString describes the scheduled task by its old
        // and new text.
        Scheduler.runLater(500, new Runnable()
          {
            public void run()
              {
                if (version == RssBrowserPanel.this.statusVersion)
                  RssBrowserPanel.this.statusLabel.setText(newStatus);
              }

            public String toString()
              {
                return "<Update RSS status> " + oldStatus + " : " + newStatus;
              }
          });
      }



    /**
     * Undoes the constructor's three listener registrations, releases the tool bar's buttons and
     * removes every child component.
     */
    public void releaseResources()
      {
        this.manager.removeListener(this.filterBar);
        this.manager.removeListener(this.footerBar);
        this.manager.removeListener(this.toolBar);
        this.toolBar.releaseToolbar();
        
        this.removeAll();
      }
  }
