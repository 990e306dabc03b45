package trader.exercise.data;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * The exercise requests that the server lists, by contract id and then by account.
 */
public class ExerciseRequestMap {
	private final TreeMap contracts = new TreeMap();

	public AccountMap get( String conid) {
		return (AccountMap) contracts.get( conid);
	}

	public void put( String conid, AccountMap accounts) {
		contracts.put( conid, accounts);
	}

	public boolean isEmpty() {
		return contracts.isEmpty();
	}

	public Iterator contracts() {
		return contracts.keySet().iterator();
	}
}
