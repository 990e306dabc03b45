/*
 * Keeps an order's FixOrderState and attributes and moves the state from two sides: the
 * synchronized send methods hand the order to the OrderSender from the AppContext singleton and
 * then move it, while acknowledgements, confirmations and execution reports move it only when the
 * current state's guard allows. Every move goes through changeState, and after a move the send and
 * receive methods call refresh, though setStateByReport does not. format sets the message type,
 * lets appendTo pick the subclass's body, header or trailer writer, then appends a checksum.
 */
package jfix;

import jclient.AppContext;
import jclient.OrderSender;

import talrenex.Contract;

import syvivio.OrderTypes;

import jutils.DateTime;
import jutils.Util;

/*
 * Order whose state follows the sent requests and the received execution reports.
 */
public abstract class BaseOrder extends FixMessage {
	
	protected static final String DEACTIVATED_TAG = "DEACTIVATED";
	private static final String CHILD_TAG = "CHILD";
	private static final String PARENT_TAG = "PARENT";
	protected static final String ALERT_TAG = "ALERT";
	protected static final String FROZEN_TAG = "FROZEN";
	protected static final String CMREJECT_TAG = "CMREJECT";

	/**
	 * submit asserts A before sending, and isCancellable accepts A without checking dirty.
	 */
	private FixOrderState state = FixOrderState.A;
	public FixOrderState getState() { return state; }
	public FixOrderState getStatus() { return state; }
	private FixOrderState preModifyState = FixOrderState.A;
	public FixOrderState getPreModifyState() { return preModifyState; }
	private boolean dirty = false;
	public boolean isDirty() { return dirty; }
	
	private ContractInfo fixId = new ContractInfo();
	public ContractInfo getFixId() { return fixId; }
	private char tif = '0';
	public char getTif() { return tif; }
	private DateTime goodTillDate = new DateTime();
	public DateTime getGoodTillDate() { return goodTillDate; }
	private OrderTypes orderType = OrderTypes.DEFAULT;
	public OrderTypes getOrderType() { return orderType; }
	private String externalWorkingIndicator = null;
	public String getExternalWorkingIndicator() { return externalWorkingIndicator; }
	
	private char reportStatus;
	public char getReportStatus() { return reportStatus; }
	public void setFixId(ContractInfo fixId) { this.fixId = fixId; }
	public void setPreModifyState(FixOrderState preModifyState) { this.preModifyState = preModifyState; }
	public void setTif(char tif) { this.tif = tif; }
	/**
	 * Merges into the existing DateTime instead of replacing it, so the field is never null.
	 */
	public void mergeGoodTillDate(DateTime goodTillDate) { this.goodTillDate.merge(goodTillDate); }
	public void setDirty(boolean dirty) { this.dirty = dirty; }
	public void setExternalWorkingIndicator(String externalWorkingIndicator) 
	{ this.externalWorkingIndicator = externalWorkingIndicator; }
	
	protected abstract void appendBody(StringBuffer sb);
	protected abstract void appendHeader(StringBuffer sb);
	protected abstract void appendTrailer(StringBuffer sb);	
	protected abstract void refresh();

	public AppContext getSession() { return AppContext.getInstance(); }
	public OrderSender getConnection() { return getSession().getOrderSender(); }

	protected boolean canSend() { return true; }
	/**
	 * Passes no pre-modify flag and no contract; the base changeState ignores both and only
	 * assigns, so they matter only to overriding subclasses.
	 */
	public final void setState(FixOrderState state) { changeState(state, false, null); }

	public BaseOrder() {
		super('?');
	}
	public void setOrderType(OrderTypes orderType) { this.orderType = orderType; }

	public void changeState(FixOrderState state, boolean updateStatePreModify, Contract contract) {
		this.state = state;
	}

	/**
	 * The type must be set before appendTo, which dispatches on it; the checksum is computed over
	 * the text built so far and appended. 'D' or 'R' writes the body, 'G' the header, any other
	 * type such as 'F' the trailer.
	 */
	public final String format(char msgType) {
		setMsgType(msgType);
		StringBuffer rfb = new StringBuffer();
		appendTo(rfb);
		appendChecksum(rfb, rfb.toString());
		return rfb.toString();
	}
	
	
	@Override
	public void appendTo(StringBuffer rfb) {
		if (getMsgType() == 'D' || getMsgType() == 'R') {
			appendBody(rfb);
		} else if (getMsgType() == 'G') {
			appendHeader(rfb);
		} else {
			appendTrailer(rfb);
		}
	}

	
	/**
	 * A report whose mod is below ours, as after sendCancel or sendReplace raised it, is dropped:
	 * with our mod at 3, a report carrying mod 2 logs an error and sets reportStatus to 0 without
	 * touching state.
	 */
	public final void setStateByReport(Contract contract) {
		if (contract.getFixId().getMod() < getFixId().getMod()) {
			Util.error("Error: setStateByReport " + contract.getFixId().getMod() + " has lower mod than " + getFixId().getMod());
			reportStatus = 0;
			return;
		}
		this.applyOrderStatus(contract.getOrderStatus(), contract.getReason(), contract.getExternalWorkingIndicator(), contract);
		this.reportStatus = contract.getOrderStatus();
	}
	
	protected final void applyOrderStatus(char orderStatus, String reason, String externalWorkingIndicator, Contract contract)
	{
		// '0' and '5' give D on an empty reason, else E, but DEACTIVATED in any case forces D; '1'
		// gives D for CHILD or PARENT, else E; '2' gives F; 'D' gives H; '4', 'C' and '8' give I,
		// only '8' with the pre-modify flag; '6' and 'A' give C; anything else is logged and
		// leaves the state unchanged.
		switch (orderStatus) {
			case '0':
			case '5': {
				FixOrderState newState = Util.isEmpty(reason) ? 
						FixOrderState.D : FixOrderState.E;
				if ("DEACTIVATED".equalsIgnoreCase(externalWorkingIndicator)) {
					newState = FixOrderState.D;
				}
				setState(newState);
				return;
			}
			case '1':
				if ("CHILD".equals(externalWorkingIndicator)) {
					setState(FixOrderState.D);
				}
				else if ("PARENT".equals(externalWorkingIndicator)) {
					setState(FixOrderState.D);
				}
				else {
					setState(FixOrderState.E);
				}
				return;
			case '2': 
				Util.info("Received live order with filled status");
				changeState(FixOrderState.F, false, contract);
				return;
			case 'D':
				setState(FixOrderState.H);
				return;
			case '4':
			case 'C':
				changeState(FixOrderState.I, false, contract);
				return;
			case '8':
				changeState(FixOrderState.I, true, contract);
				return;
			case '6':
			case 'A':
				setState(FixOrderState.C);
				return;
			default:
				Util.error("Error: invalid order status  " + orderStatus + " from exec report");
		}
	}
	
	public final boolean isTerminal() { return state.isTerminal(); }
	/**
	 * Any state other than A also needs the dirty flag and must not be I.
	 */
	public boolean isCancellable() {
		if (!canSend()) return false;
		if (isNew()) return true;
		if (!isDirty()) return false;
		return state != FixOrderState.I;
		
	}
	public final boolean isNew() { return state == FixOrderState.A; }
	public final boolean isNotNew() { return state != FixOrderState.A; }
	public final boolean isLive() { return state.isLive(); }
	public final boolean isClosed() { return state == FixOrderState.I; }
	public final boolean isFinal() { return state.isFinal(); }
	public boolean isPending() { return getState().isPending(); }

	@Override
	public String toString() {
		return "StateSendable m_state ["  + state + "] (" + state.toString() + "), "
			+ "m_preModifyState [" + preModifyState + "] (" + preModifyState.toString() + "), "	
			+ "m_dirty [" + dirty + "],  " 			
			+ "m_fixID [" + fixId + "], "
			+ "m_tif [" + tif + "] (" + OrderCodes.toText(tif) + "), " 
			+ "m_goodTillDate [" + goodTillDate + "], "
			+ "m_orderType [" + orderType + "], "
			+ "m_externalWorkingIndicator [" + externalWorkingIndicator + "]";
	}

	public synchronized void submit() {
		// The assert is checked only when assertions are enabled; the order is sent before the
		// state moves to B.
		assert state == FixOrderState.A;
		getConnection().sendOrder(this);
		setState(FixOrderState.B);
		refresh();
	}
	
	public synchronized void sendCancel() {
		if (!state.canCancel()) return;
		// The mod is raised before sending, so setStateByReport then drops reports carrying the
		// older mod; the prior state is saved as preModifyState after the send.
		getFixId().incrementMod();
		getConnection().sendCancel(this);
		setPreModifyState(state);
		setState(FixOrderState.B);
		refresh();
	}
	
	public synchronized void sendReplace() {
		if (!state.canReplace()) return;
		getFixId().incrementMod();
		// Same mod increment as sendCancel, but preModifyState is left unchanged.
		getConnection().sendReplace(this);
		setState(FixOrderState.G);
		refresh();
	}
	
	public synchronized void onAcked() {
		if (!state.canAck()) return;
		setState(FixOrderState.C);
		refresh();
	}
	
	public synchronized void submitConfirm(String reason) {
		// An empty reason gives D, any other E. A confirm in F is ignored silently; other states
		// are logged and left unchanged.
		if (state.canConfirm()) {
			if (Util.isEmpty(reason)) {
				setState(FixOrderState.D);
			} else {
				setState(FixOrderState.E);
			}
			refresh();
			return;
		}
		if (state == FixOrderState.F) return;
		Util.error("Illegal submitConfirm from state " + state);
	}
	
	
	public synchronized void onExecReport(Contract contract) {
		if (!state.canReceiveExecReport()) return;
		changeState(FixOrderState.I, false, contract);
		refresh();
	}

	public boolean isParent() {	return PARENT_TAG.equals(externalWorkingIndicator); }
	public boolean isChild() { return CHILD_TAG.equals(externalWorkingIndicator); }

}
