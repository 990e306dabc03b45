package jfix;

import java.awt.Color;
import java.awt.Component;

/**
 * The state of an order as its requests are sent and reports come back. Each state is one
 * instance, A to I; the named constants are the same instances under the names the order views
 * use.
 *
 * A new, never sent; B sent, waiting for the answer; C acknowledged; D working; E working with a
 * reason (held); F filled; G replace sent; H done for the day; I cancelled or closed.
 */
public class FixOrderState implements OrderStateStyle {

	private static final int LIVE = 1;
	private static final int PENDING_FLAG = 2;
	private static final int FINAL = 4;
	private static final int CAN_CANCEL = 8;
	private static final int CAN_REPLACE = 16;
	private static final int CAN_ACK = 32;
	private static final int CAN_CONFIRM = 64;

	public static final FixOrderState A = new FixOrderState('A', "New", 0, Color.white, Color.black);
	public static final FixOrderState B = new FixOrderState('B', "Submitted", PENDING_FLAG | CAN_ACK | CAN_CONFIRM, new Color(0, 128, 255), Color.white);
	public static final FixOrderState C = new FixOrderState('C', "Acknowledged", LIVE | CAN_CANCEL | CAN_REPLACE | CAN_CONFIRM, new Color(0, 160, 160), Color.white);
	public static final FixOrderState D = new FixOrderState('D', "Working", LIVE | CAN_CANCEL | CAN_REPLACE, new Color(0, 160, 0), Color.white);
	public static final FixOrderState E = new FixOrderState('E', "Held", LIVE | CAN_CANCEL | CAN_REPLACE, new Color(255, 160, 0), Color.black);
	public static final FixOrderState F = new FixOrderState('F', "Filled", FINAL, new Color(0, 0, 160), Color.white);
	public static final FixOrderState G = new FixOrderState('G', "Modifying", PENDING_FLAG | LIVE | CAN_CANCEL | CAN_ACK | CAN_CONFIRM, new Color(0, 128, 255), Color.white);
	public static final FixOrderState H = new FixOrderState('H', "Done for day", FINAL, Color.lightGray, Color.black);
	public static final FixOrderState I = new FixOrderState('I', "Cancelled", FINAL, new Color(160, 0, 0), Color.white);

	public static final FixOrderState NEW = A;
	public static final FixOrderState INITIAL = A;
	public static final FixOrderState UNSUBMITTED = A;
	public static final FixOrderState PENDING = A;
	public static final FixOrderState SUBMITTED = B;
	public static final FixOrderState READY = D;
	public static final FixOrderState WORKING = D;
	public static final FixOrderState DONE = F;
	public static final FixOrderState STOPPED = I;

	private final char code;
	private final String name;
	private final int flags;
	private final Color background;
	private final Color foreground;

	private FixOrderState(char code, String name, int flags, Color background, Color foreground) {
		this.code = code;
		this.name = name;
		this.flags = flags;
		this.background = background;
		this.foreground = foreground;
	}

	public char getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	private boolean has(int flag) {
		return (flags & flag) != 0;
	}

	public boolean isLive() {
		return has(LIVE);
	}

	public boolean isPending() {
		return has(PENDING_FLAG);
	}

	/**
	 * Filled, done for the day or cancelled: no report changes the order any more.
	 */
	public boolean isFinal() {
		return has(FINAL);
	}

	public boolean isTerminal() {
		return isFinal();
	}

	public boolean isDone() {
		return isFinal();
	}

	public boolean isCompleted() {
		return isFinal();
	}

	/**
	 * Never sent yet.
	 */
	public boolean isNew() {
		return this == A;
	}

	/**
	 * Sent at least once.
	 */
	public boolean isTransmitted() {
		return this != A;
	}

	/**
	 * Sent and not yet closed: waiting for the answer, acknowledged, working or being changed.
	 */
	public boolean isActive() {
		return this != A && !isFinal();
	}

	/**
	 * Working, held or not.
	 */
	public boolean isWorking() {
		return this == D || this == E;
	}

	/**
	 * A request that changes the order is out and not yet answered.
	 */
	public boolean isModified() {
		return this == G;
	}

	/**
	 * G is the one state of a change request that is out, the cancel among them.
	 */
	public boolean isPendingCancel() {
		return this == G;
	}

	public boolean canCancel() {
		return has(CAN_CANCEL);
	}

	/**
	 * A never-sent order can be dropped; any other one only where a cancel may be sent.
	 */
	public boolean isCancellable() {
		return this == A || canCancel();
	}

	public boolean canReplace() {
		return has(CAN_REPLACE);
	}

	/**
	 * A never-sent order can still be changed; any other one only where a replace may be sent.
	 */
	public boolean isModifiable() {
		return this == A || canReplace();
	}

	/**
	 * No submit is taken in this state: the order waits for an answer to a request or is closed.
	 */
	public boolean isLocked() {
		return !isModifiable();
	}

	public boolean canAck() {
		return has(CAN_ACK);
	}

	public boolean canConfirm() {
		return has(CAN_CONFIRM);
	}

	/**
	 * Every sent order that is not yet closed takes execution reports.
	 */
	public boolean canReceiveExecReport() {
		return this != A && !isFinal();
	}

	/**
	 * High contrast keeps the plain table colors.
	 */
	public void paint(Component renderer, boolean highContrast) {
		if (highContrast) {
			renderer.setBackground(Color.white);
			renderer.setForeground(Color.black);
			return;
		}
		renderer.setBackground(background);
		renderer.setForeground(foreground);
	}

	@Override
	public String toString() {
		return code + " " + name;
	}
}
