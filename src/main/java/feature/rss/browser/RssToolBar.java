/*
 * Horizontal toolbar of RSS browser actions that also acts as a StatusListener. setLoading
 * disables both refresh buttons and enables stop, setIdle does the reverse, and the constructor
 * ends in the idle state. Which buttons appear depends on the options and on whether a DataSource
 * was given. sendWindowState adds the enclosing frame's state to that DataSource, and
 * releaseToolbar releases the buttons and drops the DataSource, after which no state is added.
 */
package feature.rss.browser;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jtoolbar.ActionToolbarButton;
import jtoolbar.ToolbarButton;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.TargetTip;
import trader.common.data.DataSource;

import feature.rss.StatusListener;

public class RssToolBar extends JPanel implements StatusListener
  {   
    private final ToolbarButton refreshButton;
    private final ToolbarButton refreshAllButton;
    private final ToolbarButton stopButton;
    private final TargetTip   targetTip;
    /**
     * Not final because releaseToolbar sets it to null; while it is null, no window state is sent.
     */
    private DataSource dataSource;

    public RssToolBar(RssBrowser browser, BrowserOptions options,
                      DataSource dataSource)
      {
        super();
        this.targetTip = new TargetTip("RSS_target_tip", false);

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setBackground(BorderFactory2.getBackgroundColor());
        this.dataSource = dataSource;

        if (dataSource != null)
          {
            // The add-another button needs both a data source and windowed mode.
            if (options.isWindowed())
              this.addButton(new AddAnotherAction(this), IconCatalog.ADD_ANOTHER, "Add_Another_Txt");
          }
        this.addButton(new ConfigureAction(this, browser), IconCatalog.CONFIGURE,
                       "RSS_Configure_Tip");

        this.stopButton = this.addButton(new StopAction(this, browser),
                                         IconCatalog.STOP, "RSS_Stop_Tip");

        this.refreshButton = this.addButton(new RefreshAction(this, browser),
                                            IconCatalog.REFRESH, "RSS_Refresh");

        this.refreshAllButton = this.addButton(
                                               new RefreshAllAction(this,
                                                                    browser),
                                               IconCatalog.REFRESH_ALL, "RSS_RefreshAll");

        // The target tip is added only when the options ask for it; its actions reach the browser
        // through a TargetTipListener.
        if (options.showsTargetTip())
          {
            this.add(this.targetTip);
            this.targetTip.addActionListener(new TargetTipListener(this,
                                                                   browser));
          }

        // Maximize and close exist only in windowed mode and are added last, so they sit at the
        // right end of the X_AXIS layout.
        if (options.isWindowed())
          this.addButton(new MaximizeAction(this, browser),
                         IconCatalog.MAXIMIZE, "RSS_Maximize");

        if (options.isWindowed())
          this.addButton(new CloseAction(this, browser),
                         IconCatalog.CLOSE, "RSS_Close");

        // setIdle ignores its argument, so null is enough; this sets the initial state with
        // refresh on and stop off.
        this.setIdle(null);
      }

    /**
     * Buttons are added in call order, which fixes their left-to-right position; each is returned
     * so the constructor can keep the ones whose enabled state changes.
     */
    private ToolbarButton addButton(Action action, IconCatalog key, String tcKey)
      {
        final ToolbarButton button = new ActionToolbarButton(action,
                                                              key, tcKey);
        this.add(button);
        return button;
      }

    /**
     * The download counts and title are unused here; only the enabled states of the buttons
     * change.
     */
    public void setLoading(int downloaded, int total, String lastTitle)
      {
        this.refreshButton.setEnabled(false);
        this.refreshAllButton.setEnabled(false);
        this.stopButton.setEnabled(true);
      }

    public void setIdle(String lastMsg)
      {
        this.refreshButton.setEnabled(true);
        this.refreshAllButton.setEnabled(true);
        this.stopButton.setEnabled(false);
      }
    
    /**
     * Static entry point that lets other classes in the package reach the private instance method.
     */
    static void sendWindowState(RssToolBar toolBar)
      {
        toolBar.sendWindowState();
      }

    private void sendWindowState()
      {
        // The enclosing window is cast to JFrame and wrapped in a WindowState, and the state is
        // added only if a data source remains and the state is neither null nor Instrument2.NONE.
        final JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(this);          
        final WindowState ws = new WindowState(frame);
        final Instrument2 windowState = ws.getState(); 
        if(dataSource!=null && windowState!=null && windowState != Instrument2.NONE){
          dataSource.addInstrument(windowState);
        }
      }


    public void releaseToolbar()
    {
      // Only ToolbarButton children are released; other children, such as the target tip, are just
      // removed by removeAll.
      for(int i=0; i<getComponentCount(); i++)
      {
        final Component c = getComponent(i);
        if (c instanceof ToolbarButton)
          ((ToolbarButton)c).release();
      }
      this.removeAll();
      this.dataSource = null;
    }
  }
