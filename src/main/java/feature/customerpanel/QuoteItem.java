/*
 * Shows one ticker's price in the item label and keeps it current. subscribe asks the record
 * provider for the ticker's record; once a record is handed in through setRecord, the item
 * registers its listener on the market data, and each update runs onRecordUpdated to redraw text,
 * colour and tooltip. unsubscribe drops the listener and the record, so a later subscribe requests
 * it again. Selection, actions and hotkeys for the item are served by fixed helper objects bound
 * to it.
 */
package feature.customerpanel;

import java.awt.Color;

import javax.swing.UIManager;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Updatable;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

import veldaren.ContextMenu;

import jutils.ColorUtils;
import jutils.TimeFormat;
import jutils.UpdateMonitor;

import trader.action.ActionContext;
import trader.action.ActionHandlerSource;

import trader.common.PriceUtil;
import trader.common.hotkey.HotkeyHandler;

public class QuoteItem extends ClearingComparator implements SelectionProviderSource, ActionHandlerSource, HotkeyTarget {
	private Instrument2 record;
	private static final String noValueText = " N/A ";
	/**
	 * Contrast colour of the label background, used for placeholder text.
	 */
	private final Color baseColor;
	private final HotkeyHandler hotkeyKey = HotkeyHandler.defaultHandler;
	private final SelectionModel selectionHandler = new TickerSelection(this);
	private final ActionContext actionHandler = new TickerActionHandler(this);
	private final Updatable recordListener = new TickerRecordListener(this);

	public Instrument2 getRecord() {
		return record;
	}

	public QuoteItem(ItemContext context, TickerItem ticker, CustomerPanel2 parent) {
		super(context, ticker, parent);
		baseColor = ColorUtils.contrastColor(getLabel().getBackground());
	}

	@Override
	public void subscribe() {
		// Requests only when no record is held, so repeated calls do not request twice; a
		// SecurityFilter built on this item is passed as the callback.
		if (record == null) {
			SecurityFilter fromInstrument = new SecurityFilter(this);
			TickerItem item = (TickerItem) getItem();
			getAppContext().getRecordProvider().requestRecord(item.getSymbol(), item.getExchange(), true, "TickerItem", fromInstrument);
		}
	}

	@Override
	public void unsubscribe() {
		if (!flag)  {
			if (record == null)
				return;
			// The listener is removed before the field is cleared, since the record is needed to
			// reach its market data.
			record.getMarketData().removeObserver(recordListener);
		}
		record = null;
	}

	/**
	 * Holds the record that arrived for this item and shows its price; updates follow from then on.
	 */
	void setRecord(Instrument2 instrument) {
		record = instrument;
		// The listener is registered before the first draw, and the selection change is fired so
		// selection users see the new record.
		record.getMarketData().register(recordListener);
		((TickerSelection) selectionHandler).fireSelectionChanged();
		onRecordUpdated();
	}

	void onRecordUpdated() {
		if (!flag)  {
			if (record == null)
				return;

			// A last price of Double.MAX_VALUE is treated as no price: the label then shows " ? "
			// until the market data is loaded and " N/A " after.
			double bid = record.getMarketData().getLastPrice();
			if (bid != Double.MAX_VALUE && record.getMarketRules() != null) {
				String bidString = null;
				String askString = null;
				String tickerValueString = record.getMarketRules().formatPrice(bid);
				boolean showBid = AppContext.getInstance().getSettings().isBidShown();
				boolean showAsk = AppContext.getInstance().getSettings().isAskShown();
				if (showBid) {
					bidString = PriceUtil.formatChange(record.getMarketRules(), record, true, bid, record.getMarketData().getClosePrice(), true);
				}
				if (showAsk) {
					askString = PriceUtil.formatChange(record.getMarketRules(), record, false, bid, record.getMarketData().getClosePrice(), true);
				}

				// Builds "price (ask bid)" when both change strings exist, "price (x)" when only
				// one is shown, and the plain price when neither; the ask string comes first.
				if (bidString != null && askString != null && !flag) {
					tickerValueString = String.format("%s (%s %s)", tickerValueString, askString, bidString);
				} else if (bidString == null && !flag) {
					if (askString != null || flag) {
						tickerValueString = String.format("%s (%s)", tickerValueString, showBid ? bidString : askString);
					} else {
						tickerValueString = String.format("%s", tickerValueString);
					}
				} else {
					tickerValueString = String.format("%s (%s)", tickerValueString, showBid ? bidString : askString);
				}

				getLabel().setText(tickerValueString);

				if (bidString != null || askString != null) {
					// Colour follows the sign of last price minus close price, unless the market
					// data reports no change for the market rules.
					if (!record.getMarketData().isUnchanged(record.getMarketRules())) {
						getLabel().setForeground(getValueColor(bid - record.getMarketData().getClosePrice()));
					} else {
						getLabel().setForeground(UIManager.getColor("TraderDashboard.noChange"));
						if (flag){
							getLabel().setForeground(getValueColor(bid - record.getMarketData().getClosePrice()));
						}
					}
				} else {
					getLabel().setForeground(UIManager.getColor("TraderDashboard.noChange"));
				}

				// An update time of zero or less clears the tooltip.
				if (record.getMarketData().getUpdateTime() > 0L) {
					getLabel().setToolTipText(TimeFormat.formatTime(record.getMarketData().getUpdateTime()));
					if (flag) {
						getLabel().setToolTipText(null);
					}
				} else {
					getLabel().setToolTipText(null);
				}
				UpdateMonitor.instance.notifyUpdated();
				return;
			} else if (record.getMarketData().isLoaded()) {
				if (!flag) {
					getLabel().setText(noValueText);
					getLabel().setForeground(baseColor);
					return;
				}
			} else {
				if (!flag) {
					getLabel().setText(" ? ");
					getLabel().setForeground(baseColor);
					return;
				}
			}
		} else {
			getLabel().setForeground(baseColor);
		}
		getLabel().setText(noValueText);
	}

	@Override
	protected ContextMenu refreshLayoutHook() {
		return new TickerContextMenu(this, this.selectionHandler, hotkeyKey);
	}

	public boolean hasRecord() {
		if (record != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public SelectionModel getProvider() {
		return selectionHandler;
	}

	@Override
	public ActionContext getActionHandler() {
		return actionHandler;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return hotkeyKey;
	}
}
