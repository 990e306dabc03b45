/*
 * Holds the instrument selection of a deep book configuration window: a contract id and exchange
 * pair plus optional combo leg data and an underlying. getConidExchangePair merges them into a
 * combo key only when both pair and combo data exist, and isIncomplete checks the pair alone; both
 * apply hooks do nothing.
 */
package belvalio;

import jclient.AppContext;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import trader.tab.Page;
import trader.tab.TabFrame;

/**
 * Window content for a Deep Book configuration window.
 */
public class DeepBookContent extends RestrictedWindowContent {

    private static final long serialVersionUID = 1L;
    
    public static final String NAME = "Deep Book Configuration";
    
    private String m_type;
    private ConidExchangePair m_conidExchangePair;

    private ComboDataKey m_comboDataKey;
    private String m_under;
    
    public void setConidExchangePair(ConidExchangePair pair) {
        m_conidExchangePair = pair;
    }
    
    public void setComboDataKey(ComboDataKey key) {
        m_comboDataKey = key;
    }

    public void setUnder(/* i18n_ok */ String under) {
        m_under = under;
    }
    
    private DeepBookContent() {
    }
    
    
    @Override
    public ConidExchangePair getConidExchangePair() {
        // Both fields must be non-null for a combo key; with combo data but no pair the result is
        // the null pair.
        return  m_comboDataKey != null && m_conidExchangePair != null
                ?  new ConidExchangeComboKey(
                        m_conidExchangePair.getConid(),
                        m_conidExchangePair.getExchange(),
                        m_comboDataKey.getComboType(),
                        m_under,
                        m_comboDataKey.getLegConids(),
                        m_comboDataKey.getLegRatios(),
                        m_comboDataKey.getLegActions(),
                        m_comboDataKey.getLegExchanges(),
                        m_comboDataKey.getLegSecTypes(),
                        m_comboDataKey.getLegCurrencies() )
                :  m_conidExchangePair;
    }

    public boolean hasConidExchangePair() {
        return null != m_conidExchangePair;
    }

    @Override
    public void apply( AppContext ctx, TabFrame owner) { }
    
    @Override
    public void apply(Page page) { }
    

    
    @Override
    public void clear() {
        // Only the pair is reset; combo data and underlying stay, yet getConidExchangePair then
        // returns null because the pair is gone.
        m_conidExchangePair = null;
    }
    
    @Override
    public boolean isIncomplete() {
        ConidExchangePair pair = m_conidExchangePair;
        if ( pair == null)
            return true;
        // Only a null exchange counts here, so a pair with conid 0 or an empty exchange string
        // passes as complete.
        return pair.getExchange() == null;
    }
    
    @Override
    public String toString() {
        return "DeepBookConfiguration: m_conidExchangePair [" 
            + m_conidExchangePair + "] " 
            + super.toString();
    }

    public String getContentName() {
        return "DeepBookConfiguration";
    }

}
