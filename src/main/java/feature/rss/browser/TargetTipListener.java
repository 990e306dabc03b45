package feature.rss.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Shows the target tip of the browser, which tells that contracts dropped on the browser show
 * their news.
 */
class TargetTipListener implements ActionListener
  {
    final RssToolBar toolBar;

    final RssBrowser browser;

    TargetTipListener(RssToolBar toolBar, RssBrowser browser)
      {
        this.toolBar = toolBar;
        this.browser = browser;
      }

    public void actionPerformed(ActionEvent e)
      {
        JOptionPane.showMessageDialog(this.browser, Language.get("RSS_target_tip"));
      }
  }
