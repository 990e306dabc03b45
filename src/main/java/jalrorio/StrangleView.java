/*
 * Swing panel for a strategy with one put leg and one call leg that share the buy flag.
 * buildLayout places a caption row and two leg rows on an XYLayout and ties them to FilterNode
 * objects: putRow takes its values from getModel().getStrikes, with putRow2 (put quantity) and
 * callRow (call quantity) attached as its children. The put leg is searched in getModel() and the
 * call leg in a separate FilterModel, callOrders. submitOrders narrows each model to one contract
 * and appends the call contract to the put model, and sendOrders then turns the two entries into
 * legs.
 */
package jalrorio;

import java.awt.BorderLayout;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ji18n.Language;
import trader.common.tag.LabelTag;

/**
 * Panel for a strangle option strategy: one put leg and one call leg,
 * both bought or both sold.
 */
public class StrangleView extends ComboBasePanel
{

    /**
     * Looked up once when the class loads, so every instance shows the same text.
     */
    private final static String STRANGLE_ERROR_MESSAGE = Language.get("strangle_error");

    JComboBox putStrikeBox;

    JComboBox putQuantityBox;

    JComboBox callQuantityBox;

    JLabel priceLabel;

    JLabel buyLabel;

    JLabel sellLabel;

    FilterModel callOrders;

    FilterNode putRow;

    FilterNode putRow2;

    FilterNode callRow;

    public StrangleView(final OrderHost p)
    {
        super(p);
        // callOrders is assigned only inside onNewMultiplier, so this call comes before initialize
        // and anything else that reads the field.
        onNewMultiplier();
        initialize();
    }

    LegParameters getPanelType()
    {
        return StrategyGroups.STRANGLE;
    }

    void addHeader()
    {
        getContent().add(createSection("strangle"), BorderLayout.NORTH);
    }

    void updateLabels()
    {
        super.updateLabels();
        // buyLabel and sellLabel always get the same text: both rows read Buy when buy is true and
        // Sell otherwise.
        final String next = buy
                ? "Buy"
                : "Sell";
        buyLabel.setText(next);
        sellLabel.setText(next);
    }

    void buildLayout()
    {
        setBody(new JPanel());
        getBody().setBorder(BorderFactory.createLoweredBevelBorder());
        getBody().setLayout(new XYLayout());
        int x = 6;
        int y = 10;
        final int h = 21;
        x = addActionCaption(x, y, h);
        x = addRatioCaption(x, y, h);
        x = addExpiryCaption(x, y, h);
        x = addStrikeCaption(x, y, h);
        x = addTypeCaption(x, y, h);
        putStrikeBox = new JComboBox(getModel().getStrikes(FilterLabels.LABELS[4]));
        // FilterNode.ALL goes in at index 0 of each box, ahead of any loaded values.
        putStrikeBox.insertItemAt(FilterNode.ALL, 0);
        putQuantityBox = new JComboBox();
        putQuantityBox.insertItemAt(FilterNode.ALL, 0);
        buyLabel = new JLabel("Buy");
        // Each leg row restarts at x = 6 and steps through the same offsets (44, 32, 92, 74); y
        // moves 30 below the captions, then 24 to the second row.
        x = 6;
        y += 30;
        getBody().add(buyLabel, new XYConstraints(x + 6, y, -1, h));
        x += 44;
        getBody().add(new JLabel("1"), new XYConstraints(x + 10, y, -1, h));
        x += 32;
        getBody().add(putStrikeBox, new XYConstraints(x, y, 88, h));
        final JLabel putPriceLabel = new JLabel();
        getBody().add(putPriceLabel, new XYConstraints(x + 4, y, -1, h));
        x += 92;
        getBody().add(putQuantityBox, new XYConstraints(x, y, 70, h));
        final JLabel putQtyLabel = new JLabel();
        getBody().add(putQtyLabel, new XYConstraints(x + 4, y, -1, h));
        x += 74;
        getBody().add(new LabelTag("Put"), new XYConstraints(x, y, -1, h));
        // putRow has no parent and receives the order handler; putRow2 and callRow both name
        // putRow as parent and pass null for the handler, and callRow searches callOrders instead
        // of getModel().
        putRow = new FilterNode(
                FilterLabels.LABELS[4],
                putPriceLabel,
                putStrikeBox,
                FilterNode.ALL,
                null,
                false,
                true,
                false,
                true,
                getOrderContext().getHandler(),
                getModel(),
                this);
        putRow2 = new FilterNode(
                FilterLabels.LABELS[5],
                putQtyLabel,
                putQuantityBox,
                FilterNode.ALL,
                putRow,
                false,
                false,
                true,
                false,
                null,
                getModel(),
                this);
        // Only putRow is passed to registerNode; putRow2 and callRow are attached to it as
        // children.
        registerNode(putRow);
        putRow.addChild(putRow2);
        x = 6;
        y += 24;
        sellLabel = new JLabel("Buy");
        getBody().add(sellLabel, new XYConstraints(x + 6, y, -1, h));
        x += 44;
        final JLabel lab = new JLabel("1");
        lab.setHorizontalAlignment(SwingConstants.CENTER);
        getBody().add(lab, new XYConstraints(x + 10, y, -1, h));
        x += 32;
        // The call row has no strike box; priceLabel takes that column, because submitOrders and
        // validateRow give the call search putRow's value too.
        priceLabel = new JLabel("");
        getBody().add(priceLabel, new XYConstraints(x + 4, y, -1, h));
        x += 92;
        callQuantityBox = new JComboBox();
        callQuantityBox.insertItemAt(FilterNode.ALL, 0);
        getBody().add(callQuantityBox, new XYConstraints(x, y, 70, h));
        final JLabel callLabel = new JLabel();
        getBody().add(callLabel, new XYConstraints(x + 4, y, -1, h));
        x += 74;
        getBody().add(new LabelTag("Call"), new XYConstraints(x, y, -1, h));
        callRow = new FilterNode(
                FilterLabels.LABELS[5],
                callLabel,
                callQuantityBox,
                FilterNode.ALL,
                putRow,
                false,
                false,
                true,
                false,
                null,
                callOrders,
                this);
        putRow.addChild(callRow);
        // getNodes holds the two quantity nodes, putRow2 at 0 and callRow at 1, not putRow.
        setNodes(new FilterNode[2]);
        getNodes()[0] = putRow2;
        getNodes()[1] = callRow;
        putStrikeBox.addActionListener(new PutStrikeActionHandler(this));
        putQuantityBox.addActionListener(new PutQuantityActionHandler(this));
        callQuantityBox.addActionListener(new CallQuantityActionHandler(this));
    }

    /**
     * Acts only when both quantity boxes have a selection. Equal text in the two shows the
     * strangle error and leaves the handler as it was; different text enables the order handler.
     * With either box empty nothing changes.
     */
    private void validateSelections()
    {
        boolean valid = hasSelection(putQuantityBox);
        boolean callValid = hasSelection(callQuantityBox);
        if(valid && callValid)
        {
            if(putQuantityBox.getSelectedItem().toString().equals(callQuantityBox.getSelectedItem().toString()))
            {
                showError(STRANGLE_ERROR_MESSAGE, true);
                return;
            }
            getOrderContext().getHandler().setEnabled(true);
        }
    }

    /**
     * On the first call, creates callOrders for the exchange and order type. Each call then
     * repopulates both models with only account, price type and quantity type, the five search
     * arguments between them empty. Returns true only if both populate calls succeed; when the put
     * model fails the call model is not repopulated, since && short-circuits.
     */
    boolean onNewMultiplier()
    {
        boolean valid = callOrders != null;
        if(!valid) callOrders = new FilterModel(getParams().getExchange(), getOrderContext().getOrderType());
        // The call model chooses among the same contracts as the put model.
        if(!valid) callOrders.addAll(getModel().getAll());
        valid = getModel().populate(
                getOrderContext().getAccount(),
                "",
                "",
                "", "", "",
                getOrderContext().getPriceType(),
                getOrderContext().getQuantityType());
        valid = valid && callOrders.populate(
                getOrderContext().getAccount(),
                "",
                "", "", "", "",
                getOrderContext().getPriceType(),
                getOrderContext().getQuantityType());
        return valid;
    }

    /**
     * getModel().get(0) and get(1) are the put and call contracts only after a successful
     * submitOrders; each leg gets '1' when buy is true and '2' otherwise.
     */
    void sendOrders()
    {
        for(int i = 0; i < 2; i++)
            getLegModel().addLeg(1, buy
                    ? '1'
                    : '2', getModel().get(i));

    }

    /**
     * Both searches pass putRow's value and differ only in quantity node and PUT or CALL. Success
     * needs exactly one match in each model: for example, 1 put and 2 calls shows the error and
     * returns false. On success the call contract is appended, leaving the put model with two
     * entries.
     */
    boolean submitOrders()
    {
        getModel().populate(
                getOrderContext().getAccount(),
                getParams().getSymbol(),
                getExpiry(),
                putRow.getValue(),
                putRow2.getValue(),
                "PUT",
                getOrderContext().getPriceType(),
                getOrderContext().getQuantityType());
        callOrders.populate(
                getOrderContext().getAccount(),
                getParams().getSymbol(),
                getExpiry(),
                putRow.getValue(),
                callRow.getValue(),
                "CALL",
                getOrderContext().getPriceType(),
                getOrderContext().getQuantityType());
        boolean result = getModel() != null && getModel().size() == 1;
        result = result && callOrders.size() == 1;
        if(result) getModel().add(callOrders.get(0));
        if(!result) showError(getErrorText(), true);
        return result;
    }

    /**
     * Only a change in putRow starts a search: both models are repopulated with criteria where
     * submitOrders passes putRow's value, an empty quantity and PUT or CALL, and true requires
     * both to succeed. For any other node, and for cret and crt always, nothing is used and true
     * is returned.
     */
    public boolean validateRow(String criteria, String cret, String crt, FilterNode c)
    {
        boolean result = true;
        if(c == putRow)
        {
            result = getModel().populate(
                    getOrderContext().getAccount(),
                    getParams().getSymbol(),
                    getExpiry(),
                    criteria,
                    "",
                    "PUT",
                    getOrderContext().getPriceType(),
                    getOrderContext().getQuantityType());
            result = result && callOrders.populate(
                    getOrderContext().getAccount(),
                    getParams().getSymbol(),
                    getExpiry(),
                    criteria,
                    "",
                    "CALL",
                    getOrderContext().getPriceType(),
                    getOrderContext().getQuantityType());
        }
        return result;
    }

    /**
     * Static entry point so code outside the class can reach the private validateSelections.
     */
    static void validateSelections(StrangleView view)
    {
        view.validateSelections();
    }

}
