package feature.rss.browser;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionModel;

import trader.tab.Page;
import trader.tab.TabFrame;

/**
 * What a window shows now, as a contract: for a tab frame the contract first selected in its
 * selected page, else the contract the user selected last in the session; NONE when neither is.
 */
class WindowState
  {
    private final JFrame frame;

    WindowState(JFrame frame)
      {
        this.frame = frame;
      }

    Instrument2 getState()
      {
        final Page page = this.frame instanceof TabFrame ? ((TabFrame)this.frame).getSelectedPage() : null;
        SelectionModel selection = page == null ? null : page.getSelectionSource();
        if (selection == null)
          selection = AppContext.getInstance().getSelection();
        final Instrument2 instrument = selection.getInstrument();
        return instrument == null ? Instrument2.NONE : instrument;
      }
  }
