package jclient;

import feature.configure.ConfigurableNode;

/**
 * Follows the settings node whose configuration panel is being built: prepare is told the node
 * just before its panel is made, and getNode gives it (null before any).
 */
public class ConfigService {

    private ConfigurableNode node;

    public synchronized void prepare(ConfigurableNode node) {
        this.node = node;
    }

    public synchronized ConfigurableNode getNode() {
        return node;
    }
}
