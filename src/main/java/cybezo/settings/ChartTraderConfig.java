package cybezo.settings;

import jclient.AppContext;
import jclient.AppResources;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class ChartTraderConfig extends TraderConfig {
    private transient Columns columns;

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

	    getTradeSettings().applyDefaults(getDefaultSettings());
        getLayoutSettings().setRowCount(6);
	}
	
    public String getTitle() {
        return Tags.CHART_TRADER.getText();
    }
    
    public @Override boolean isChartConfig() {
        return true;
    }
}
