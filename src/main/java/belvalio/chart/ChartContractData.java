package belvalio.chart;

import jclient.ContractDetails;
import jclient.Instrument2;

import jfix.InstrumentType;

import mivalia.DontObfuscate;

/**
 * One contract of a composite chart: the contract (id, exchange, symbol, type, currency and
 * description) and the signed ratio it is taken with, a negative ratio for a contract that is
 * subtracted. A contract with no id yet is new: the blank row in which the user picks one.
 */
public class ChartContractData implements DontObfuscate, Cloneable {
    private int m_conid;
    private String m_exchange;
    private String m_symbol;
    private InstrumentType m_secType;
    private String m_currency;
    private String m_description;
    private int m_ratio = 1;

    private transient Instrument2 m_instrument;

    public ChartContractData() {
    }

    /** @return true while no contract has been picked for the entry */
    public boolean isNew() {
        return m_conid == 0;
    }

    /** Takes over the contract of the instrument and keeps it as the resolved contract. */
    public void setInstrument(Instrument2 instrument) {
        m_instrument = instrument;
        if (instrument == null) {
            return;
        }
        m_conid = instrument.getConid();
        m_exchange = instrument.getExchange();
        m_symbol = instrument.getSymbol();
        m_secType = instrument.getSecType();
        m_currency = instrument.getCurrency();
        m_description = instrument.getDescription();
    }

    /** @return the resolved contract, or null while it is not resolved */
    public Instrument2 getInstrument() {
        return m_instrument;
    }

    /** Same as getInstrument. */
    public Instrument2 getContract() {
        return m_instrument;
    }

    /** @return the details of the resolved contract; null while it is not resolved or has none */
    public ContractDetails getContractDetails() {
        return m_instrument == null ? null : m_instrument.getContractDetails();
    }

    /** Drops the resolved contract; the contract's id and exchange stay. */
    public void release() {
        m_instrument = null;
    }

    public int getConid() {
        return m_conid;
    }

    public String getExchange() {
        return m_exchange;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public InstrumentType getSecType() {
        return m_secType;
    }

    public String getCurrency() {
        return m_currency;
    }

    public String getDescription() {
        return m_description;
    }

    public int getRatio() {
        return m_ratio;
    }

    public void setRatio(int ratio) {
        m_ratio = ratio;
    }

    public ChartContractData copy() {
        try {
            return (ChartContractData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override
    public String toString() {
        return m_ratio + " " + m_symbol + "@" + m_exchange;
    }
}
