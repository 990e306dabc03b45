/*
 * Base for ticker columns that show volatility-based values. Subclasses supply the sort value, the
 * formatting and the renderer update, and this class wraps them in a shared renderer, a lazily
 * built comparator and tooltip warnings. formatDisplay adds a formatted volatility, daily or
 * annual by the settings, next to or in place of a cell's text. save and load switch the
 * volatility type between daily and annual.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import jclient.Formats;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

import jfix.VolType;

import jtable.basic.BasicTable;

import jutils.EventHub;
import jutils.MouseEventMessage;

import mivalia.DontObfuscate;

import optionmodel.OptionModelRegistry;
import optionmodel.VolatilityPriceMethod;

public abstract class VolatilitySensitiveTickerColumn extends TickerColumn implements DynamicColorsOption, ColumnSettingsHandler, DontObfuscate {

    /**
     * Holds the option exposed through the getter and setter; nothing else in this class reads it.
     */
    private boolean m_prohibitDynamicColors = false;

    public VolatilitySensitiveTickerColumn( int id, int tickId) {

        this( id, tickId, CandlestickRenderer.VOLATILITY_COLUMN);

    }

    public VolatilitySensitiveTickerColumn( int id, int tickId, ColumnOption colorOption) {
        super( id, tickId, colorOption);
    }

    public boolean isProhibitDynamicColors() {
		return m_prohibitDynamicColors;
	}

	public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
		m_prohibitDynamicColors = prohibitDynamicColors;
	}

    private transient NumericRowComparator sorter;
    
    @Override
	public Comparator getComparator() {
    	// Built on first use and kept; the field is transient, so after deserialization it is
    	// rebuilt on demand.
    	if (sorter == null) {
    		sorter = new VolatilitySortValue( this);
    	}
        return sorter;
    }

    @Override
    public final Object getValue( RowType row) {
        // The subclass formats the text; prices are shown according to the volatility-layout
        // display setting.
        String text = formatValue( row, row.isEcSymbolShown( context), getSettings().getDisplaySettings().getShowPricesOnVolatilityLayout());
        return text;
    }

    protected abstract double getSortValue( RowType row);

    protected abstract String formatValue( RowType row, boolean showECSymbol, boolean showECValue);
    

    @Override
    public final void renderValue( RowType row, boolean isPlain, Component front) {
        row.applyStyle( front, this);
    }

    public abstract void updateRenderer(final Component front, final Instrument2 security);

    @Override
    public void apply(Component front, Instrument2 security) {
        updateRenderer(front, security);
    }
    
    /**
     * Double.MAX_VALUE is passed through unscaled; any other value is divided by DAILY_DIVISOR
     * when the settings are daily.
     */
    private String formatPrice(double value) {
    	// daily volatility is shown as the annual value divided by the registry's factor
    	if( value != Double.MAX_VALUE && getSettings().getVolatilitySettings().isDaily()) {
    		value = value / OptionModelRegistry.DAILY_DIVISOR;
    	}
    	return Formats.formatValue( value, getSettings().useDailyVolatility());
	}
		
    
	public final String formatDisplay( RowType row, boolean showTickerIndicator, boolean showECSymbol, boolean showECValue, double value, String text) {
    // Text is returned unchanged unless both the ticker indicator and the value are to be shown.
    if( !showTickerIndicator || !showECValue) {
    	return text;
    }
    String unit;
    // Double.MAX_VALUE means no value was given, so the registry's volatility for the order at
    // getPriceMethod() is used instead.
    if( value != Double.MAX_VALUE) {
        unit = formatPrice( value);
    } else {
        unit = formatPrice( OptionModelRegistry.getInstance().getVolatility(row.getOrder(), getPriceMethod()));
    }
    // With the symbol shown the result reads "text (unit)", for example "12.5 (0.79)"; otherwise
    // only the unit is returned.
    if( showECSymbol) return text + " (" + unit + ")";
    return unit;
	}
    
    protected String getWarningText( RowType row) {
        // Returns no warning for rows without an order, for non-options, or when volatility tips
        // are turned off.
        if (row.getOrder() == null || !row.getOrder().getSecType().isOption() || !getSettings().getDisplaySettings().getShowVolTip()) {
            return null;
        }

        // A missing or invalid option model is requested, but the text is still formatted from the
        // current data.
        if( row.getOrder().getOptionModel() == null || !row.getOrder().getOptionModel().isValid()) {
            EventHub.INSTANCE.requestOptionModel( row.getOrder());
        }
        
        return formatValue( row, true, true);
    }

    @Override
    public String getTooltipText(BasicTable table, Object columnValue, MouseEvent evt) {
        // Every tooltip query also publishes the mouse event on the event hub.
        EventHub.INSTANCE.publish( new MouseEventMessage( evt, false));
        
        return getWarningText( (RowType) columnValue);
    }
    
	@Override
	public void prepareRenderer(BasicTable table, Object column, Component front, boolean selected, boolean scroll) {
		// The renderer's EC state is updated for the row's order before the base class prepares
		// it.
		if( front instanceof PriceTextRenderer) {
			((PriceTextRenderer) front).updateEC( ((RowType) column).getOrder());
		}
		super.prepareRenderer( table, column, front, selected, scroll);
		
		CellDecorator.decorate( front, ((RowType) column).getOrder());
	}
	
	@Override
	public final TableCellRenderer getCellRenderer( BasicTable table) {
		return PriceTextRenderer.INSTANCE;
	}

    /**
     * The mid price is the default; subclasses can override it to change which volatility
     * formatDisplay fetches.
     */
    protected VolatilityPriceMethod getPriceMethod() {
    	return VolatilityPriceMethod.MID;
    }
    
	/**
	 * Reports a change while volatility is daily, the state that save sets.
	 */
	public boolean isChanged() {
        Layout mng = getLayout();
		return getSettings().getVolatilitySettings().isDaily();
	}

	public void save() {
        Layout mng = getLayout();
		getSettings().getVolatilitySettings().setVolType(VolType.DAILY);
		context.refresh();
	}

	public void load() {
        Layout mng = getLayout();
		getSettings().getVolatilitySettings().setVolType(VolType.ANNUAL);
		context.refresh();
	}
	
}
