package jcolumn;

import jfix.ExchangeUtil;

import syvivio.OrderTypes;

import mivalia.Xmlable;

/**
 * Defines speed panel settings.
 */
public class SpeedSettings implements Xmlable, Cloneable {
    private static final long serialVersionUID = 1L;
    
    public static int TYPE_UNSET = -1;
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_SIMPLE = 1;
    public static int TYPE_FULL = 2;

    private boolean m_showSpeedPanel = true;

    private boolean m_show = true;
    private int m_speedPanelType = TYPE_DEFAULT;
    private String m_exch = "SMART";
    /**
     * No default, and reset() leaves it alone, so it stays null until setShares is called.
     */
    private String m_shares;
    private String m_orderType = "LMT";
    private String m_openClose = "OPN";
    private boolean m_reqMktData = true;
    private boolean m_saveContractInfo = false;

    public boolean isVisible() {
        // Visible while either flag is set. hide() and setShowSpeedPanel keep both in step, but
        // reset() restores only m_show, so a reset panel shows again.
        return m_show || m_showSpeedPanel;
    }

    public int getSpeedPanelType() {
        return m_speedPanelType;
    }

    public String getExchange() {
        return m_exch;
    }

    public String getShares() {
        return m_shares;
    }

    public String getOpenClose() {
        return m_openClose;
    }

    public boolean isReqMktData() {
        return m_reqMktData;
    }

    public int getReqMktDataMode() {
        // Maps the flag to mode 6 when market data is requested and 0 otherwise.
        return (m_reqMktData) ? 6 : 0;
    }

    public boolean isSaveContractInfo() {
        return m_saveContractInfo;
    }

    void setExchange(String t) {
        m_exch = ExchangeUtil.normalize(t);
    }

    void setShares(String t) {
        m_shares = t;
    }

    void setOpenClose(String t) {
        m_openClose = t;
    }

    void setOrderType(OrderTypes ot) {
        m_orderType = ot.getKey();
    }

    void setReqMktData(boolean b) {
        m_reqMktData = b;
    }

    void setSaveContractInfo(boolean b) {
        m_saveContractInfo = b;
    }

	public String getXmlName() {
		return "SpeedSettings";
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        // All fields are primitives or Strings, so the field-by-field copy needs no deep copying.
        return super.clone();
    }

    /**
     * Resets speed settings to default ones.
     */
    void reset() {
        // m_shares and m_showSpeedPanel are not touched here.
        m_exch = "SMART";
        m_orderType = "LMT";
        m_openClose = "OPN";
        m_show = true;
        m_speedPanelType = TYPE_DEFAULT;
        m_reqMktData = true;
        m_saveContractInfo = false;
    }

    /**
     * Normalizes the stored exchange.
     */
    void normalizeExchange() {
        m_exch = ExchangeUtil.normalize(m_exch);
    }

    public OrderTypes getOrderType() {
        OrderTypes ot = OrderTypes.fromKey(m_orderType);
        // Keys that need a fallback come back as OrderTypes.FALLBACK. The stored key itself is
        // kept as is.
        if (OrderTypes.needsFallback(ot)) { return OrderTypes.FALLBACK; }
        return ot;
    }

    public void setShowSpeedPanel(boolean b) {
        m_showSpeedPanel = b;
        m_show = b;
    }

    void setSpeedPanelType(int type) {
        m_speedPanelType = type;
    }

    public void hide() {
        m_show = false;
        m_showSpeedPanel = false;
    }

    /**
     * The exchange the panel starts from; the same as getExchange.
     */
    public String getMarket() {
        return getExchange();
    }

    /**
     * The panel type (getSpeedPanelType); TYPE_UNSET while the panel is hidden, so that no panel is built.
     */
    public int getType() {
        return isVisible() ? getSpeedPanelType() : TYPE_UNSET;
    }

    /**
     * The quantity the panel starts from; the same as getShares.
     */
    public String getDefaultQuantity() {
        return getShares();
    }

    /**
     * The order type the panel starts from; the same as getOrderType.
     */
    public OrderTypes getDefaultOrderType() {
        return getOrderType();
    }

    /**
     * Whether the panel keeps its fields after an order; the same as isSaveContractInfo.
     */
    public boolean isRetainFields() {
        return isSaveContractInfo();
    }

    /**
     * The market data level the panel requests; the same as getReqMktDataMode.
     */
    public int getLevel() {
        return getReqMktDataMode();
    }

    private boolean m_allowColors = true;

    /**
     * Whether the layout's settings offer its colors for editing.
     */
    public boolean allowsColors() {
        return m_allowColors;
    }

    void setAllowColors(boolean allow) {
        m_allowColors = allow;
    }
}
