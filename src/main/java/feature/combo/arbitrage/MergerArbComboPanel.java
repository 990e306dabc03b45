/*
 * Merger arbitrage combo panel. It builds a ChartRenderer as its combo document and lays out the
 * toolbar's primary button alongside the algo and scale trader buttons. The trader buttons run the
 * ALGO_ORDER and SCALE combo actions through that renderer. Two paths keep the buttons in step:
 * onDocumentChanged follows writability, and the ComboStateListener created here, which is passed
 * into each document, follows state changes.
 */
package feature.combo.arbitrage;

import feature.combo.ComboBasePanel;
import feature.combo.ComboDocument;
import feature.combo.ComboStatus;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.document.Document;
import trader.common.document.DocumentState;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class MergerArbComboPanel extends ComboBasePanel {
    private static final MenuTag TAG = new MenuTag("Merger_Arbitrage_Combo");
    public static final String TITLE = "Merger Arbitrage";
    private final TradeAction algoButton = new AlgoTraderButtonAction(this, Tags.ALGO_TRADER);
    private final JButton orderButton;
    private final TradeAction scaleButton = new ScaleTraderButtonAction(this, Tags.SCALE_TRADER);
    private final ComboStateObserver stateListener;

    /**
     * The cast assumes the document is the ChartRenderer made by createDocument; any other
     * document type fails here.
     */
    protected ChartRenderer getStrategy() {
        return (ChartRenderer) super.getDocument();
    }

    @Override // feature.combo.ComboBasePanel
    protected MenuTag getTag() {
        return TAG;
    }

    protected ComboStateObserver getStateListener() {
        return this.stateListener;
    }

    protected JButton getOrderButton() {
        return this.orderButton;
    }

    /**
     * The toolbar's primary button serves as the order button, and the static accessors below
     * expose it and the trader buttons to ComboStateListener.
     */
    public MergerArbComboPanel(AppContext client, JFrame mainWindow) {
        super(client, TITLE, mainWindow);
        this.orderButton = getToolbar().getPrimaryButton();
        this.stateListener = new ComboStateListener(this);
        buildLayout();
        AdjustmentSettings.initialize(this);
    }

    @Override // feature.combo.ComboBasePanel
    protected ComboDocument createDocument(Document metaDocument, ComboStatus callback) {
        // Each document gets this panel's state listener, so its state changes reach the button
        // logic in ComboStateListener.
        return new ChartRenderer(metaDocument, callback, false, this.stateListener);
    }

    @Override // feature.combo.ComboBasePanel
    protected void layoutPanel(JPanel jPanel) {
        jPanel.add(this.orderButton);
        jPanel.add(BorderFactory2.createSpacer());
        jPanel.add(this.algoButton.getComponent());
        jPanel.add(BorderFactory2.createSpacer());
        jPanel.add(this.scaleButton.getComponent());
        jPanel.add(BorderFactory2.createSpacer());
        jPanel.add(getFooterPanel().getComponent());
    }

    /**
     * With flag 0, the order button follows writability. The trader buttons are on only for a
     * writable document whose strategy is not active, so a writable, active document disables
     * both.
     */
    @Override // feature.combo.ComboBasePanel
    protected void onDocumentChanged(DocumentState metaState) {
        int i = ComboAction.flag;
        boolean writable = metaState.isWritable();
        this.orderButton.setEnabled(writable);
        boolean enabled = writable;
        if (i == 0) {
            if (!enabled) {
                this.algoButton.setEnabled(false);
                this.scaleButton.setEnabled(false);
                return;
            }
            enabled = getStrategy().isActive();
        }
        if (i == 0) {
            enabled = !enabled;
        }
        this.algoButton.setEnabled(enabled);
        this.scaleButton.setEnabled(enabled);
    }

    /**
     * ALGO_ORDER runs with no instrument, while SCALE passes the selected one.
     */
    protected void onAlgoTrader() {
        getStrategy().runAction(null, ComboAction.ALGO_ORDER);
    }

    protected void onScaleTrader() {
        getStrategy().runAction(getSelectedInstrument(), ComboAction.SCALE);
    }

    @Override // feature.combo.ComboBasePanel
    protected ComboDocument getDocument() {
        return getStrategy();
    }

    /**
     * Package-level accessors give ComboStateListener the private buttons.
     */
    static JButton buttonOf(MergerArbComboPanel panel) {
        return panel.orderButton;
    }

    static TradeAction algoButtonOf(MergerArbComboPanel panel) {
        return panel.algoButton;
    }

    static TradeAction scaleButtonOf(MergerArbComboPanel panel) {
        return panel.scaleButton;
    }
}
