package feature.configure;

import jclient.AppContext;

/**
 * What the panels of a configuration tree work on: the client whose settings they edit.
 */
public class ConfigContext {
    private final AppContext client;

    public ConfigContext(AppContext client) {
        this.client = client;
    }

    public AppContext getClient() {
        return client;
    }
}
