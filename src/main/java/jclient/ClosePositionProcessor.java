/*
 * Turns a security definition for one contract into a close of that position. handle looks up the
 * position's instrument, then either opens a close-positions dialog on the Swing event thread or
 * fills the pending order view and schedules the order. The order creator gets the close settings
 * in the constructor, and gets them again with the position's account before each scheduled order.
 */
package jclient;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jutils.AdjustmentSettings;
import portfolio.PositionCloseListener;

public class ClosePositionProcessor implements SelectionHandler {
	
	private final OrderCreator orderCreator;
	private final ClosePosition closePosition;
	private final JFrame frame;
	private final PositionCloseListener listener;
	
	public ClosePositionProcessor( final JFrame frame,
			final OrderCreator orderCreator,
			final ClosePosition closePosition) {
		this.listener = new CloseFinishedListener(this);
		
		this.frame = frame;
		this.orderCreator = orderCreator;
		this.closePosition = closePosition;
		this.orderCreator.setClosePosition( closePosition);
	}
	
	public void handle(final SecurityDefinition secDef, final AppContext rd,
			final UpdateContext context) {
		
		final DefList defl = secDef.getContracts();
		// Any other count, zero included, is logged and ignored, so only a definition with exactly
		// one contract goes on.
		if  (defl.size() != 1) {
			AdjustmentSettings.logError(
					"Error: received " + defl.size() + " sec defs for ConidAnyExchAndCreateOrdSecDefProcessor");
			return;
		}
		
		final Contract def = (Contract)defl.get(0);
		final Instrument2 pos = rd.instruments.lookup(def);
		// For a position close the user confirms in a dialog, parented to the given frame or else
		// the main frame; otherwise the order is built at once.
		if  (closePosition.isPositionClose()) {
			final portfolio.ClosePositionsDialog rq =
					new portfolio.ClosePositionsDialog( frame != null ? frame : rd.getMainFrame(),
							new Instrument2[] { pos}, listener);
			SwingUtilities.invokeLater(new ClosePositionsOpenTask(this, rq, orderCreator.getAccount()));
		} else submitClose(pos);
	}
	
	private void submitClose(final Instrument2 pos) {
		submitCloseOrder(pos, closePosition);
	}
	
	private void submitCloseOrder(final Instrument2 pos,
			final ClosePosition closePosition) {
		
		final AppContext rd = AppContext.getInstance();
		final AppContext cf = rd.getOrderFactory();
		final PendingView view = cf.getPendingView( orderCreator.getPendingType() );
		view.setInstrument(0, pos);
		orderCreator.setAccount( pos.getAccount() );
		orderCreator.setClosePosition(closePosition);
		// The pending-order task runs after a 900 delay, once the view holds the instrument and
		// the creator holds the position's account.
		jutils.DelayTimer.schedule("p", 900L, new PendingOrderTask(this, rd, pos, view) );
	}

	static OrderCreator getOrderCreator(final ClosePositionProcessor processor) {
		return processor.orderCreator;
	}

	static void submitCloseOrder(final ClosePositionProcessor processor, final Instrument2 pos,
			final ClosePosition closePosition) {
		processor.submitCloseOrder(pos, closePosition);
	}
}
