package belvalio.chart;

import java.util.Iterator;

import mivalia.DontObfuscate;

/**
 * The contracts a composite graph is made of, with how it is drawn: inverted (its first contract
 * subtracted), from its first contract only, with a line of each contract, fitted to one scale,
 * and as the difference of its contracts; and the amount it is traded in, with what the amount
 * counts.
 */
public class CompositeChartContractData implements DontObfuscate {
    private String m_name;
    private ListOfChartContractData m_contracts = new ListOfChartContractData();
    private double m_amount;
    private int m_amountType;
    private boolean m_inverted;
    private boolean m_firstOnly;
    private boolean m_showLegs;
    private boolean m_autofit;
    private boolean m_showDifference;

    public ListOfChartContractData getContracts() {
        if (m_contracts == null) {
            m_contracts = new ListOfChartContractData();
        }
        return m_contracts;
    }

    /** Same as getContracts: the contracts are the legs of the composite. */
    public ListOfChartContractData getLegs() {
        return getContracts();
    }

    /** @return true when a contract has been picked for the composite */
    public boolean hasContracts() {
        for (Iterator it = getContracts().iterator(); it.hasNext();) {
            if (!((ChartContractData) it.next()).isNew()) {
                return true;
            }
        }
        return false;
    }

    /** Same as hasContracts. */
    public boolean hasLegs() {
        return hasContracts();
    }

    /** @return true for a graph made of contracts rather than of one contract */
    public boolean isComposite() {
        return hasContracts();
    }

    /** @return true when every picked contract is resolved */
    public boolean isResolved() {
        return getContracts().isComplete();
    }

    public boolean contains(int conid) {
        return getContracts().contains(conid);
    }

    /** @return the name given to the composite, else its title */
    public String getName() {
        return m_name != null ? m_name : getTitle(false, false);
    }

    /**
     * @return the contracts' symbols joined by their signs, each with its ratio when withRatios
     *         and that is not 1, and with its exchange when withExchanges; as "IBM - 2 MSFT"
     */
    public String getTitle(boolean withRatios, boolean withExchanges) {
        StringBuffer title = new StringBuffer();
        for (Iterator it = getContracts().iterator(); it.hasNext();) {
            ChartContractData data = (ChartContractData) it.next();
            if (data.isNew()) {
                continue;
            }
            int ratio = data.getRatio();
            if (title.length() > 0) {
                title.append(ratio < 0 ? " - " : " + ");
            } else if (ratio < 0) {
                title.append("-");
            }
            if (withRatios && Math.abs(ratio) != 1) {
                title.append(Math.abs(ratio)).append(' ');
            }
            title.append(data.getSymbol());
            if (withExchanges && data.getExchange() != null) {
                title.append('@').append(data.getExchange());
            }
        }
        return title.toString();
    }

    public double getAmount() {
        return m_amount;
    }

    public void setAmount(double amount) {
        m_amount = amount;
    }

    /** @return what the amount counts, as the composite panel's amount type choice gives it */
    public int getAmountType() {
        return m_amountType;
    }

    public void setAmountType(int amountType) {
        m_amountType = amountType;
    }

    public boolean isInverted() {
        return m_inverted;
    }

    public boolean isFirstOnly() {
        return m_firstOnly;
    }

    public boolean isShowLegs() {
        return m_showLegs;
    }

    public boolean isAutofit() {
        return m_autofit;
    }

    public void setAutofit(boolean autofit) {
        m_autofit = autofit;
    }

    public boolean isShowDifference() {
        return m_showDifference;
    }

    public void setShowDifference(boolean showDifference) {
        m_showDifference = showDifference;
    }

    /** @return a copy with copies of the contracts */
    public CompositeChartContractData copy() {
        CompositeChartContractData copy = new CompositeChartContractData();
        copy.takeFlags(this);
        copy.m_contracts = getContracts().copy();
        return copy;
    }

    /**
     * Takes back the state of saved: its flags, and the contracts it put aside by backup (else
     * those it holds).
     */
    public void restoreFrom(CompositeChartContractData saved) {
        takeFlags(saved);
        getContracts().restore(saved.getContracts());
    }

    private void takeFlags(CompositeChartContractData other) {
        m_name = other.m_name;
        m_amount = other.m_amount;
        m_amountType = other.m_amountType;
        m_inverted = other.m_inverted;
        m_firstOnly = other.m_firstOnly;
        m_showLegs = other.m_showLegs;
        m_autofit = other.m_autofit;
        m_showDifference = other.m_showDifference;
    }

    @Override
    public String toString() {
        return "CompositeChartContractData: " + getTitle(true, true);
    }
}
