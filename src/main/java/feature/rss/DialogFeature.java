package feature.rss;

import belvalio.NewsSettings;

/**
 * Imports the news suppliers (link patterns) from an xml file, as the settings file writes them:
 * the file is read on a thread of its own into the settings, which the feed manager then takes.
 */
class DialogFeature {

    final NewsSettings settings;

    private final RssFeedManager manager;

    DialogFeature(RssFeedManager manager, NewsSettings settings) {
        this.manager = manager;
        this.settings = settings;
    }

    /** Reads the file and applies the settings; a file that cannot be read leaves them as they were. */
    void importFile(String fileName) throws InterruptedException {
        XmlFileLoader loader = new XmlFileLoader(this, fileName);
        loader.start(0);
        loader.join();
        manager.applySettings(settings, false);
    }
}
