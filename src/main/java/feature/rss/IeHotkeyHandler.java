package feature.rss;

/**
 * The news feed service as a server context hands it out: the link pattern that picks the news
 * items to show.
 */
public interface IeHotkeyHandler {

    String getArLinkPattern();

    void setArLinkPattern(String pattern, boolean refresh);

    /** What an xml file of news suppliers is read into: the link patterns of the settings. */
    static belvalio.ArLinkPattern handlerFor(belvalio.NewsSettings settings) {
        return settings.getArLinkPattern();
    }
}
