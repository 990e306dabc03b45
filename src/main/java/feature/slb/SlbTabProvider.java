/*
 * Finds the SLB tab through the frame that holds one, or opens a new one, and routes lending
 * orders into it. This class also serves as the page filter that picks SlbTab pages out in that
 * lookup. sendOrder opens the default tab and inserts the order's instrument as a portfolio row.
 */
package feature.slb;

import java.awt.Dimension;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderActionHandler;
import jclient.page.PortfolioPage;

import elrelin.Contract;

import belvalio.SlbContent;

import portfolio.PortfolioKind;

import trader.tab.Page;
import trader.tab.PageFilter2;
import trader.tab.TabFrame;

public class SlbTabProvider implements PageFilter2 {
  private AppContext appContext() {
    return AppContext.getInstance();
  }
  
  /**
   * The frame size used when a new SLB tab is opened.
   */
  public static final Dimension DEFAULT_SIZE = new Dimension(1024, 768);

  public Fields getContent() {
    return m_content;
  }

  public SlbTab getDefaultTab() {
    return getOrCreateTab(PortfolioKind.a);
  }

  public SlbTab getOrCreateTab(PortfolioKind portfolioKind) {
    TabFrame slbFrame = appContext().getTabs().frameOfClass(SlbTab.class);

    SlbTab tab;
    // With no frame, a new tab is built and opened at DEFAULT_SIZE. Otherwise the existing tab
    // reloads the requested portfolio, is shown, and its frame is brought to the front.
    if (slbFrame == null) {
      tab = new SlbTab(appContext(), new SlbContent(), portfolioKind);
      appContext().getTabs().openInFrame(tab, DEFAULT_SIZE);
    } else {
      // findPage uses accept below, which matches SlbTab pages.
      tab = (SlbTab) appContext().getTabs().findPage(this);
      ((PortfolioPage) tab.getContent()).loadPortfolio(portfolioKind);
      slbFrame.showPage(tab);
      slbFrame.toFront();
    }

    return tab;
  }
  
  public SlbTab getOrCreateTab(SlbContent content) {
    TabFrame slbFrame = appContext().getTabs().frameOfClass(SlbTab.class);

    // Unlike the other overload, a new tab is built from the given content but not opened in a
    // frame. An existing tab is returned without reloading or showing it.
    if (slbFrame == null) {
      return new SlbTab(appContext(), content, PortfolioKind.a);
    }

    return (SlbTab) appContext().getTabs().findPage(this);
  }

  @Override
  public boolean accept(Page page) {
    // Lets findPage(this) pick out the SLB tab.
    return page instanceof SlbTab;
  }

  public boolean sendOrder(Contract order, OrderActionHandler listener) {
    boolean isSlbEnabled = appContext().isSlbEnabled();

    if (isSlbEnabled) {
      SlbTab page = getDefaultTab();
      // The order contract becomes an instrument through the page controller, with the listener
      // attached.
      Instrument2 secdef = appContext().getPageHost().getPageController().createInstrument(order, null, listener);
      PortfolioPage content = (PortfolioPage) page.getContent();
      // The instrument is inserted at the page's row insertion index.
      content.insertTicker(content.getRowInsertIndex(), secdef);
      // Returns true only when SLB is enabled and the order was opened in the default tab.
      return true;
    }

    // With SLB disabled, no tab is opened and false is returned.
    return false;
  }

  private final Fields m_content = new Fields();
}
