package feature.configure.panels.generic;

import feature.configure.ConfigurableNode;

/**
 * The page that edits one node of the configuration tree; it is titled by the node's path.
 */
public class GenericConfigPanel extends ConfigurePanel {

    private final ConfigurableNode node;

    public GenericConfigPanel(ConfigurableNode node) {
        this.node = node;
        setName(node.getLabel());
    }

    public ConfigurableNode getNode() {
        return node;
    }

    @Override
    public String getTitle() {
        return node.getPath();
    }
}
