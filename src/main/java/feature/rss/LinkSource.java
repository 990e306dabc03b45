package feature.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * Where news items come from: a named feed of a provider. Link table models that show its items
 * register with it.
 */
public class LinkSource {

    private final String name;
    private final String url;
    private final String provider;
    private final List models = new ArrayList();

    public LinkSource() {
        this("", "", "");
    }

    public LinkSource(String name, String url, String provider) {
        this.name = name == null ? "" : name;
        this.url = url == null ? "" : url;
        this.provider = provider == null ? "" : provider;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getProvider() {
        return provider;
    }

    public synchronized void register(LinkTableModel model) {
        if (!models.contains(model)) {
            models.add(model);
        }
    }

    public synchronized void unregister(LinkTableModel model) {
        models.remove(model);
    }

    /** The models registered now. */
    public synchronized List getModels() {
        return new ArrayList(models);
    }

    public String toString() {
        return name;
    }
}
