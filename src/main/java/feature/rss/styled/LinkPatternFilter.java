/*
 * A LinkSupplier tagged LINK_PATTERN that accepts a link when its source's name matches the
 * pattern text; the same text is reported as the supplier's pattern.
 */
package feature.rss.styled;

import feature.rss.Link;
import feature.rss.LinkSource;

import belvalio.LinkPattern;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

public class LinkPatternFilter extends LinkSupplier {

    private LinkPattern pattern;

    public LinkPatternFilter(LinkPattern pattern) {
        super(Tags.LINK_PATTERN);
        this.pattern = pattern;
    }

    @Override
    public String getPattern() {
        return this.pattern.getText();
    }

    @Override
    public boolean matches(Link item) {
        // A link with no source never matches.
        LinkSource source = item.getSource();
        if(source != null)
            return AdjustmentSettings.matches(item.getSource().getName(),
                this.pattern.getText());
        return false;
    }
}
