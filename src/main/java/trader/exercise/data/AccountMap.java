package trader.exercise.data;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * The exercise quantities of one contract by account id, in account order.
 */
public class AccountMap {
	private final TreeMap accounts = new TreeMap();

	public ExerciseQuantity get( String account) {
		return (ExerciseQuantity) accounts.get( account);
	}

	public void put( String account, ExerciseQuantity quantity) {
		accounts.put( account, quantity);
	}

	public int size() {
		return accounts.size();
	}

	public Iterator accounts() {
		return accounts.keySet().iterator();
	}
}
