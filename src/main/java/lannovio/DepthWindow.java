/*
 * Runs a market depth book window for one instrument, taking its column layout and hotkey manager
 * from the profile's book configuration. The constructor attaches a MarketTraderListener as the
 * window. It then builds the hotkey controllers, hotkey handler, drop handler and DepthSettings on
 * top of that window and registers the "Market_Depth" settings. Outside debug mode, dispose undoes
 * these steps before the base disposal. Instrument changes go through refreshInstrument. It hands
 * the request to another depth window that already shows the resolved instrument, or else moves
 * the insert listener and schedules an InstrumentApplyTask.
 */
package lannovio;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.InsertListener;
import jclient.RowType;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import jtable.basic.EditState;

import jutils.AdjustmentSettings;

import trader.action.ActionException;
import trader.common.RowFilter;
import trader.common.WindowOptions;
import trader.common.hotkey.HotkeyController;

public class DepthWindow extends BaseBookWindow
{
	/**
	 * Both controllers bind the book hotkey manager to a target, the order panel or the table's
	 * edit state, and both are released in dispose.
	 */
	private final RowFilter hotkeyController;
	private final RowFilter tableHotkeyController;
	private final DepthSettings depthSettings;

	public BookConfig getConfig()
	{
		return getContext().getProfile().getSettings().getBookConfig();
	}
	public Layout getLayout()
	{
		return getConfig().getColumnLayout();
	}
	@Override
	public HotkeyMgr getHotkeyMgr()
	{
		return getContext().getProfile().getSettings().getBookConfig().getHotkeyMgr();
	}

	/**
	 * Added to the shown instrument in refreshInstrument and removed from it when the instrument
	 * changes or the window is disposed.
	 */
	private final InsertListener listener = new InstrumentUseMarker(this);

	public DepthWindow(Instrument2 inst, WindowOptions context, boolean dummy)
	{
		super(AppContext.getInstance(), context);
		
		setRenderer(new BookCellRenderer(this));
		attach(this, new MarketTraderListener(this));
		
		getContext().registerSettings("Market_Depth", "Settings", getContext().getSettingsOwner());
		// getWindow() is cast to the MarketTraderListener attached above, so this line and the
		// ones after it must stay after attach.
		hotkeyController = new HotkeyController(getHotkeyMgr(), ((MarketTraderListener) getWindow()).getContent().getOrderPanel());
		tableHotkeyController = new HotkeyController(getHotkeyMgr(), (EditState)getWindow().getTable());
		setHotkeyHandler(new DepthHotkeyHandler(this, getLayout().getColumns()));
		// a ticker row dropped on the book shows its contract here
		getWindow().getTable().setTransferHandler(new BookSelectionHandler(this));
		
		depthSettings = new DepthSettings(this, (MarketTraderListener) getWindow());
		
		// Passes quotes as true, so if another window already shows the instrument, that window is
		// asked to refresh.
		show(inst);
		
		// Outside debug mode, a window shown with its owner queues nothing. Otherwise
		// ShowFrameTask is queued unless dummy is set.
		boolean isShowWithOwner = context.isShownWithOwner();
		if(!debugMode && isShowWithOwner) 
			return;
		if(!(debugMode ? isShowWithOwner : dummy)) 
			SwingUtilities.invokeLater(new ShowFrameTask(this));
	}

	@Override
	public void dispose()
	{
		if (!debugMode)
		{
			if (getInstrument() != null)
			{
				getInstrument().removeInsertListener(listener);
			}
			hotkeyController.release();
			tableHotkeyController.release();
			getContext().unregisterSettings("Market_Depth", "Settings", getContext().getSettingsOwner());
			depthSettings.detach();
		}
		super.dispose();
	}

	public void show(Instrument2 inst)
	{
		refreshInstrument(inst, true);
	}

	@Override
	public void refreshInstrument(final Instrument2 ins, final boolean quotes)
	{
		final Instrument2 newInstrument = Instrument2.resolve(ins);
		DepthWindow existingOtherDepthWin = (DepthWindow) getContext().getWindowManager().getRestrictedWindows().find(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, newInstrument);
		// Outside debug mode, this window handles the change unless another registered depth
		// window already shows the resolved instrument.
		DepthWindow tempDepth = (!debugMode && (existingOtherDepthWin == null || existingOtherDepthWin == this)) ? this
				: existingOtherDepthWin;

		if (!debugMode && tempDepth != this)
		{
			// Another depth window already shows this instrument
			if (!tempDepth.getInstrument().equals(newInstrument))
			{
				tempDepth.onInstrumentUpdate(newInstrument, (RowType) null);
			}

			if (!quotes)
			{
				return;
			}
			else
			{
				tempDepth.refreshLater();
				return;
			}
		}

		// The listener moves from this window's instrument to the resolved newInstrument.
		Instrument2 oldInstrument = tempDepth.getInstrument();
		if (!debugMode)
		{
			// On the first show no instrument is set yet, so there is no listener to remove.
			if (oldInstrument != null)
			{
				getInstrument().removeInsertListener(listener);
			}
			oldInstrument = newInstrument;
		}
		oldInstrument.addInsertListener(listener);
		// the instrument change itself is applied later
		AdjustmentSettings.runLater(new InstrumentApplyTask(this,newInstrument, quotes));
	}	

	public void submitOrders() throws ActionException
	{
		((MarketTraderListener) getWindow()).getContent().getOrderPanel().submitOrders();
	}
	
	public void saveSettings()
	{
		getContext().getSettingsStore().save("Market_Depth", "Settings", getWindow().getComponent());
	}
}
