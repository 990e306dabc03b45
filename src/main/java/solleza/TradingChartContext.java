/*
 * Lists what a trading chart asks of its host: API and general settings, the order manager and
 * market-data requests for a list of instruments. It also covers connection and readiness state,
 * the indicator descriptor, a data provider and a refresh trigger. BaseQueryHandler.getContext
 * returns AppContext.instance() as this type.
 */
package solleza;

import solleza.indicator.ArIndicatorDescriptor;

import java.util.List;

import jclient.AppContext;

import rallero.MarketDataRequest;

import belvalio.ApiSettings;
import belvalio.Settings;

import trader.order.OrderManager;

public interface TradingChartContext {

	public ApiSettings getApi();
	
	public OrderManager getOrders();
	
	public void requestData(List instruments, char durationUnit, MarketDataRequest request);
	
	public void refresh();
	
	public boolean isConnected();
	
	public ArIndicatorDescriptor getIndicatorDescriptor();
	
	public Settings getSettings();
	
	public jextend.DataProvider getDataProvider();
	
	public boolean isReady();
	
	/**
	 * The session the chart runs in, whose configuration holds the price data settings.
	 */
	public AppContext getClient();
}
