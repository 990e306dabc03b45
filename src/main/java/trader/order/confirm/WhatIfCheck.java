package trader.order.confirm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Order;

import jalrotor.AccountOrGroup;

import talrenex.Contract;

import jfix.WhatIfResult;

import ji18n.messages.LocalizedMessage;

import trader.order.OrderAcceptor;

/**
 * The what-if check of an order being confirmed: registered with the order dispatcher, it waits
 * for the server's margin figures; the confirmation panels that show it are refreshed when they
 * come in, or when the check is rejected.
 */
public class WhatIfCheck implements OrderAcceptor {
	private final List panels = new ArrayList();
	private final AccountOrGroup container;
	private volatile WhatIfResult result;
	private volatile boolean finished;

	/** A check outside any account: the confirmation names none. */
	public WhatIfCheck() {
		this(new AccountOrGroup("", false));
	}

	/** A check of an order in the account or advisor group, which the confirmation names. */
	public WhatIfCheck(AccountOrGroup container) {
		this.container = container;
	}

	/** The account or advisor group the order is checked in. */
	public AccountOrGroup getContainer() {
		return container;
	}

	/** True while the answer of the server is still awaited. */
	public boolean isWaiting() {
		return !finished;
	}

	/** True once the server has accepted or rejected the check. */
	public boolean isFinished() {
		return finished;
	}

	/** The margin figures of the check; null before they come in, or when it was rejected. */
	public WhatIfResult getWhatIfResult() {
		return result;
	}

	synchronized void addPanel(ConfirmBasePanel panel) {
		panels.add(panel);
	}

	public boolean isPersistent() {
		return false;
	}

	public void onAccepted(Order order, WhatIfResult data) {
		finish(data);
	}

	public void onRejected(Order order, Contract contract) {
		finish(null);
	}

	public void onAcceptedWithNotice(Order order, WhatIfResult data, LocalizedMessage notice) {
		finish(data);
	}

	public void onAcceptedWithText(Order order, WhatIfResult data, String text) {
		finish(data);
	}

	private void finish(WhatIfResult data) {
		result = data;
		finished = true;
		final List shown;
		synchronized (this) {
			shown = new ArrayList(panels);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Iterator i = shown.iterator(); i.hasNext();)
					((ConfirmBasePanel) i.next()).refresh();
			}
		});
	}
}
