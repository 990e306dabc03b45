package feature.configure.plugins.custom;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import belvalio.OrderDefaultLink;

import ji18n.Language;

import feature.configure.ConfigContext;
import feature.configure.ConfigurableNode;
import feature.configure.order.OrderDefaultsPanel;
import feature.configure.panels.generic.GenericConfigPanel;

/**
 * Builds the pages of the order preset tree: each link is edited by an order defaults panel that
 * shows the link's order defaults.
 * <p>
 * The plugin is also the top node of that tree. It stands in the place of the root link: the
 * children of the root link report the plugin as their parent (see OrderDefaultLink.getParent), so
 * the plugin's children are the root link's children, and its own page edits the root link.
 */
public class CustomConfigPlugin implements ConfigurableNode {

    private final ConfigContext configContext;
    private OrderDefaultLink root;
    private boolean inFilter = true;

    public CustomConfigPlugin(ConfigContext configContext) {
        this.configContext = configContext;
    }

    public ConfigContext getConfigContext() {
        return configContext;
    }

    /**
     * Makes the link the root of the preset tree under this plugin.
     */
    public void setRoot(OrderDefaultLink root) {
        this.root = root;
        root.setConfigPlugin(this);
    }

    public OrderDefaultLink getRoot() {
        return root;
    }

    /**
     * The page of the link: it shows the link's order defaults when the window shows it, and
     * applying it makes the values shown the link's order defaults, of which the preset set's
     * listeners are told.
     */
    public GenericConfigPanel createPanel(final OrderDefaultLink link) {
        final OrderDefaultsPanel editor = new OrderDefaultsPanel();
        GenericConfigPanel page = new GenericConfigPanel(link) {
            @Override
            public void load() {
                editor.load(link, link.getOrderDefault());
            }

            @Override
            public void save(boolean onAppClose) {
                link.setOrderDefault(editor.getOrderDefault());
                link.notifyChanged();
            }
        };
        editor.load(link, link.getOrderDefault());
        page.addComponent(editor, 1, 100);
        return page;
    }

    /** The page of the top node edits the root link's order defaults. */
    public GenericConfigPanel createConfigPanel() {
        return createPanel(root);
    }

    public String getHelpKey() {
        return root.getHelpKey();
    }

    /** The top node starts the path of every link below it. */
    public String getPath() {
        return getLabel();
    }

    public String getAnchor() {
        return getLabel();
    }

    public String getLabel() {
        return Language.get("Order_Presets");
    }

    public boolean inFilter() {
        return inFilter;
    }

    public void inFilter(boolean inFilter) {
        this.inFilter = inFilter;
    }

    public TreeNode getChildAt(int childIndex) {
        return root.getChildAt(childIndex);
    }

    public int getChildCount() {
        return root == null ? 0 : root.getChildCount();
    }

    /** The top node has no parent. */
    public TreeNode getParent() {
        return null;
    }

    public int getIndex(TreeNode node) {
        return root.getIndex(node);
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public boolean isLeaf() {
        return getChildCount() == 0;
    }

    public Enumeration children() {
        return root.children();
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
