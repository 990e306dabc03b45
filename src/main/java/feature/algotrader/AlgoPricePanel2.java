/*
 * Holds one row of an algorithmic order's price condition: a price-type selector plus offset,
 * moving-average period and relative base/increment/shares fields, each shown only for the price
 * types that use it. Changing the type runs updateVisibility, which hides unused rows and resets
 * their fields to the MAX_VALUE marker that getAlgoPrice callers, validate and computeValue read
 * as empty. refreshAlgorithm keeps live feeds in step with the selection by swapping the
 * moving-average, market-data or position subscriptions, and it writes the current value into a
 * bracketed preview label. getAlgoPrice and setAlgoPrice copy the fields to and from one cached
 * AlgoPrice. detach releases the price feed and trade handler and passes the average listener to
 * MovingAverageRegistry.updateAll when the row goes away.
 */
package feature.algotrader;

import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.movingaverages.MovingAveragesAware;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import torlerel.TorleRelRegistry;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceType;

import jfix.OrderCodes;

import pelbetec.order.PriceTypeComboBox;

import syvivio.OrderTypes;

import feature.algotrader.validation.CollectingValidator;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

import ji18n.Language;

import veldaren.plaf.JtsComboBoxUI;
import veldaren.plaf.RowLayoutBuilder;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.RowFilter;
import trader.common.document.AmountDocument;
import trader.common.tag.LabelTag;

/**
 * The price entry fields for different price types.
 */
public class AlgoPricePanel2 extends JPanel implements RowFilter {
    /**
     * Every other field's visibility, validation and subscription depends on the selected type;
     * position-based types are offered only when AppContext reports positions enabled.
     */
    private final PriceTypeComboBox priceTypeBox;
    /**
     * Offset for the non-relative types; set to Integer.MAX_VALUE, the empty marker, whenever NONE
     * or a relative type is selected.
     */
    private final AmountDocument offsetField;
    /**
     * Period length for the three moving-average types, counted in timeUnitBox units; emptied with
     * Integer.MAX_VALUE for every other type.
     */
    private final AmountDocument priceTimeField;
    private final JComboBox timeUnitBox;

    /**
     * Hosts plusMinusTag, spacer and offsetField; hidden for NONE and the relative types.
     */
    private final JPanel offsetPanel;
    private final LabelTag plusMinusTag;
    private final Component spacer;

    /**
     * Period field and unit box, shown only for the moving-average types.
     */
    private final JPanel timeRow;
    /**
     * The "Base, sign, increment per shares, label" row, shown only for RELATIVE_TO_TRADED and
     * RELATIVE_TO_POSITION.
     */
    private final JPanel relativePanel;
    private final JLabel priceTypeLabel;
    /**
     * Shows "+" only for RELATIVE_TO_TRADED with a sell key, otherwise "-".
     */
    private final JLabel signLabel;
    private final AmountDocument relBaseField;
    private final AmountDocument relIncrementField;
    private final AmountDocument relSharesField;
    private final jtoolbar.ToolbarButton deleteLineButton;
    /**
     * Wraps valueLabel and is visible only while that label has text.
     */
    private final JPanel previewPanel;
    private final JLabel valueLabel;

    /**
     * Enclosing panel that supplies the client, market rules, order context, order type and
     * activation state.
     */
    final AlgoPricePanel owner;
    /**
     * Each listener is built around this row; averageListener takes averages for the current
     * MovingAverageKey, priceSubscriber takes market data, tradeHandler takes position updates.
     */
    private final MovingAveragesAware averageListener;
    private final PriceChangeListener priceSubscriber;
    private final AlgoUpdateListener tradeHandler;
    /**
     * Created lazily and then reused, so every getAlgoPrice call hands back and overwrites the
     * same instance.
     */
    private AlgoPrice cachedAlgoPrice;
    /**
     * Records which live feed is open: a market-data type, RELATIVE_TO_POSITION, or NONE for
     * neither; unsubscribePrice relies on it still holding the old type.
     */
    private PriceType subscribedPriceType;

    /**
     * Moving-average key from the previous refresh, or null; a mismatch with the newly built key
     * triggers unsubscribe and resubscribe.
     */
    private MovingAverageKey lastAlgorithm;

    public PriceTypeComboBox getPriceTypeBox() {
        return priceTypeBox;
    }

    public AmountDocument getRelBaseField() {
        return relBaseField;
    }

    public AmountDocument getRelIncrementField() {
        return relIncrementField;
    }

    public AmountDocument getRelSharesField() {
        return relSharesField;
    }

    public AmountDocument getOffsetField() {
        return offsetField;
    }

    public AmountDocument getPriceTimeField() {
        return priceTimeField;
    }

    public JComboBox getTimeUnitBox() {
        return timeUnitBox;
    }

    public jtoolbar.ToolbarButton getDeleteLineButton() {
        return deleteLineButton;
    }

    /**
     * Fields are built, named, laid out and given their initial visibility before any listener is
     * attached, so the resets done by updateVisibility here do not fire the row's own focus or
     * action handlers.
     */
    public AlgoPricePanel2(final AlgoPricePanel owner, AlgoFieldRegistry commonCondition) {
        this.owner = owner;
        this.priceTypeBox = new PriceTypeComboBox(AppContext.getInstance().isPositionEnabled()
                ? AlgoPricePanel.getPriceTypesAll() : AlgoPricePanel.getPriceTypesWithoutPosition());
        this.offsetField = AmountDocument.create(9, false);
        this.priceTimeField = AmountDocument.create(4);
        // SECONDS is also the unit restored whenever a non-average type is chosen.
        this.timeUnitBox = new JComboBox(new TimeUnit[] {
            TimeUnit.SECONDS,
            TimeUnit.MINUTES,
            TimeUnit.HOURS,
            TimeUnit.DAYS,
            TimeUnit.WEEKS,
            TimeUnit.MONTHS,
            TimeUnit.YEARS
        });
        this.timeRow = new JPanel();
        this.previewPanel = new JPanel();
        this.offsetPanel = new JPanel();
        this.plusMinusTag = new LabelTag("plus_minus_offset");
        this.spacer = BorderFactory2.createGap();

        // Starts with the owner's client state in lower case; showPriceName replaces it when the
        // client changes.
        this.priceTypeLabel = new JLabel(
                AlgoTab.getClientState(AlgoPricePanel.getOwnerOf(this.owner).getClient()).toLowerCase());
        this.signLabel = new JLabel("-");
        this.relativePanel = new JPanel();
        this.relBaseField = AmountDocument.create(6, false);
        this.relIncrementField = AmountDocument.create(6, false);
        this.relSharesField = AmountDocument.create(6);
        this.valueLabel = new JLabel();
        // The delete action receives both the owner and this row so it can remove this line from
        // the owner.
        this.deleteLineButton = new jtoolbar.ToolbarButton(new DeleteLineAction(owner, this), IconCatalog.DELETE_LINE,
                "Delete_Line");
        this.averageListener = new AverageChangeListener(this, null);
        this.priceSubscriber = new PriceChangeListener(this, null);
        this.tradeHandler = new AlgoUpdateListener(this, null);
        this.cachedAlgoPrice = null;
        this.lastAlgorithm = null;
        // Starting at NONE means the first refresh that selects BID, ASK, LAST, VWAP or
        // RELATIVE_TO_POSITION opens its feed.
        this.subscribedPriceType = PriceType.NONE;

        // The owner's next id keeps component names distinct across rows, for example index 2
        // yields "PriceType2" and "Offset2".
        assignNames(AlgoPricePanel.nextIdOf(owner));
        layoutComponents();
        updateVisibility();

        // A borderless combo UI is installed before the action listener is added.
        JtsComboBoxUI ui = new JtsComboBoxUI();
        ui.setBorderPainted(false);
        priceTypeBox.setUI(ui);
        priceTypeBox.addActionListener(new PriceTypeActionListener(this, owner));
        priceTimeField.addFocusListener(new PriceTypeFocusListener(this, owner));
        priceTimeField.addActionListener(new OffsetActionListener(this));
        timeUnitBox.addActionListener(new TimeUnitActionListener(this));
        relBaseField.addFocusListener(new BaseFocusListener(this, owner));
        relBaseField.addActionListener(new BaseActionListener(this));
        relIncrementField.addFocusListener(new IncrementFocusListener(this, owner));
        relIncrementField.addActionListener(new IncrementActionListener(this));
        relSharesField.addFocusListener(new SharesFocusListener(this, owner));
        relSharesField.addActionListener(new SharesActionListener(this));

        // Registers every input except the delete button with the shared condition registry.
        commonCondition.registerComponents(new JComponent[] {priceTypeBox, offsetField, priceTimeField, timeUnitBox,
                relBaseField, relIncrementField, relSharesField});
    }

    /**
     * Appends the row index to each component name; the delete button's inner button is named, not
     * the wrapper.
     */
    private void assignNames(int index) {
        priceTypeBox.setName("PriceType" + index);
        offsetField.setName("Offset" + index);
        priceTimeField.setName("PriceTime" + index);
        timeUnitBox.setName("PriceTimeUnit" + index);
        relBaseField.setName("RelBase" + index);
        relIncrementField.setName("RelIncrement" + index);
        relSharesField.setName("RelShares" + index);
        deleteLineButton.getButton().setName("DeleteLine" + index);
    }

    /**
     * The client feeds the label and the moving-average key, so both are recomputed after a client
     * change.
     */
    public void showPriceName(Instrument2 client) {
        priceTypeLabel.setText(AlgoTab.getClientState(client).toLowerCase());
        refreshAlgorithm();
    }

    public void onSignKey(final char key) {
        updateSign(priceTypeBox.getSelectedPriceType(), key);
    }

    /**
     * Example: RELATIVE_TO_TRADED with a sell key gives "+"; the same key with any other type, or
     * a non-sell key, gives "-".
     */
    private void updateSign(PriceType priceType, char key) {
        signLabel.setText(priceType == PriceType.RELATIVE_TO_TRADED
                ? (OrderCodes.isSell(key) ? "+" : "-") : "-");
    }

    public void refresh() {
        refreshAlgorithm();
    }

    /**
     * Rows are added left to right as type box, period, relative, preview and offset;
     * updateVisibility decides which of them appear.
     */
    private void layoutComponents() {
        BorderFactory2.applyFieldStyle(offsetField);
        BorderFactory2.applyFieldStyle(priceTimeField);
        final RowLayoutBuilder offsetLine = RowLayoutBuilder.forContainer(offsetPanel);
        offsetLine.add((Component) plusMinusTag);
        offsetLine.add(spacer);
        offsetLine.add((Component) offsetField);
        offsetLine.add(BorderFactory2.createFiller());

        final RowLayoutBuilder previewLine = RowLayoutBuilder.forContainer(previewPanel);
        previewLine.add((Component) valueLabel);
        previewLine.add(BorderFactory2.createGap());

        final RowLayoutBuilder timeLine = RowLayoutBuilder.forContainer(timeRow);
        timeLine.add((Component) priceTimeField);
        timeLine.add(BorderFactory2.createGap());
        timeLine.add((Component) timeUnitBox);
        timeLine.add(BorderFactory2.createGap());

        final RowLayoutBuilder relativeLine = RowLayoutBuilder.forContainer(relativePanel);
        relativeLine.add(Language.getText("AlgoTrader.Base"));
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add((Component) relBaseField);
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add((Component) signLabel);
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add((Component) relIncrementField);
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add(Language.getText("AlgoTrader.per"));
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add((Component) relSharesField);
        relativeLine.add(BorderFactory2.createGap());
        relativeLine.add((Component) priceTypeLabel);
        relativeLine.add(BorderFactory2.createGap());

        final RowLayoutBuilder priceLine = RowLayoutBuilder.forContainer(this);
        priceLine.add((Component) priceTypeBox);
        priceLine.add(BorderFactory2.createGap());
        priceLine.add((Component) timeLine.getPanel());
        priceLine.add((Component) relativeLine.getPanel());
        priceLine.add((Component) previewLine.getPanel());
        priceLine.add((Component) offsetLine.getPanel());
    }

    /**
     * Traced per type: NONE hides everything; ABSOLUTE shows the offset panel without tag or
     * spacer; the relative types show only the relative row; average types show offset with tag
     * and spacer plus the period row; other types show the offset with tag and spacer.
     */
    private void updateVisibility() {
        final PriceType priceType = priceTypeBox.getSelectedPriceType();
        final boolean isNone = priceType == PriceType.NONE;
        final boolean isRelative = priceType == PriceType.RELATIVE_TO_TRADED
                || priceType == PriceType.RELATIVE_TO_POSITION;
        final boolean isAbsolute = priceType == PriceType.ABSOLUTE;
        final boolean isAverage = priceType == PriceType.MOVING_AVG
                || priceType == PriceType.EXP_MOVING_AVG
                || priceType == PriceType.MOVING_VWAP;

        offsetPanel.setVisible(isNone || isRelative ? false : true);
        plusMinusTag.setVisible(isNone || isRelative || isAbsolute ? false : true);
        spacer.setVisible(isNone || isRelative || isAbsolute ? false : true);
        timeRow.setVisible(isAverage);
        updatePreviewVisibility();

        // Clearing to Integer.MAX_VALUE makes the offset count as empty in validate and
        // getAlgoPrice.
        if (isNone) {
            offsetField.setIntValue(Integer.MAX_VALUE);
        }

        if (!isRelative) {
            relativePanel.setVisible(false);
        } else {
            relativePanel.setVisible(true);
            // Relative types carry no offset, so any typed value is discarded here too.
            offsetField.setIntValue(Integer.MAX_VALUE);
        }

        // Leaving an average type empties the period so buildAlgorithm returns null and no moving
        // average is requested.
        if (!isAverage) {
            priceTimeField.setIntValue(Integer.MAX_VALUE);
            timeUnitBox.setSelectedItem(TimeUnit.SECONDS);
        }

        // Non-relative types get empty markers, which validate and computeValue treat as missing.
        if (!isRelative) {
            relBaseField.setDoubleValue(Double.MAX_VALUE);
            relIncrementField.setDoubleValue(Double.MAX_VALUE);
            relSharesField.setIntValue(Integer.MAX_VALUE);
        } else {
            // On each call with a relative type, the fields are re-seeded from the client's last
            // price, an increment of 0.01 and the context's default shares, replacing whatever was
            // typed.
            relBaseField.setDoubleValue(AlgoPricePanel.getOwnerOf(owner).getClient().getMarketData().getLastPrice(),
                    AlgoPricePanel.getMarketRulesOf(owner));
            relIncrementField.setDoubleValue(0.01, AlgoPricePanel.getMarketRulesOf(owner));
            relSharesField.setIntValue(AlgoPricePanel.getContextOf(owner).getDefaultShares());
        }
    }

    /**
     * Unit is stored as milliseconds via durationInMillis while the period stays a count, e.g. 3
     * with MINUTES stores time 3 plus the MINUTES duration.
     */
    public AlgoPrice getAlgoPrice() {
        if (cachedAlgoPrice == null) {
            cachedAlgoPrice = new AlgoPrice();
        }

        cachedAlgoPrice.setPriceType(priceTypeBox.getSelectedPriceType());
        cachedAlgoPrice.setOffset(offsetField.getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner)));
        cachedAlgoPrice.setTime(priceTimeField.getIntValue());
        cachedAlgoPrice.setDuration(((TimeUnit) timeUnitBox.getSelectedItem()).durationInMillis());
        cachedAlgoPrice.setRelBase(relBaseField.getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner)));
        cachedAlgoPrice.setRelIncrement(relIncrementField.getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner)));
        cachedAlgoPrice.setRelShares(relSharesField.getIntValue());

        return cachedAlgoPrice;
    }

    /**
     * The caller's instance becomes the cache, so later getAlgoPrice calls write into it; the unit
     * is recovered from the stored duration, and refreshAlgorithm then aligns subscriptions with
     * the restored values.
     */
    public void setAlgoPrice(AlgoPrice algoPrice) {
        cachedAlgoPrice = algoPrice;
        priceTypeBox.setSelectedPriceType(algoPrice.getPriceType());
        offsetField.setDoubleValue(algoPrice.getOffset(), AlgoPricePanel.getMarketRulesOf(owner));
        priceTimeField.setIntValue(algoPrice.getTime());
        timeUnitBox.setSelectedItem(TimeUnit.getFromDuration(algoPrice.getDuration()));
        relBaseField.setDoubleValue(algoPrice.getRelBase(), AlgoPricePanel.getMarketRulesOf(owner));
        relIncrementField.setDoubleValue(algoPrice.getRelIncrement(), AlgoPricePanel.getMarketRulesOf(owner));
        relSharesField.setIntValue(algoPrice.getRelShares());
        refreshAlgorithm();
    }

    /**
     * Only detach also unsubscribes the trade handler; reset leaves it alone.
     */
    public void detach() {
        MovingAverageRegistry.updateAll(averageListener);
        unsubscribePrice();
        tradeHandler.unsubscribe();
    }

    /**
     * Builds the key first, then closes feeds the old type needed, opens feeds the new type needs
     * and updates the preview, finally recording the key for the next comparison.
     */
    public void refreshAlgorithm() {
        final PriceType priceType = priceTypeBox.getSelectedPriceType();
        final MovingAverageKey algorithm = buildAlgorithm();
        // While the owner is activated nothing changes, and lastAlgorithm keeps its earlier value
        // for the next comparison.
        if (AlgoPricePanel.isActivatedOf(owner)) {
            return;
        }
        // A different key means the old average no longer applies, so the listener is released and
        // its value blanked with the MAX_VALUE marker.
        if (lastAlgorithm != null && !lastAlgorithm.equals(algorithm)) {
            MovingAverageRegistry.updateAll(averageListener);
            averageListener.onAverage(Double.MAX_VALUE);
        }

        // Leaving a market-data type: unsubscribePrice runs before subscribedPriceType is reset
        // because it checks for VWAP to drop the generic tick subscription.
        if (priceType != subscribedPriceType) {
            if (subscribedPriceType == PriceType.BID
                    || subscribedPriceType == PriceType.ASK
                    || subscribedPriceType == PriceType.LAST
                    || subscribedPriceType == PriceType.VWAP) {
                unsubscribePrice();
                subscribedPriceType = PriceType.NONE;
                showValue(Double.MAX_VALUE);
            }
        }
        // This check sees the value possibly reset just above; only a previous
        // RELATIVE_TO_POSITION subscription reaches the trade-handler unsubscribe.
        if (priceType != subscribedPriceType) {
            if (subscribedPriceType == PriceType.RELATIVE_TO_POSITION) {
                subscribedPriceType = PriceType.NONE;
                tradeHandler.unsubscribe();
            }
        }

        // Subscribing only on a changed key keeps repeated refreshes with unchanged settings from
        // subscribing twice.
        if (algorithm != null && !algorithm.equals(lastAlgorithm)) {
            MovingAverageRegistry.subscribe(averageListener, algorithm);
        }

        // subscribedPriceType is set before subscribePrice, so a later switch away finds the right
        // type to unsubscribe.
        if (priceType == PriceType.BID
                || priceType == PriceType.ASK
                || priceType == PriceType.LAST
                || priceType == PriceType.VWAP) {
            if (priceType != subscribedPriceType) {
                subscribedPriceType = priceType;
                subscribePrice();
            }
        }

        // The handler connects once per switch to this type, but the current position is pushed on
        // every refresh while the client is valid.
        if (priceType == PriceType.RELATIVE_TO_POSITION) {
            if (priceType != subscribedPriceType) {
                subscribedPriceType = priceType;
                tradeHandler.onConnected();
            }
            if (!Instrument2.isInvalid(AlgoPricePanel.getOwnerOf(this.owner).getClient())) {
                Instrument2 client = AlgoPricePanel.getOwnerOf(this.owner).getClient();
                tradeHandler.onExpand(client.getPortfolio().getPosition(client.getConid()));
            }
        }

        if (priceType == PriceType.MY_LAST_TRADE) {
            showValue(AlgoPricePanel.getOwnerOf(this.owner).getContent2().getMyLastTradePrice());
        }

        // NONE returns early yet still records the key; ABSOLUTE and NONE show no preview.
        if (priceType == PriceType.RELATIVE_TO_TRADED) {
            showValue(computeValue());
        } else if (priceType == PriceType.NONE) {
            showValue(Double.MAX_VALUE);
            lastAlgorithm = algorithm;
            return;
        } else if (priceType == PriceType.ABSOLUTE) {
            showValue(Double.MAX_VALUE);
        }

        lastAlgorithm = algorithm;
    }

    /**
     * Double.MAX_VALUE yields empty text, which hides the preview; any other value shows as "[ "
     * plus the formatted price plus " ]".
     */
    private void showValue(double value) {
        valueLabel.setText(value == Double.MAX_VALUE
                ? "" : "[ " + AlgoPricePanel.getPriceFormat().format(value) + " ]");
        valueLabel.setToolTipText("");
        updatePreviewVisibility();
    }

    /**
     * Visibility follows the label text, so any caller that changes the text must call this
     * afterwards.
     */
    private void updatePreviewVisibility() {
        if (valueLabel.getText().length() < 1) {
            previewPanel.setVisible(false);
        } else {
            previewPanel.setVisible(true);
        }
    }

    /**
     * Clears the preview and releases the average and market-data listeners; trade handler and
     * subscribedPriceType are not touched.
     */
    public void reset() {
        MovingAverageRegistry.updateAll(averageListener);
        unsubscribePrice();

        showValue(Double.MAX_VALUE);
    }

    /**
     * VWAP additionally needs the generic tick type; after flushing requests, the current
     * market-data snapshot is applied at once so the preview does not wait for the next tick.
     */
    private void subscribePrice() {
        PriceType priceType = priceTypeBox.getSelectedPriceType();
        AlgoPricePanel.getOwnerOf(owner).getClient().addListener(priceSubscriber, 9);
        if (priceType == PriceType.VWAP) {
            AlgoPricePanel.getOwnerOf(owner).getClient().getGenericTicks()
                    .subscribe(TorleRelRegistry.TYPE_L, priceSubscriber);
        }
        AppContext.getInstance().flushRequests();
        priceSubscriber.applyMarketData(AlgoPricePanel.getOwnerOf(owner).getClient().getMarketData());
    }

    private void unsubscribePrice() {
        AlgoPricePanel.getOwnerOf(owner).getClient().removeListener(priceSubscriber);
        // Keys off the subscribed price type, so it removes the generic tick subscription whenever
        // VWAP was the type subscribed.
        if (subscribedPriceType == PriceType.VWAP) {
            AlgoPricePanel.getOwnerOf(owner).getClient().getGenericTicks()
                    .unsubscribe(TorleRelRegistry.TYPE_L, priceSubscriber);
        }
        AppContext.getInstance().flushRequests();
    }

    /**
     * Example: base 10.00, increment 0.05, shares 100, filled 250 with side not '1' gives portions
     * 2 and 10.00 + 0.05 * 2 = 10.10; side '1' gives 9.90.
     */
    private double computeValue() {
        try {
            double direction = AlgoPricePanel.getContextOf(owner).getSide() == '1' ? -1.0D : 1.0D;
            double base = relBaseField.getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner));
            double increment = relIncrementField.getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner));
            int shares = relSharesField.getIntValue();
            int expectedPosition = AlgoPricePanel.getOwnerOf(owner).getContent2().getFilledSize();
            // Any empty field, or zero shares, which would divide by zero below, yields the blank
            // marker.
            if (base == Double.MAX_VALUE
                    || increment == Double.MAX_VALUE
                    || shares == Integer.MAX_VALUE
                    || shares == 0) {
                return Double.MAX_VALUE;
            }
            if (expectedPosition == Integer.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            // Integer division drops partial portions: 250 / 100 is 2, and -250 / 100 is -2.
            int portions = expectedPosition / shares;
            return base + direction * increment * portions;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Returns null, meaning no average, when the client is invalid, no unit or period is set, the
     * price type maps to no algorithm, or the row fails validation for the owner's order type.
     */
    private MovingAverageKey buildAlgorithm() {
        Instrument2 client = AlgoPricePanel.getOwnerOf(owner).getClient();
        int time = priceTimeField.getIntValue();
        TimeUnit timeUnit = (TimeUnit) timeUnitBox.getSelectedItem();
        Algorithm algorithm = Algorithm.getByPricetype(priceTypeBox.getSelectedPriceType());
        if (Instrument2.isInvalid(client) || timeUnit == null || time == Integer.MAX_VALUE || algorithm == null) {
            return null;
        }

        // Messages are collected only to test validity and are then dropped.
        CollectingValidator validation = new CollectingValidator();
        validate(validation, this.owner.getOrderType());
        if (!validation.isValid()) {
            return null;
        }

        return new MovingAverageKey(client, algorithm, time, timeUnit,
                AlgoPricePanel.getContextOf(owner).getSettings().isOutsideRth());
    }

    /**
     * Reports every problem through the validator without throwing; offset, base and increment are
     * parsed through ValidationUtils, while shares and period are read directly.
     */
    public void validate(Validator validator, OrderTypes orderType) {
        PriceType priceType = getPriceTypeBox().getSelectedPriceType();
        double offset = ValidationUtils.parseNumber(validator, getOffsetField());
        double base = ValidationUtils.parseNumber(validator, getRelBaseField());
        double increment = ValidationUtils.parseNumber(validator, getRelIncrementField());
        int shares = getRelSharesField().getIntValue();
        int time = getPriceTimeField().getIntValue();
        TimeUnit unit = (TimeUnit) getTimeUnitBox().getSelectedItem();

        // A limit order needs some price type; the message goes both to the general list and onto
        // the type box.
        if (orderType == OrderTypes.LIMIT && priceType == PriceType.NONE) {
            validator.addMessage(Language.getText("Warn_limit_not_null"));
            validator.addComponentMessage(getPriceTypeBox(), Language.getText("Warn_limit_not_null"));
        }

        // Limit and stop orders with an absolute price need an offset.
        if (orderType == OrderTypes.LIMIT || orderType == OrderTypes.STOP) {
            if (priceType == PriceType.ABSOLUTE) {
                if (offset == Double.MAX_VALUE) {
                    validator.markRequired(getOffsetField());
                }
            }
        }

        // Side '1' combined with BID triggers the buy-bid warning.
        if (orderType.usesPrice()) {
            if (AlgoPricePanel.getContextOf(owner).getSide() == '1'// is buy
                    && priceType == PriceType.BID) {
                validator.addMessage(Language.getText("Warn_buy_bid"));
                validator.addComponentMessage(getPriceTypeBox(), Language.getText("Warn_buy_bid"));
            }
        }

        // OrderCodes.isSell on the side combined with ASK triggers the sell-ask warning.
        if (orderType.usesPrice()) {
            if (OrderCodes.isSell(AlgoPricePanel.getContextOf(owner).getSide()) // is sell
                    && priceType == PriceType.ASK) {
                validator.addMessage(Language.getText("Warn_sell_ask"));
                validator.addComponentMessage(getPriceTypeBox(), Language.getText("Warn_sell_ask"));
            }
        }

        // The checks are exclusive: an empty period is only marked required; e.g. 3 SECONDS warns
        // for under five seconds, while 3 MINUTES passes unless it exceeds MINUTES' maxQuantity,
        // which flags both the period field and the unit box.
        if (orderType.usesPrice()) {
            if (priceType == PriceType.MOVING_AVG
                    || priceType == PriceType.EXP_MOVING_AVG
                    || priceType == PriceType.MOVING_VWAP) {
                if (time == Integer.MAX_VALUE) {
                    validator.markRequired(getPriceTimeField());
                } else if (time < 5 && unit == TimeUnit.SECONDS) {
                    validator.addMessage(Language.getText("Warn_less_five_seconds"));
                    validator.addComponentMessage(getPriceTimeField(), Language.getText("Warn_less_five_seconds"));
                } else if (time > unit.maxQuantity()) {
                    String message = Language.getText("Requested_time_exceeds_max",
                            new String[] {"" + unit.maxQuantity(), unit.text()});
                    validator.addMessage(message);
                    validator.addComponentMessage(getPriceTimeField(), message);
                    validator.addComponentMessage(getTimeUnitBox(), message);
                }
            }
        }

        // Zero shares gets its own message rather than a required mark, since computeValue divides
        // by shares.
        if (orderType.usesPrice()) {
            if (priceType == PriceType.RELATIVE_TO_TRADED
                    || priceType == PriceType.RELATIVE_TO_POSITION) {
                if (base == Double.MAX_VALUE) {
                    validator.markRequired(getRelBaseField());
                }
                if (increment == Double.MAX_VALUE) {
                    validator.markRequired(getRelIncrementField());
                }
                if (shares == 0) {
                    validator.addMessage(Language.getText("Warn_cannot_be_zero"));
                    validator.addComponentMessage(getRelSharesField(), Language.getText("Warn_cannot_be_zero"));
                } else if (shares == Integer.MAX_VALUE) {
                    validator.markRequired(getRelSharesField());
                }
            }
        }
    }

    // Access to the panel's internals for its listener classes.

    static void updateVisibility(AlgoPricePanel2 panel) {
        panel.updateVisibility();
    }

    static PriceTypeComboBox priceTypeBoxOf(AlgoPricePanel2 panel) {
        return panel.priceTypeBox;
    }

    static void updateSign(AlgoPricePanel2 panel, PriceType priceType, char key) {
        panel.updateSign(priceType, key);
    }

    static AmountDocument priceTimeFieldOf(AlgoPricePanel2 panel) {
        return panel.priceTimeField;
    }

    static AmountDocument relBaseFieldOf(AlgoPricePanel2 panel) {
        return panel.relBaseField;
    }

    static AmountDocument relIncrementFieldOf(AlgoPricePanel2 panel) {
        return panel.relIncrementField;
    }

    static AmountDocument relSharesFieldOf(AlgoPricePanel2 panel) {
        return panel.relSharesField;
    }

    /**
     * Listener classes go through this so the preview panel's visibility follows the new text.
     */
    static void showValue(AlgoPricePanel2 panel, double value) {
        panel.showValue(value);
    }

    static JLabel valueLabelOf(AlgoPricePanel2 panel) {
        return panel.valueLabel;
    }

    static JPanel previewPanelOf(AlgoPricePanel2 panel) {
        return panel.previewPanel;
    }
}
