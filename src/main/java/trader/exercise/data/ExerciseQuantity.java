package trader.exercise.data;

/**
 * The quantity of a contract that an account asked to exercise, summed over its requests.
 */
public class ExerciseQuantity {
	private int quantity;

	public ExerciseQuantity( int quantity) {
		this.quantity = quantity;
	}

	public void add( int more) {
		quantity += more;
	}

	public int getQuantity() {
		return quantity;
	}

	public String toString() {
		return Integer.toString( quantity);
	}
}
