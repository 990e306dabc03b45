/*
 * Holds the saved definition of a market scanner (instrument, scan type, locations, market-stats
 * exchange, row limit, setting values, column layout and advanced filter) and builds a
 * ScannerTabPanel page from it. createPage prepares the layout and filter before the panel is
 * built, and updateFromPage later copies the row count and API flag back from a displayed panel.
 * Scalar filter fields from older saved scanners are kept so populateFilter can move them into an
 * AdvancedFilter when no filter exists. clone gives the copy its own setting list and filter,
 * while other references stay shared.
 */
package belvalio;

import java.util.Objects;

import jclient.AppContext;

import jcolumn.Layout;

import jutils.AdjustmentSettings;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.ScanType;
import scanner.ScannerDefinition;
import scanner.ScannerTabPanel;
import scanner.ScannerType;
import scanner.SettingValueList;
import scanner.StockTypeFilter;

import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

public class ScannerContent extends AbstractContent implements ScannerDefinition, Cloneable
{
    // market stats location used when none is set
    final private static String DEFAULT_MKT_STAT_EXCH = "ALL";
    /**
     * Sentinel for "no row limit given"; reset restores it, and isEmpty treats any other value as
     * content.
     */
    final private static int NO_ROW_LIMIT_SPECIFIED = -1;

    /**
     * The row limit and the API flag are transient and come from the live panel through
     * updateFromPage, not from the saved fields.
     */
    transient private int m_numberOfRows = NO_ROW_LIMIT_SPECIFIED;
    transient private boolean m_fromAPI = false;

    private Instrument m_instrument;
    private ScanType m_parameter;
    private String m_locationText;
    private String m_statsExchText; /*market stats routing*/

    private SettingValueList m_settingList;

    // layout related to the column table
    private Layout m_layout;

    // advanced filtering available on the scanner panel
    private AdvancedFilter m_filter = new AdvancedFilter();

    // location Display Text to Human Understandable Text
    transient private String m_locationDisplayText;

    // ***************************************************************
    // the following references are carried over to preserve backwards
    // compatibility and read saved scanners, new ones should use
    // just the AdvancedFilter references
    // ***************************************************************
    private StockTypeFilter m_stockTypeFilter = StockTypeFilter.DEFAULT;
    /**
     * Legacy bounds start at the type's maximum value; populateFilter copies them under their keys
     * only when no AdvancedFilter exists yet.
     */
    private double m_abovePrice = Double.MAX_VALUE;
    private double m_belowPrice = Double.MAX_VALUE;
    private long m_aboveVolume = Long.MAX_VALUE;
    private long m_avgOptVolumeAbove = Long.MAX_VALUE;
    private double m_marketCapAbove = Double.MAX_VALUE;
    private double m_marketCapBelow = Double.MAX_VALUE;
    private String m_moodyRatingAbove;
    private String m_moodyRatingBelow;
    private String m_spRatingAbove;
    private String m_spRatingBelow;
    private String m_maturityDateAbove;
    private String m_maturityDateBelow;
    private double m_couponRateAbove = Double.MAX_VALUE;
    private double m_couponRateBelow = Double.MAX_VALUE;
    private String m_excludeConvertible;

    public ScannerContent() { }

    public int getNumberOfRows() { return m_numberOfRows; }
    public boolean isFromAPI() { return m_fromAPI; }
    public Instrument getInstrument() { return m_instrument; }
    public ScanType getScanType() { return m_parameter; }
    public String getLocationText() { return m_locationText; }
    public String getLocationDisplayText() { return m_locationDisplayText; }
    /**
     * A null exchange reads as "ALL", so equals treats an unset exchange and an explicit "ALL" as
     * the same value.
     */
    public String getStatsExchText() { return m_statsExchText != null ? m_statsExchText : DEFAULT_MKT_STAT_EXCH; }
    public SettingValueList getSettingList() { return m_settingList; }
    public Layout getLayout() { return m_layout; }
    public AdvancedFilter getFilter() { return m_filter; }

    public void setNumberOfRows(int p_numberOfRows) { m_numberOfRows = p_numberOfRows; }
    public void setFromAPI(boolean p_fromAPI) { m_fromAPI = p_fromAPI; }
    public void setInstrument(Instrument instrument) { m_instrument = instrument; }
    public void setScanType(ScanType scanType) { m_parameter = scanType; }
    public void setStatsExchText(String p_statsExchText) { m_statsExchText = p_statsExchText; }
    public void setLayout(Layout p_layout) { m_layout = p_layout; }
    public void setFilter(AdvancedFilter p_filter) { m_filter = p_filter; }

    public void setLocationText(String location) { m_locationText = location; }
    /** The location codes the scan runs on; the location text holds them. */
    public String getLocationsCode() { return getLocationText(); }
    /**
     * Location codes and location text share one field, so setting either one changes what both
     * getters return.
     */
    public void setLocationsCode(String locationsCode) { setLocationText( locationsCode); }
    public void setSettingList(SettingValueList settingValueList) { m_settingList = settingValueList; }
    public void setLocationDisplayText(String locationDisplayText) { m_locationDisplayText = locationDisplayText; }

    public boolean isMarketStatsScan() { return ScanType.MARKET_STATS_TYPE.matchesType( m_parameter); }
    public boolean isPennyOptionScan() { return ScanType.PENNY_OPTION_TYPE.matchesType( m_parameter); }
    public boolean isRelevantEfpScan() { return ScanType.RELEVANT_EFP_TYPE.matchesType( m_parameter); }
    /** A scan the user built himself: the "Standard" type, which names no scan of the server's list. */
    public boolean isCustomScan() { return ScanType.STANDARD_TYPE.equals( m_parameter); }
    /** A scan of a type of the server's list, as a restored scanner carries. */
    public boolean isStoredScan() { return m_parameter != null && m_parameter.hasScanCode(); }

    /**
     * True only for a non-null instrument equal to Instrument.DEFAULT; a null instrument gives
     * false.
     */
    public boolean matchesInstrument() { return m_instrument != null && Instrument.DEFAULT.equals( m_instrument); }
    public boolean isPennyOptionScanner() { return isPennyOptionScan(); }

    /**
     * The title is not stored: the getter always returns null and the setter ignores its argument.
     */
    public String getTitle() { return null; }
    public void setTitle( String title) { }

    @Override
    public void createPage(AppContext p_appContext, TabFrame p_tabFrame)
    {
        // The layout is optional; when present it is initialized with the app context before the
        // panel that shows it is built.
        if ( m_layout != null)
        {
            m_layout.initialize(p_appContext);
        }

        // Runs before the panel is constructed so the panel finds a filter on this content.
        populateFilter();

        // The panel receives this content object itself and is placed with the top placement
        // strategy.
        p_tabFrame.addPage( new ScannerTabPanel( this, p_appContext), TabLayoutStrategy.topPlacement);
    }

    @Override
    public void updateFromPage(Page p_page)
    {
        // Pages of any other type leave this content unchanged.
        if ( !(p_page instanceof ScannerTabPanel))
        {
            return;
        }

        ScannerTabPanel scannerPage = (ScannerTabPanel) p_page;

        // A panel that is not displayed leaves the stored row count and API flag as they were.
        if (!scannerPage.isDisplayed())
        {
            return;
        }

        setNumberOfRows( scannerPage.getNumberOfRows());

        setFromAPI( scannerPage.isFromAPI());
    }

    /**
     * Moves the legacy scalar fields into a new AdvancedFilter under keys such as "abovePrice" and
     * "excludeConvertible", numbers through putValue and strings through putText. It returns at
     * once when a filter already exists, so an existing filter is never overwritten.
     */
    private void populateFilter()
    {
        // compatibility version before this was created
        if (m_filter != null)
        {
            return;
        }

        m_filter = new AdvancedFilter();
        m_stockTypeFilter = StockTypeFilter.DEFAULT;
        m_filter.setStockTypeFilter( m_stockTypeFilter);
        m_filter.putValue( "abovePrice", m_abovePrice);
        m_filter.putValue( "belowPrice", m_belowPrice);
        m_filter.putValue( "volumeAbove", m_aboveVolume);
        m_filter.putValue( "avgOptVolumeAbove", m_avgOptVolumeAbove);
        m_filter.putValue( "marketCapAbove", m_marketCapAbove);
        m_filter.putValue( "marketCapBelow", m_marketCapBelow);
        m_filter.putText( "moodyRatingAbove", m_moodyRatingAbove);
        m_filter.putText( "moodyRatingBelow", m_moodyRatingBelow);
        m_filter.putText( "spRatingAbove", m_spRatingAbove);
        m_filter.putText( "spRatingBelow", m_spRatingBelow);
        m_filter.putText( "maturityDateAbove", m_maturityDateAbove);
        m_filter.putText( "maturityDateBelow", m_maturityDateBelow);
        m_filter.putValue( "couponRateAbove", m_couponRateAbove);
        m_filter.putValue( "couponRateBelow", m_couponRateBelow);
        m_filter.putText( "excludeConvertible", m_excludeConvertible);
    }

    @Override
    public void reset()
    {
        // The filter is cleared in place rather than replaced, so any other holder of the same
        // AdvancedFilter also sees it emptied; the layout is dropped.
        m_numberOfRows = NO_ROW_LIMIT_SPECIFIED;
        m_fromAPI = false;
        m_instrument = null;
        m_parameter = null;
        m_locationText = null;
        m_statsExchText = null;
        m_settingList = null;

        if (m_filter != null)
        {
            m_filter.clear();
        }

        m_layout = null;
    }

    @Override
    public boolean isEmpty()
    {
        // Any set core field makes the content non-empty; the layout and the location display text
        // are not considered. With all of them unset the result depends on the filter: a null
        // filter gives true, otherwise the filter's own isEmpty decides.
        if (m_instrument != null)
        {
            return false;
        }

        if (m_parameter != null)
        {
            return false;
        }

        if (m_locationText != null)
        {
            return false;
        }

        if (m_statsExchText != null)
        {
            return false;
        }

        if (m_numberOfRows != NO_ROW_LIMIT_SPECIFIED)
        {
            return false;
        }

        if (m_fromAPI)
        {
            return false;
        }

        if (m_settingList != null)
        {
            return false;
        }

        // filter can be null
        if (m_filter == null)
        {
            return true;
        }

        return m_filter.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null.
        if (!(obj instanceof ScannerContent))
        {
            return false;
        }

        ScannerContent otherContent = (ScannerContent) obj;

        // Compares the location display text rather than the location text, and the stats exchange
        // through its getter, so null and "ALL" match; the layout takes no part in equality.
        return Objects.equals( otherContent.m_instrument, m_instrument)
                && Objects.equals( otherContent.m_parameter, m_parameter)
                && AdjustmentSettings.equalStrings( otherContent.m_locationDisplayText, m_locationDisplayText)
                && AdjustmentSettings.equalStrings( otherContent.getStatsExchText(), getStatsExchText())
                && otherContent.m_numberOfRows == m_numberOfRows
                && otherContent.m_fromAPI == m_fromAPI
                && AdjustmentSettings.equalObjects( otherContent.m_settingList, m_settingList)
                && AdjustmentSettings.equalObjects( otherContent.m_filter, m_filter);
    }

    private void copyFrom( ScannerContent copy) {
        m_instrument = copy.m_instrument;
        m_parameter = copy.m_parameter;
        m_statsExchText = copy.getStatsExchText();
        m_locationText = copy.m_locationText;
        m_numberOfRows = copy.m_numberOfRows;
        m_fromAPI = copy.m_fromAPI;
        m_settingList = copy.getSettingList();
        m_filter = copy.m_filter != null? copy.m_filter.copy() : null;
        m_layout = copy.m_layout;
        m_locationDisplayText = copy.m_locationDisplayText;
    }

    @Override
    public Object clone()
    {
        try
        {
            // Object.clone makes a shallow copy, transient fields included, so the instrument,
            // scan type and layout are shared with the original.
            ScannerContent newCopy = (ScannerContent) super.clone();

            // we don't want to keep same references between the two objects as changing in one will change in the other
            // and these changes could not be saved in the xml, so this guarantees every object is independent
            if (getSettingList() != null)
            {
                newCopy.setSettingList((SettingValueList) getSettingList().clone());
            }

            if (getFilter() != null)
            {
                newCopy.setFilter( getFilter().copy());
            }

            return newCopy;
        }
        catch (CloneNotSupportedException e)
        {
            // The failure is only logged and null is returned, so callers must handle a null copy.
            AdjustmentSettings.logError( e.getMessage());
            return null;
        }
    }

    /**
     * Fills defaults for fields a restored object may lack, a null stock type filter and a null
     * AdvancedFilter, and returns this same instance.
     */
    private Object readResolve()
    {
        if (m_stockTypeFilter == null)
        {
            m_stockTypeFilter = StockTypeFilter.DEFAULT;
        }

        if (m_filter == null)
        {
            m_filter = new AdvancedFilter();
        }

        return this;
    }

    /**
     * Always reports the market scanner type, whatever the scan type.
     */
    public ScannerType getScannerType() { return ScannerType.MARKET_SCANNER; }
}
