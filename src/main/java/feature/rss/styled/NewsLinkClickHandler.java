/*
 * Opens the clicked headline's news item. The URL serves only as the ClickableLink pattern, while
 * NewsUtils.openLink receives the whole Link.
 */
package feature.rss.styled;

import feature.rss.Link;
import feature.rss.NewsUtils;

import jutils.ClickableLink;

class NewsLinkClickHandler extends ClickableLink {

    final StyledNewsColumn column;
    final Link item;

    NewsLinkClickHandler(StyledNewsColumn column, String url, Link item) {
        super(url);
        this.column = column;
        this.item = item;
    }

    @Override
    public void onLinkClicked() {
        NewsUtils.openLink(this.item);
    }
}
