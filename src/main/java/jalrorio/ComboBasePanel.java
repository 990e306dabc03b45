package jalrorio;

import com.borland.jbcl.layout.XYConstraints;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.LabelTag;

/**
 * Base of the option tabs whose legs share one expiry (the strangle tab is one): the tab's
 * contracts are those of its view's context, its first filter (registerNode) chooses the expiry and
 * the nodes that depend on it are kept here. The host's order context gives the order terms the
 * contract models are filled with and the control of the Place button. Placing the order runs
 * submitOrders, which checks the choice, and then sendOrders, which adds the legs to
 * getLegModel().
 */
public abstract class ComboBasePanel extends ComboStrategyPanel implements Filterable {

    private FilterNode firstNode;
    private FilterNode[] nodes = new FilterNode[0];

    /** True while the tab buys the combination; follows the side box. */
    boolean buy = true;

    protected ComboBasePanel(OrderHost host) {
        super(host);
    }

    /** The strategy the tab builds. */
    abstract LegParameters getPanelType();

    /** Adds the tab's title to getContent(). */
    abstract void addHeader();

    /** Adds the legs of the chosen combination to getLegModel(). */
    abstract void sendOrders();

    /** Checks the choice; shows the reason and gives false when it fails. */
    abstract boolean submitOrders();

    /** A filter of the tab changed to the given values; true when contracts match them. */
    public abstract boolean validateRow(String first, String second, String third, FilterNode node);

    final LegParameters getPanelKey() {
        return getPanelType();
    }

    final void initTitle() {
        addHeader();
    }

    final void createLegs() {
        sendOrders();
    }

    final boolean validateLegs() {
        return submitOrders();
    }

    void updateSideLabel() {
        buy = buySide;
        super.updateSideLabel();
        updateLabels();
    }

    /** Shows the side chosen in the tab's labels. */
    void updateLabels() {
        if (getBody() != null) {
            getBody().repaint();
        }
    }

    /** The panel whose top holds the title. */
    JPanel getContent() {
        return this;
    }

    JComponent createSection(String key) {
        return new LabelTag(key);
    }

    JPanel getBody() {
        return getContentPanel();
    }

    void setBody(JPanel panel) {
        setContentPanel(panel);
    }

    /** The contracts of the view's context, narrowed by the tab's last choice. */
    FilterModel getModel() {
        return getContractGroup();
    }

    OrderOptions getLegModel() {
        return getLegList();
    }

    /** The symbol and exchange the tab trades. */
    ComboView getParams() {
        return getView();
    }

    /** The order terms and the Place control of the tab. */
    OrderHost getOrderContext() {
        return getHost();
    }

    /** The tab's first filter, the one that chooses the expiry. */
    void registerNode(FilterNode node) {
        firstNode = node;
    }

    /** The expiry chosen in the first filter; empty while none is chosen. */
    String getExpiry() {
        return firstNode == null ? "" : firstNode.getSelectedValue();
    }

    FilterNode[] getNodes() {
        return nodes;
    }

    void setNodes(FilterNode[] nodes) {
        this.nodes = nodes;
    }

    /** Whether the box shows a value of its own, not the empty or "All" choice. */
    boolean hasSelection(JComboBox box) {
        Object value = box.getSelectedItem();
        return value != null && !FilterNode.EMPTY_CHOICE.equals(value) && !FilterNode.ALL.equals(value)
                && !FilterNode.links.equals(value);
    }

    void showError(String message, boolean isError) {
        showMessage(message, isError);
    }

    /** Loads the contracts and lays the tab out. */
    void initialize() {
        refresh();
    }

    /** Caption of the side column; each step gives the next column's x. */
    int addActionCaption(int x, int y, int h) {
        return addCaption("Action", x, y, h, 44);
    }

    int addRatioCaption(int x, int y, int h) {
        return addCaption("Ratio", x, y, h, 32);
    }

    int addExpiryCaption(int x, int y, int h) {
        return addCaption("Expiry", x, y, h, 92);
    }

    int addStrikeCaption(int x, int y, int h) {
        return addCaption("Strike", x, y, h, 74);
    }

    int addTypeCaption(int x, int y, int h) {
        return addCaption("Type", x, y, h, 0);
    }

    private int addCaption(String key, int x, int y, int h, int width) {
        getBody().add(new JLabel(Language.translate(key)), new XYConstraints(x + 4, y, -1, h));
        return x + width;
    }

    /** A node of the tab changed: the tab checks the first three values of the chain. */
    public boolean applyFilter(String marketKey, String market, String companyName, String name,
            String instrType, FilterNode fromNode) {
        return validateRow(marketKey, market, companyName, fromNode);
    }

    /** Shows the labels again after a change. */
    public void update() {
        updateLabels();
    }

    /** No order is placed while the choices are being filled. */
    public void setFiltering(boolean isFiltering) {
        getHost().setLocked(isFiltering);
    }
}
