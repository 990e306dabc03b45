package trader.exercise.data;

import java.util.HashMap;

/**
 * The contracts already exercised, counted by date and account, so that they are left out of
 * what is still to be allocated.
 */
public class ExercisedContracts {
	private final HashMap counts = new HashMap();

	private static String key( int date, String account) {
		return date + "/" + account;
	}

	/** Adds the count exercised on the date for the account. */
	public void add( int date, String account, double count) {
		counts.put( key( date, account), Double.valueOf( getExercisedCount( date, account) + count));
	}

	/** The count exercised on the date for the account, 0 where none was. */
	public double getExercisedCount( int date, String account) {
		Double count = (Double) counts.get( key( date, account));
		return count == null ? 0 : count.doubleValue();
	}
}
