package feature.configure.plugins.generic;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the plugin tree: a plugin, named by its key, or a group of plugins. A node without
 * children is a leaf, a plugin that can be created by its key.
 */
public class GenericPlugin {
    private final String key;
    private final List<GenericPlugin> children = new ArrayList<GenericPlugin>();

    public GenericPlugin(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void add(GenericPlugin child) {
        children.add(child);
    }

    /** The number of children. */
    public int size() {
        return children.size();
    }

    public GenericPlugin get(int index) {
        return children.get(index);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public String toString() {
        return key;
    }
}
