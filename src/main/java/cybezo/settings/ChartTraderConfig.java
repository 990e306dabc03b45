package cybezo.settings;

import java.io.Serializable;

import jclient.AppContext;
import jclient.AppResources;
import jclient.OrderCreator;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jcolumn.Columns;

import pelbetec.AutoStop;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.activity.ActivityFilters;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.order.OrderSource2;

public class ChartTraderConfig extends TraderConfig {
    /**
     * How the chart trader's order panel is laid out.
     */
    public static class LayoutSettings implements Serializable {
        private static final long serialVersionUID = 1L;

        private int m_rowCount;

        /** The number of rows the panel shows. */
        public int getRowCount() {
            return m_rowCount;
        }

        public void setRowCount(int rowCount) {
            m_rowCount = rowCount;
        }
    }

    private transient Columns columns;
    private transient OrderCreator tradeSettings;
    private LayoutSettings layoutSettings;
    private transient ActivityFilters activitySettings;

	public ChartTraderConfig() {
	    super(ConfigType.CHART_TRADER);
        setChartTrader(true);
	}

    protected @Override HotkeyMgr createHotkeyMgr() {
        return AppResources.chartFactory.createHotkeyMgr();
    }

    protected @Override ButtonsMgr createButtonsMgr() {
        ButtonsMgr result = AppResources.chartFactory.createButtonsMgr();
        
        int length = getButtonCount();
        // Ensures at least one button exists when none are configured.
        if (length < 1) {
            result.getButtons().add(createDefaultButton());
        }
        
        return result;
    }
    
    public @Override Columns getColumns() {
        // Transient, so it is built on first use and again after deserialization.
        if (columns == null) {
            columns = new ChartTraderColumns(getContext());
        }
        return columns;
    }
	
	public @Override void initialize(AppContext ctx) {
		// Runs after super.initialize, so these trade defaults and the fixed row count of 6
		// override whatever it set.
		super.initialize(ctx);

	    getTradeSettings().setDefaults(getDefaultSettings());
        getLayoutSettings().setRowCount(6);
	}
	
    /**
     * The button a chart trader gets when none is configured: a buy order at the bid.
     */
    protected HotkeyAction createDefaultButton() {
        return new CreateOrderAction("Buy", OrderCreator.createBidOrder(OrderSource2.CHART_TRADER), AutoStop.NONE);
    }

    /**
     * The template of the orders the chart trader makes, made on first use.
     */
    public synchronized OrderCreator getTradeSettings() {
        if (tradeSettings == null) {
            tradeSettings = new OrderCreator(OrderSource2.CHART_TRADER);
        }
        return tradeSettings;
    }

    /**
     * The session's order defaults for any contract: those of the root of its order default tree,
     * or null without one.
     */
    public OrderDefault getDefaultSettings() {
        OrderDefaultLink root = getContext().getOrderDefaults().getOrderDefaultRoot();
        return root == null ? null : root.getOrderDefault();
    }

    public synchronized LayoutSettings getLayoutSettings() {
        if (layoutSettings == null) {
            layoutSettings = new LayoutSettings();
        }
        return layoutSettings;
    }

    /** What the activity view of the chart trader shows; all executions until filtered. */
    public synchronized ActivityFilters getActivitySettings() {
        if (activitySettings == null) {
            activitySettings = new ActivityFilters();
        }
        return activitySettings;
    }

    public String getTitle() {
        return Tags.CHART_TRADER.getText();
    }
    
    public @Override boolean isChartConfig() {
        return true;
    }
}
