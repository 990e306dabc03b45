package feature.rss.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds the contract of the browser's window to the browser's data source.
 */
class AddAnotherAction extends AbstractAction
  {
    final RssToolBar toolBar;

    AddAnotherAction(RssToolBar toolBar)
      {
        this.toolBar = toolBar;
      }

    public void actionPerformed(ActionEvent e)
      {
        RssToolBar.sendWindowState(this.toolBar);
      }
  }
