package optionmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The underlying rows whose option chains are being shown; a row is active while its chain is
 * open.
 */
public class OptionRegistry {

	private final List active = new ArrayList();

	public synchronized void setActive(Object row, boolean isActive) {
		if (isActive) {
			if (!active.contains(row)) {
				active.add(row);
			}
		} else {
			active.remove(row);
		}
	}

	public synchronized boolean isActive(Object row) {
		return active.contains(row);
	}

	public synchronized int getActiveCount() {
		return active.size();
	}
}
