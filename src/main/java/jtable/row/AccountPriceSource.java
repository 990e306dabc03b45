package jtable.row;

import jalrotor.AccountInfo;
import jalrotor.AccountListener;
import jalrotor.AccountOrGroup;
import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;

import jclient.AppContext;
import jclient.Instrument2;

import talrenex.AccountTradingSummary;

/**
 * Listens to account changes and keeps the trading summary of the owner's account,
 * which is used to compute instrument values.
 */
public class AccountPriceSource implements AccountListener {
    public AppContext getClient() {
        return AppContext.getInstance();
    }

    private final ChartState owner;
    private AccountTradingSummary valuation;

    /**
     * Create a new account price source for the given row model.
     *
     * The listener is registered with the client if the client is connected.
     */
    public AccountPriceSource(ChartState owner) {
        this.owner = owner;
        refreshSource();
        // The listener registers only if the client is connected now. register is called only from
        // here, so a source created while offline gets no account events.
        if (getClient().isConnected()) {
            register();
        }
    }

    public void refreshSource() {
        // With no selection, or a selection that follows the current account, the client's default
        // account is used. Otherwise the selection's display name is the summary key.
        if (owner.getAccountSelection() == null || owner.getAccountSelection().isFollowingCurrent()) {
            loadSource(getClient().getDefaultAccountCode());
        } else {
            loadSource(owner.getAccountSelection().getDisplayName());
        }
    }

    private void loadSource(String accountUi) {
        valuation = getClient().getTradingSummaries().getSummary(accountUi);
    }

    private void register() {
        getClient().getAccountEvents().addListener(this);
    }

    private void unregister() {
        getClient().getAccountEvents().removeListener(this);
    }

    /**
     * Remove the listener from the client if the client is connected.
     */
    public void release() {
        // The listener is removed only if the client is connected at release time.
        if (!getClient().isConnected()) {
            return;
        }
        unregister();
    }

    public void onAccountChanged(AccountInfo a) {
        // this event is only meaningful if we are following account code changes
        if (owner.getAccountSelection() == null || owner.getAccountSelection().isFollowingCurrent()) {
            String ui;
            // A null account passes a null code on to getSummary.
            if (a == null) {
                ui = null;
            } else {
                ui = a.getAccountCode();
            }
            loadSource(ui);
        }
    }

    public void onAccountUpdated(AccountOrGroup account, boolean rowDisplayed) {
    }

    public void onPositionUpdated(CurrencyPosition position, AccountType2 account) {
    }

    public void onAccountsUpdated(AccountOrGroup[] accounts) {
    }

    /**
     * Determine if the given instrument is available in this valuation model
     *
     * @param instrument instrument to check
     * @return is it valid
     */
    public final boolean isValid(Instrument2 instrument) {
        // Returns false when no summary is loaded; the getters below then return Double.MAX_VALUE.
        return valuation != null && valuation.contains(instrument);
    }

    /**
     * Get the price of the given instrument.
     *
     * @param instrument instrument
     * @return maximum double value in case no trading summary is loaded
     */
    public double getPrice(Instrument2 instrument) {
        // Double.MAX_VALUE marks that no summary is loaded, so callers must test for it before
        // using the result as a price.
        return valuation != null ? valuation.getPrice(instrument) : Double.MAX_VALUE;
    }


    /**
     * Get a value for the key of the given instrument.
     *
     * @param instrument instrument
     * @return maximum double value in case no trading summary is loaded
     */
    public double getValueByKey(Instrument2 instrument) {
        // The instrument is dereferenced only when a summary is loaded.
        return valuation != null ? valuation.getValueByKey(instrument.getKey()) : Double.MAX_VALUE;
    }


    /**
     * Get a value by index.
     *
     * @param index index
     * @return maximum double value in case no trading summary is loaded
     */
    public double getValueByIndex(int index) {
        return valuation != null ? valuation.getValueByIndex(index) : Double.MAX_VALUE;
    }


    /**
     * Get the amount for the given instrument.
     *
     * @param instrument instrument
     * @return maximum double value in case no trading summary is loaded
     */
    public double getAmount(Instrument2 instrument) {
        return valuation != null ? valuation.getAmount(instrument.getContract()) : Double.MAX_VALUE;
    }


    /**
     * The compute methods below return the same MAX_VALUE marker when no summary is loaded.
     */
    public double computeValue(Instrument2 order, double price, boolean positive) {
        return valuation != null ? valuation.computeValue(order.getContract(), price, positive) : Double.MAX_VALUE;
    }

    public double computeValueRounded(Instrument2 order, double step) {
        return valuation != null ? valuation.computeValueRounded(order.getContract(), step) : Double.MAX_VALUE;
    }

    public double computeValueAt(int index, double step) {
        return valuation != null ? valuation.computeValueAt(index, step) : Double.MAX_VALUE;
    }

    public double computeValueRoundedByConid(int conid, double step) {
        return valuation != null ? valuation.computeValueRoundedByConid(conid, step) : Double.MAX_VALUE;
    }
}
