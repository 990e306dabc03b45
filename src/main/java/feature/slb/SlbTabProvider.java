package feature.slb;

import feature.messages.MessageFlags;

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

/**
 * Sends orders to the single SLB tab, creating the tab when no SLB frame is open.
 */
public class SlbTabProvider implements PageFilter2 {
  private AppContext appContext() {
    return AppContext.xe();
  }
  
  public static final Dimension DEFAULT_SIZE = new Dimension(1024, 768);

  public Fields getContent() {
    return m_content;
  }

  public SlbTab getDefaultTab() {
    return getOrCreateTab(PortfolioKind.a);
  }

  /**
   * Reuses an open SLB frame: it loads the requested portfolio kind, shows the tab's content and
   * brings the frame to front. Otherwise it creates a tab at DEFAULT_SIZE.
   */
  public SlbTab getOrCreateTab(PortfolioKind portfolioKind) {
    TabFrame slbFrame = appContext().Mb().n().a(SlbTab.class);

    SlbTab tab;
    if (slbFrame == null) {
      tab = new SlbTab(appContext(), new SlbContent(), portfolioKind);
      appContext().Mb().a(tab, DEFAULT_SIZE);
    } else {
      tab = (SlbTab) slbFrame.a(SlbTab.class, this);
      ((PortfolioPage) tab.W()).loadPortfolio(portfolioKind);
      slbFrame.a(tab.getContent());
      slbFrame.toFront();
    }

    return tab;
  }
  
  /**
   * Unlike the other overload, a new tab is not added to the frame manager here. An existing tab
   * is returned as is, and content is ignored.
   */
  public SlbTab getOrCreateTab(SlbContent content) {
    TabFrame slbFrame = appContext().Mb().n().a(SlbTab.class);

    if (slbFrame == null) {
      return new SlbTab(appContext(), content, PortfolioKind.a);
    }

    return (SlbTab) slbFrame.a(SlbTab.class, this);
  }

  @Override
  public boolean accept(Page page) {
    return page instanceof SlbTab;
  }

  @Override
  public boolean sendOrder(Contract order, OrderActionHandler listener) {
    // Enablement is checked per account key, which is the two order values joined by "@", for
    // example "X@Y".
    String accountKey = order.getConid() + "@" + order.getExchange();

    MessageFlags flags = MessageFlags.Hc;
    boolean isSlbEnabled = flags.b(flags.j().a(new String[] {accountKey}));

    if (isSlbEnabled) {
      SlbTab page = getDefaultTab();
      Instrument2 secdef = appContext().zd().I().a(order, null, listener);
      page.W().b(page.W().Rb(), secdef);
      // Returns true only when SLB is enabled for that key and the order was opened in the default
      // tab.
      return true;
    }

    return false;
  }

  private final Fields m_content = new Fields();
}
