package feature.rss;

/**
 * The news feed service as a server context hands it out: the link pattern that picks the news
 * items to show.
 */
public interface IeHotkeyHandler {

    String getArLinkPattern();

    void setArLinkPattern(String pattern, boolean refresh);
}
