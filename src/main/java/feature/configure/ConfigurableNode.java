package feature.configure;

import javax.swing.tree.TreeNode;

import feature.configure.panels.generic.GenericConfigPanel;

/**
 * A node of the configuration tree: it names itself by its label, its path of labels for display
 * ("Stocks - ABC") and its anchor for help ("Stocks#ABC"), builds the panel that edits it, and
 * remembers whether the tree filter shows it.
 */
public interface ConfigurableNode extends TreeNode {

    GenericConfigPanel createConfigPanel();

    ConfigContext getConfigContext();

    /** The key of the help page for the node. */
    String getHelpKey();

    /** The labels from the root down to the node, joined with " - ". */
    String getPath();

    /** The labels from the root down to the node, joined with "#". */
    String getAnchor();

    String getLabel();

    /** Whether the tree filter keeps the node. */
    boolean inFilter();

    void inFilter(boolean inFilter);
}
