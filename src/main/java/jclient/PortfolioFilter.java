package jclient;

import portfolio.PortfolioPage;

class PortfolioFilter implements Filter {
  /**
   * Accepts only portfolio pages; any other tab, including null, is rejected.
   */
  public boolean matches(OrderData tab) {
    return tab instanceof PortfolioPage;
  }
}
