/*
 * Holds the instrument selection of a click trader window: a contract id and exchange pair,
 * optional combo leg data with its underlying, and armed, pinned and contract-month values set
 * through plain setters. getConidExchangePair folds the pair and combo data into one key, building
 * a ConidExchangeComboKey when combo data is present. isIncomplete and clear look only at the pair
 * and combo data, and both apply hooks do nothing.
 */
package belvalio;

import jclient.AppContext;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jutils.AdjustmentSettings;

import trader.tab.Page;
import trader.tab.TabFrame;

/**
 * Window content for a click trader window.
 */
public class ClickTraderContent extends RestrictedWindowContent {

    private static final long serialVersionUID = 1L;
    
    public static final String NAME = "Click Trader Content";
    
    /**
     * Null until set; clear resets it, and setExchange does nothing while it is null.
     */
    private ConidExchangePair m_conidExchangePair;
    private ComboDataKey m_comboDataKey;
    /**
     * Underlying passed into the combo key; clear leaves it in place, but it only takes effect
     * while combo data is set.
     */
    private String m_under;
    private boolean m_armedState;
    private boolean m_pinned;
    private String m_contract;

    public void setConidExchangePair(ConidExchangePair pair) {
        m_conidExchangePair = pair;
    }
    public void setComboDataKey(ComboDataKey key) {
        m_comboDataKey = key;
    }

    public void setUnder(/* i18n_ok */ String under) {
        m_under = under;
    }
    
    public void setArmedState( boolean armed) {
    	m_armedState = armed;
    }
    
    public boolean getArmedState() {
    	return m_armedState;
    }

    /** Pinned windows keep their contract when the group selection changes. */
    public boolean isPinned() {
        return m_pinned;
    }

    public void setPinned( boolean pinned) {
        m_pinned = pinned;
    }

    /** The contract month of the window's future or option, as the expiry calendar resolves it. */
    public void setContract(String contract) {
        m_contract = contract;
    }

    /** Keeps the contract id and replaces the exchange; without a pair there is nothing to change. */
    public void setExchange( String exchange) {
        if ( m_conidExchangePair != null) {
            // A new pair is built rather than changing the old one, so a pair returned earlier by
            // getConidExchangePair is not touched here.
            m_conidExchangePair = new ConidExchangePair( m_conidExchangePair.getConid(), exchange);
        }
    }
    
    
    /**
     * Private, so no other class can create one with new.
     */
    private ClickTraderContent() {
    }
    
    @Override
    public void apply(AppContext ctx, TabFrame owner) { }
    
    @Override
    public void apply(Page page) { }
    
    // returns a combo key when combo data is set, otherwise the plain pair
    @Override
    public ConidExchangePair getConidExchangePair() {
        // A fresh combo key is built on each call, joining the pair's conid and exchange with the
        // underlying and each leg list of the combo data.
        if ( m_comboDataKey != null) {
            return new ConidExchangeComboKey(
                    m_conidExchangePair.getConid(),
                    m_conidExchangePair.getExchange(),
                    m_comboDataKey.getComboType(),
                    m_under,
                    m_comboDataKey.getLegConids(),
                    m_comboDataKey.getLegRatios(),
                    m_comboDataKey.getLegActions(),
                    m_comboDataKey.getLegExchanges(),
                    m_comboDataKey.getLegSecTypes(),
                    m_comboDataKey.getLegCurrencies() );
        }
        // Without combo data the stored pair itself is returned, which is null after clear.
        return m_conidExchangePair;
    }
    
    @Override
    public void clear() {
        m_conidExchangePair = null;
        m_comboDataKey = null;
    }
    
    @Override
    public boolean isIncomplete() {
        // Incomplete when there is no pair, its conid is 0, or AdjustmentSettings.isEmpty reports
        // its exchange empty; a pair with conid 0 counts as incomplete whatever its exchange.
        return m_conidExchangePair == null 
        		||  m_conidExchangePair.getConid() == 0 
        		||  AdjustmentSettings.isEmpty(m_conidExchangePair.getExchange());
    }
    
    @Override
    public String toString() {
        return "ClickTraderContent: m_conidExchangePair [" 
            + m_conidExchangePair + "] " 
            + "m_comboKey [" + m_comboDataKey + "] "
            + super.toString();
    }

    public String getContentName() {
        return "ClickTraderContent";
    }
}
