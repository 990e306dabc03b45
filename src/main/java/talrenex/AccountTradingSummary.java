package talrenex;

import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.ContractKey;
import jclient.Instrument2;
import jclient.PriceMath;
import jutils.DiagnosticWriter;

/**
 * The trading summary of one account: its contract positions (kept by the session's
 * RefreshOwner), read as amounts and P&L values for the rows that show the account's
 * instruments. Double.MAX_VALUE marks a value that is not known, as in ContractPosition.
 */
public class AccountTradingSummary {

    /** The summary of no account: it holds no position. */
    public static final AccountTradingSummary EMPTY = new AccountTradingSummary(null, false);

    private final String account;
    private final boolean active;

    public AccountTradingSummary(String account, boolean active) {
        this.account = account;
        this.active = active;
    }

    /**
     * The summary of no single account, whose column figures a subclass builds.
     */
    protected AccountTradingSummary() {
        this(null, true);
    }

    public String getAccount() {
        return this.account;
    }

    /**
     * The figures of the contract for a column: here the account's own position in it (null when
     * it holds none).
     */
    ExecColumnType createColumnType(int conid) {
        return findPosition(conid);
    }

    /**
     * An inactive summary is dropped by AccountSummaryRegistry.removeInactive.
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * The account's positions ordered by conid; the index methods count in this order.
     */
    private List getPositions() {
        return this.account == null ? java.util.Collections.EMPTY_LIST
                : AppContext.current().getRefreshOwner().getPositions(this.account);
    }

    private ContractPosition findPosition(int conid) {
        return this.account == null ? null : AppContext.current().getRefreshOwner().findPosition(this.account, conid);
    }

    private ContractPosition positionAt(int index) {
        List positions = getPositions();
        return index < 0 || index >= positions.size() ? null : (ContractPosition) positions.get(index);
    }

    public boolean contains(Instrument2 instrument) {
        return instrument != null && findPosition(instrument.getConid()) != null;
    }

    /**
     * The instrument's last price.
     */
    public double getPrice(Instrument2 instrument) {
        return instrument == null || instrument.getContract() == null ? Double.MAX_VALUE
                : instrument.getContract().getLastPrice();
    }

    /**
     * The realized P&L of the position in the key's contract.
     */
    public double getValueByKey(ContractKey key) {
        ContractPosition position = key == null ? null : findPosition(key.getConid());
        return position == null ? Double.MAX_VALUE : position.getRealizedPnl();
    }

    public double getValueByIndex(int index) {
        ContractPosition position = positionAt(index);
        return position == null ? Double.MAX_VALUE : position.getRealizedPnl();
    }

    /**
     * The total position held in the contract.
     */
    public double getAmount(PriceMath contract) {
        ContractPosition position = contract == null || contract.getInstrument() == null ? null
                : findPosition(contract.getInstrument().getConid());
        return position == null ? Double.MAX_VALUE : position.getTotalPosition();
    }

    /**
     * The break-even of the position in the contract at the price, upward when positive.
     */
    public double computeValue(PriceMath contract, double price, boolean positive) {
        ContractPosition position = contract == null || contract.getInstrument() == null ? null
                : findPosition(contract.getInstrument().getConid());
        return position == null ? Double.MAX_VALUE : position.getBreakEven(price, positive);
    }

    /**
     * The P&L of the position in the contract at the price, rounded to cents.
     */
    public double computeValueRounded(PriceMath contract, double price) {
        return contract == null || contract.getInstrument() == null ? Double.MAX_VALUE
                : computeValueRoundedByConid(contract.getInstrument().getConid(), price);
    }

    public double computeValueAt(int index, double price) {
        return pnlOf(positionAt(index), price);
    }

    public double computeValueRoundedByConid(int conid, double price) {
        return pnlOf(findPosition(conid), price);
    }

    private static double pnlOf(ContractPosition position, double price) {
        if (position == null || !PriceMath.isPriceSet(price)) {
            return Double.MAX_VALUE;
        }
        double pnl = position.getPnlAt(price);
        return pnl == Double.MAX_VALUE ? pnl : Math.round(pnl * 100.0) / 100.0;
    }

    public void write(DiagnosticWriter writer) {
        writer.write("AccountTradingSummary account=" + this.account + " active=" + this.active);
        for (Iterator i = getPositions().iterator(); i.hasNext();) {
            ((ContractPosition) i.next()).describe(writer);
        }
    }
}
