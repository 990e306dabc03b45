/*
 * Order-entry section where the user picks an order side with radio buttons, and which tracks the
 * short sale slot that goes with a short sell. Sides are chars: '1' buy, '2' sell, '5' short sell
 * and '0' none. loadFromOrder fills the buttons, slot and reversal cards from the order. While the
 * user edits, onFieldChanged, updateShortSaleSlot and setEnabledFlag keep the slot view, the side
 * and lastSide in step. validateEntry and then saveToOrder write the side, the slot and, for a
 * reversal order, the chosen reversal side back. When SideReversal is available, a CardLayout
 * switches between the normal buttons and a second group of reversal buttons.
 */
package trader.order.entry;

import norrivio.Attributes;
import norrivio.attribs.AttributeUpdateListener;
import norrivio.attribs.SideReversal;
import norrivio.attribs.holder.AttributesFactory;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ShortSaleSlot;

import jfix.AccountList;
import jfix.FixOrderState;
import jfix.InstrumentType;
import jfix.OrderCodes;

import ji18n.Language;

import veldaren.LabelFactory;
import veldaren.OrderTicket;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagRadioButton;
import trader.common.tag.Tags;

/**
 * A radio-button view that allows selection of an order side.  This form depends on the SideReversal class
 * to determine whether to show normal or reversal buttons.
 */
public class SideSelectionPanel extends EntryFlags implements ToggleListener {

    /**
     * Element handed to the superclass constructor, named "action" and labelled from Tags.ACTION.
     */
    public static final ComponentElement actionElement =
        new ComponentElement("action", Tags.ACTION.getText(), Tags.ACTION.getText());

    private static final String NORMAL_CARD = "normal";
    private static final String REVERSAL_CARD = "reversal";

    /**
     * Joins the side button group but is added to no panel here. Selecting it deselects every
     * visible side button, and getSide then reports '0'.
     */
    private final JRadioButton noneButton = new JRadioButton();
    private final JRadioButton buyButton = new TagRadioButton(Tags.BUY);
    private final JRadioButton sellButton = new TagRadioButton(Tags.SELL);
    private final JRadioButton shortSellButton = new TagRadioButton(Tags.SHORT_SELL);
    /**
     * One row, as many columns as buttons, with a 5 pixel horizontal gap.
     */
    private final JPanel normalPanel = new JPanel(new GridLayout(1, 0, 5, 0));

    /**
     * A separate button group shown on the reversal card; these buttons pick the reversal side,
     * not the order side.
     */
    private final JRadioButton buyReversalButton = new TagRadioButton(Tags.BUY);
    private final JRadioButton sellReversalButton = new TagRadioButton(Tags.SELL);
    private final JRadioButton shortReversalButton = new TagRadioButton(Tags.SHORT_SELL);
    private final JPanel reversalPanel = BorderFactory2.createPanel(2);
    /**
     * Maps a side char (autoboxed to Character) to its reversal button. It is filled only in
     * initReversalButtons, so it stays empty when SideReversal is unavailable, and getReversalSide
     * then returns '0'.
     */
    private final Map buttonsBySide = new HashMap();


    /**
     * Shown card chosen by updateReversalCards; the card panel is only added when SideReversal is
     * available.
     */
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel(cardLayout);
    private final JPanel reversalTopPanel = BorderFactory2.createPanel(2);
    private final JPanel reversalBottomPanel = BorderFactory2.createPanel(2);

    /**
     * Slot view updated by updateShortSaleSlot, setEnabledFlag and loadFromOrder; it is given null
     * whenever short sell is not the active side.
     */
    private ShortSaleView shortSaleView = new ShortSaleView(this, false);

    /**
     * Result of the last short sale confirmation in setEnabledFlag. loadFromOrder clears it, and
     * it is also cleared when the slot's account has to be replaced.
     */
    private boolean shortSaleAllowed;
    private ShortSaleSlot shortSaleSlot;
    /**
     * A HashSet, so notification order is not fixed and a listener added twice is held once.
     */
    private final Set actionListeners = new HashSet();
    /**
     * Side seen at the last setSide or setEnabledFlag call; setEnabledFlag compares it with the
     * current side to decide whether to notify action listeners.
     */
    private char lastSide;

    private JRadioButton getNoneButton() {
        return noneButton;
    }

    private JRadioButton getBuyButton() {
        return buyButton;
    }

    private JRadioButton getSellButton() {
        return sellButton;
    }

    private JRadioButton getShortSellButton() {
        return shortSellButton;
    }

    public boolean isShortSaleAllowed() {
        return shortSaleAllowed;
    }

    /** The short sale slot chosen for the order, which other sections follow. */
    public ShortSaleView getShortSaleView() {
        return shortSaleView;
    }

    public ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    /** The first value of the section: the side it shows, as a Character. */
    public Object getPrimaryValue() {
        return Character.valueOf(getSide());
    }

    /** The second value of the section: the short sale slot chosen; null while none is. */
    public Object getSecondaryValue() {
        return getShortSaleSlot();
    }

    void setShortSaleSlot(ShortSaleSlot shortSaleSlot) {
        this.shortSaleSlot = shortSaleSlot;
    }

    protected void setShortSaleAllowed(boolean shortSaleAllowed) {
        this.shortSaleAllowed = shortSaleAllowed;
    }

    /**
     * Without bypass, the normal buttons are built first. If SideReversal is available, both cards
     * go into the card panel; otherwise the normal panel is added on its own. The short sale view
     * is added after the side buttons in every case, and the normal buttons get their side
     * listener in every case.
     */
    public SideSelectionPanel(OrderEntryContext orderEntryContext) {
        super(orderEntryContext, actionElement);

        if (!bypass) {
            initNormalButtons();
            if (SideReversal.INSTANCE.isAvailable()) {
                initReversalButtons();
                cardPanel.add(normalPanel, NORMAL_CARD);
                cardPanel.add(reversalPanel, REVERSAL_CARD);
                add(cardPanel);
                if (bypass) {
                    add(normalPanel);
                }
            } else {
                add(normalPanel);
            }
        }
        add(shortSaleView);
        attachNormalListeners();
    }

    /**
     * The four buttons share one ButtonGroup, so selecting any of them clears the others.
     */
    private void initNormalButtons() {
        buyButton.setOpaque(false);
        noneButton.setOpaque(false);
        sellButton.setOpaque(false);
        shortSellButton.setOpaque(false);

        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(buyButton);
        buttonGroup.add(sellButton);
        buttonGroup.add(shortSellButton);
        buttonGroup.add(noneButton);

        normalPanel.removeAll();
        normalPanel.add(buyButton);
        normalPanel.add(sellButton);
        normalPanel.add(shortSellButton);
    }

    /**
     * Lays out the reversal card from the top: the buy button, the top note, the sell row, then
     * the bottom note.
     */
    private void initReversalButtons() {
        final boolean flag = bypass;
        buyReversalButton.setOpaque(false);
        sellReversalButton.setOpaque(false);
        shortReversalButton.setOpaque(false);

        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(buyReversalButton);
        buttonGroup.add(sellReversalButton);
        buttonGroup.add(shortReversalButton);

        reversalTopPanel.add(LabelFactory.createLabel(Tags.REVERSAL_NOTE.getText()));
        reversalBottomPanel.add(LabelFactory.createLabel(Tags.REVERSAL_NOTE.getText()));

        reversalPanel.removeAll();
        reversalPanel.add(buyReversalButton);
        reversalPanel.add(reversalTopPanel);
        // When the configuration shows short reversals, the sell and short sell buttons are added
        // and the labelled block is left early, so the filler label is skipped. Otherwise an empty
        // label sits before the sell button and the short reversal button is never added to the
        // card.
        rows:
        {
            if (!flag) {
                // the short reversal button only joins the row when the configuration shows it
                if (getConfig().showsShortReversal()) {
                    reversalPanel.add(sellReversalButton);
                    reversalPanel.add(shortReversalButton);
                    if (!flag) break rows;
                }
                reversalPanel.add(new JLabel());
                reversalPanel.add(sellReversalButton);
            }
        }
        reversalPanel.add(reversalBottomPanel);

        // Keys use the same codes as getSide; getReversalSide and updateReversalCards iterate
        // these three entries in HashMap order.
        buttonsBySide.put('1', buyReversalButton);
        buttonsBySide.put('2', sellReversalButton);
        buttonsBySide.put('5', shortReversalButton);

        // One ReverseSideListener instance serves all three reversal buttons.
        ActionListener actionListener = new ReverseSideListener(this);
        buyReversalButton.addActionListener(actionListener);
        sellReversalButton.addActionListener(actionListener);
        shortReversalButton.addActionListener(actionListener);
    }

    private void attachNormalListeners() {
        ActionListener sideChangeListener = new SideChangeListener(this);
        buyButton.addActionListener(sideChangeListener);
        sellButton.addActionListener(sideChangeListener);
        shortSellButton.addActionListener(sideChangeListener);
        noneButton.addActionListener(sideChangeListener);
    }

    /**
     * Returns at once when SideReversal blocks the order. Without bypass, it also does nothing
     * when no reversal button is selected, because getReversalSide then returns '0'. Otherwise it
     * builds fresh attributes from order, contract, market data and price rules, lets the entry
     * panel and liquidity combo fill them, and asks SideReversal to reverse the order. An
     * AttributeChangeHandler writes any updated values back into the fields.
     */
    private void onReverseSide() {

        char reversalSide = getReversalSide();
        int fromSide = SideReversal.INSTANCE.isBlocked(getOrder()) ? 1 : 0;

        if (!bypass) {
            if (fromSide != 0) return;
            fromSide = reversalSide;
        }
        if (fromSide != '0') {
            Attributes oldAttributes = null;
            // A failure while building or filling the attributes is only logged. reverse still
            // runs, with null attributes if create itself threw, or with partly filled ones if a
            // later step did.
            try {
                oldAttributes = AttributesFactory.create(getOrder(), getContract(), getMarketData(), getPriceRules());
                getContext().getEntryPanel().collect(oldAttributes);
                getContext().getLiquidityCombo().fillAttributes(oldAttributes);
            } catch (Exception e) {
                AdjustmentSettings.logException(e);
            }
            AttributeUpdateListener handler = new AttributeChangeHandler(this, null);
            SideReversal.INSTANCE.reverse(getOrder(), oldAttributes, handler);
        }
    }

    public void addActionListener(ActionListener actionListener) {
        actionListeners.add(actionListener);
    }

    /**
     * The slot is read before setSide, so updateShortSaleSlot can show the order's slot when the
     * side is short sell. The view is locked when the order state is FixOrderState.A.
     */
    @Override public void loadFromOrder() {
        shortSaleSlot = getOrder().getShortSaleSlot();
        shortSaleView.setLocked(getOrder().getState() == FixOrderState.A);

        setSide(getOrder().getSide());
        updateShortSaleSlot();
        updateReversalCards();

        // Cleared last, after updateShortSaleSlot, which may itself call setEnabledFlag when the
        // slot's account differs from the clearing account.
        shortSaleAllowed = false;
    }


    /**
     * Without bypass, it returns without touching the cards when reversal is unavailable, and
     * shows the normal card when the order is not a reversal. Otherwise it shows the reversal
     * card. Each reversal button is enabled and visible only when its side is among the order's
     * legal sides, and is selected when it matches the order's stored reversal side. Its label
     * comes from SideReversal.getLabel, flagged when that side differs from the order's own side.
     */
    private void updateReversalCards() {
        final boolean flag = bypass;
        boolean enabled = SideReversal.INSTANCE.isAvailable();
        if (!flag) {
            if (!enabled) return;
            enabled = SideReversal.INSTANCE.isReversal(getOrder());
        }
        if (!enabled) {
            cardLayout.show(cardPanel, NORMAL_CARD);
            return;
        }
        cardLayout.show(cardPanel, REVERSAL_CARD);
        // Legal sides are compared as Character objects, matching the map keys.
        List legalSides = Arrays.asList(SideReversal.INSTANCE.getLegalSides(getOrder()));
        char primarySide = getOrder().getSide();
        char selectedSide = getOrder().getReversalSide();
        Iterator i = buttonsBySide.keySet().iterator();
        while (true) {
            if (!i.hasNext()) {
                // The top note shows only for a buy order. For example, a primary side of '1'
                // shows the top note and hides the bottom one.
                reversalTopPanel.setVisible(OrderCodes.isBuy(primarySide));
                break;
            }
            Character reverseSide = (Character) i.next();
            JRadioButton toggle = (JRadioButton) buttonsBySide.get(reverseSide);
            enabled = legalSides.contains(reverseSide);
            toggle.setEnabled(enabled);
            toggle.setVisible(enabled);

            if (flag)
                break;

            toggle.setSelected(reverseSide == selectedSide);
            toggle.setText(SideReversal.getLabel(reverseSide, reverseSide != primarySide));
        }

        // Without bypass, the bottom note takes the opposite visibility, so a sell order ('2')
        // shows the bottom note and hides the top one.
        boolean visible = OrderCodes.isBuy(primarySide);
        if (!flag) {
            visible = !visible;
        }
        reversalBottomPanel.setVisible(visible);
        if (!flag) {
            return;
        }
        cardLayout.show(cardPanel, NORMAL_CARD);
    }

    /**
     * The qty argument is not used. Short sell visibility is recomputed first, then the three side
     * buttons are enabled according to SideHolder's editable check.
     */
    @Override
    public void onFieldChanged(int qty) {
        final boolean flag = bypass;
        updateShortSaleVisibility();
        boolean enabled = SideHolder.INSTANCE.isEditable(getOrder(), getAttributes(), getContract());
        buyButton.setEnabled(enabled);
        sellButton.setEnabled(enabled);
        shortSellButton.setEnabled(enabled);
        if (!flag) {
            // For SLB instruments, the buy and sell labels come from OrderCodes.getSideLabel with
            // the SLB order type and direction, lowercased and then capitalized.
            if (getInstrumentType() == InstrumentType.SLB) {
                String buy = OrderCodes.getSideLabel('1', InstrumentType.SLB.getCode(),
                        getAttributes().getSlbOrderType().fixValue(), getAttributes().getDirection());
                String sell = OrderCodes.getSideLabel('2', InstrumentType.SLB.getCode(),
                        getAttributes().getSlbOrderType().fixValue(), getAttributes().getDirection());
                buyButton.setText(AdjustmentSettings.capitalize(buy.toLowerCase()));
                sellButton.setText(AdjustmentSettings.capitalize(sell.toLowerCase()));
                // Under REPRICE, a side button stays visible only if it is already selected, so
                // only the current side shows.
                buyButton.setVisible(getAttributes().getSlbOrderType() != SLBOrderTypeEnum.REPRICE
                        || buyButton.isSelected());
                sellButton.setVisible(getAttributes().getSlbOrderType() != SLBOrderTypeEnum.REPRICE
                        || sellButton.isSelected());
                return;
            }
            buyButton.setVisible(true);
            sellButton.setVisible(true);
            buyButton.setText(Tags.BUY.getText());
        }
        sellButton.setText(Tags.SELL.getText());
    }

    /**
     * When short sale is unavailable and short sell is selected, the selection moves to sell
     * before the button is hidden, so a hidden short sell is not left selected.
     * updateShortSaleSlot then refreshes the view for the new side.
     */
    void updateShortSaleVisibility() {
        final boolean flag = bypass;
        boolean visible = isShortSaleAvailable();
        if (!flag) {
            JRadioButton toggle;
            if (!visible) {
                toggle = getShortSellButton();
                if (toggle.isSelected()) getSellButton().setSelected(true);
                toggle = shortSellButton;
            }
            else toggle = shortSellButton;

            toggle.setVisible(visible);
            updateShortSaleSlot();
        }
    }

    /** The settings of the order ticket the panel belongs to. */
    public OrderTicketConfig getConfig() {
        return ((OrderEntryWindow) getContext()).getConfig();
    }

    /**
     * Without bypass: returns false when the context's order type is empty or the order builder
     * does not allow short sale. Returns true when the configuration does not check short sales,
     * or when the layout already has short sale enabled.
     */
    protected boolean isShortSaleAvailable() {
        final boolean flag = bypass;
        boolean flag1 = AdjustmentSettings.isEmpty(getContext().getOrderType());
        if (!flag) {
            if (!flag1) {
                flag1 = getContext().getOrderBuilder().allowsShortSale();
                if (!flag) {
                    if (!flag1) return false;
                    flag1 = getConfig().checksShortSales();
                }
                if (!flag) {
                    if (!flag1) return true;
                    flag1 = getContext().getPanelLayout().isShortSaleEnabled();
                }
                // Past those checks, the result depends on the account. It is true when the
                // account type is set, the account passes AccountList.isIgFgDfgAccount and is
                // inactive. It is also true when the profile can short and the account is
                // inactive.
                if (!flag) {
                    if (flag1) return true;
                    flag1 = AdjustmentSettings.isSet(getContext().getProfile().getAccountType());
                }
                // Example: with the account type unset, canShort true and an active account, the
                // flow reaches the final inactive check, finds false, and the method returns
                // false.
                if (!flag) {
                    if (flag1) {
                        flag1 = AccountList.isIgFgDfgAccount(getContext().getProfile().getAccount());
                        if (!flag) {
                            if (flag1) {
                                flag1 = AccountList.isInactiveAccount(getContext().getProfile().getAccount());
                                if (!flag) {
                                    if (flag1) return true;
                                    flag1 = getContext().getProfile().canShort();
                                }
                            } else {
                                flag1 = getContext().getProfile().canShort();
                            }
                        }
                    } else {
                        flag1 = getContext().getProfile().canShort();
                    }
                }
                if (!flag) {
                    if (flag1) {
                        flag1 = AccountList.isInactiveAccount(getContext().getProfile().getAccount());
                        if (flag) return flag1;
                        if (flag1) return true;
                    }
                    return false;
                }
            } else {
                return false;
            }
        }
        return flag1;
    }

    /* Validation */
    @Override
    public void validateEntry() throws FilterException {
        // Only '0' fails, and that is reported only when the none button is selected; an empty
        // selection counts as buy in getSide.
        if (getSide() == '0')
            throw new FilterException(Language.get("Select_Valid_Side"));
    }

    /**
     * Side and slot are written first, so SideReversal sees the updated order when it decides
     * whether a reversal side is stored. Without bypass, a reversal order then gets the side of
     * the selected reversal button, or '0' when none is selected.
     */
    @Override
    public void saveToOrder() {
        char side = getSide();
        getOrder().setSide(side);
        getOrder().setShortSaleSlot(shortSaleSlot);
        boolean reversal = SideReversal.INSTANCE.isReversal(getOrder());
        if (!bypass && reversal) {
            SideReversal.INSTANCE.setReversalSide(getOrder(), getReversalSide());
        }
    }

    /**
     * Returns the key of the selected reversal button. The buttons share one ButtonGroup, so at
     * most one is selected and the HashMap's iteration order does not change the result.
     */
    private char getReversalSide() {
        final boolean flag = bypass;
        boolean selected;
        // With the map empty or no button selected, the loop ends and '0' is returned.
        for (Iterator it = buttonsBySide.keySet().iterator(); it.hasNext();) {
            Character side = (Character) it.next();
            selected = ((JRadioButton) buttonsBySide.get(side)).isSelected();
            if (!flag) {
                if (selected) return side;
                continue;
            }
            return (char) (selected ? 1 : 0);
        }

        return '0';
    }

    /**
     * Without bypass, both '0' and '1' select buy, so loading an order with no side shows buy, not
     * the none state. '2' selects sell and '5' selects short sell. Any other char selects no
     * button but is still kept in lastSide.
     */
    public void setSide(char side) {
        final boolean flag = bypass;
        lastSide = side;
        if (!flag) {
            if (lastSide == '0' || lastSide == '1') {
                getBuyButton().setSelected(true);
                return;
            }
            if (lastSide == '2') {
                getSellButton().setSelected(true);
                return;
            }
            if (lastSide == '5') getShortSellButton().setSelected(true);
            return;
        }
        getBuyButton().setSelected(true);
        if (lastSide == '2') getShortSellButton().setSelected(true);
    }

    @Override
    public char getSide() {
        final boolean flag = bypass;
        boolean selected = getNoneButton().isSelected();
        if (flag) return (char) (selected ? 1 : 0);
        if (selected) return '0';
        if (getBuyButton().isSelected()) return '1';
        if (getSellButton().isSelected()) return '2';
        if (getShortSellButton().isSelected()) return '5';
        // nothing selected counts as a buy
        return '1';
    }


    /**
     * Without bypass and with short sell selected, the view shows the current slot, which may be
     * null, and the layout's short sale flag is turned on. In every other case the view is
     * cleared.
     */
    private void updateShortSaleSlot() {
        final boolean flag = bypass;
        if (!flag) {
            if (getShortSellButton().isSelected()) {
                if (shortSaleSlot != null) {
                    // When the slot's account differs from the clearing account, it is moved to
                    // that account and confirmation is redone through setEnabledFlag(false). That
                    // call may replace or drop the slot, and at its end it comes back through this
                    // method, where the accounts now match. The view then shows whatever slot the
                    // field holds after that call.
                    if (!AdjustmentSettings.isEqual(shortSaleSlot.getAccount(),
                            getContext().getClearingInfo().getAccount())) {
                        shortSaleSlot.setAccount(getContext().getClearingInfo().getAccount());
                        shortSaleAllowed = false;
                        setEnabledFlag(false);
                    }
                    shortSaleView.setSlot(shortSaleSlot);
                } else {
                    shortSaleView.setSlot(shortSaleSlot);
                }
                getContext().getPanelLayout().setShortSaleEnabled(true);
                return;
            }
        }
        shortSaleView.setSlot((ShortSaleSlot) null);
    }

    /**
     * Without bypass, this does work only when short sale is available and the current side is
     * '5'; any other case just clears the view.
     */
    public void setEnabledFlag(boolean enabled) {
        final boolean flag = bypass;
        if (!flag && isShortSaleAvailable() && getSide() == '5') {
            // If the slot is already allowed and enabled is false, the view is only cleared and no
            // new confirmation is asked.
            if (shortSaleAllowed && !enabled) {
                shortSaleView.setSlot((ShortSaleSlot) null);
            } else {
                ShortSaleSlot oldSlot = shortSaleSlot;
                // enabled false builds a new slot for the current order type and clearing account,
                // carrying over source, location and code from the previous slot when there was
                // one.
                if (!enabled) {
                    shortSaleSlot = new ShortSaleSlot(getContext().getOrderType(),
                            getContext().getClearingInfo().getAccount());
                    if (oldSlot != null) {
                        shortSaleSlot.setSource(oldSlot.getSource());
                        shortSaleSlot.setLocation(oldSlot.getLocation());
                        shortSaleSlot.setCode(oldSlot.getCode());
                    }
                }
                // A preapproved quote counts as allowed without calling
                // OrderTicket.confirmShortSale.
                boolean processTray = getContext().getQuote().isPreapproved();
                if (!processTray) {
                    processTray = OrderTicket.confirmShortSale(getConfig(), shortSaleSlot,
                            getContext().getSizeSource(), enabled);
                }
                shortSaleAllowed = processTray;
                // A refused confirmation selects the none button and drops the slot, so getSide
                // then returns '0'.
                if (!shortSaleAllowed) {
                    noneButton.setSelected(true);
                    shortSaleSlot = null;
                }
                shortSaleView.setSlot(shortSaleSlot);
            }
        } else {
            shortSaleView.setSlot((ShortSaleSlot) null);
        }
        // Runs after the branch so the view matches the side that resulted from it.
        updateShortSaleSlot();
        if (!flag) {
            // Example: lastSide '5' and a refused confirmation give getSide '0'. Each registered
            // listener then receives an "Update" action event with this panel as source.
            if (lastSide != getSide()) {
                Iterator it = actionListeners.iterator();
                while (it.hasNext()) {
                    ((ActionListener) it.next()).actionPerformed(new ActionEvent(
                            SideSelectionPanel.this, 0, "Update"));
                }
            }
        }
        // Reset after notifying, so the next call compares against the side just reached.
        lastSide = getSide();
    }

    /**
     * Static entry point that lets code outside this class run the private onReverseSide on a
     * given panel.
     */
    static void reverseSide(SideSelectionPanel ticket) {
        ticket.onReverseSide();
    }

}
