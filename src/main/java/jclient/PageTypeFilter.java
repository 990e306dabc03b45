/*
 * Matches only sessions that are portfolio pages.
 */
package jclient;

import jclient.page.PortfolioPage;

class PageTypeFilter implements Filter {
    public boolean matches(Session page) {
        return page instanceof PortfolioPage;
    }
}
