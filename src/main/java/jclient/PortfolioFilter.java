/*
 * Filter that matches only sessions that are portfolio pages.
 */
package jclient;

import jclient.page.PortfolioPage;

class PortfolioFilter implements Filter {
  public boolean matches(Session tab) {
    return tab instanceof PortfolioPage;
  }
}
