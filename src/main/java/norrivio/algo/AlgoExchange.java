package norrivio.algo;

/**
 * A destination that offers algorithms, with the algorithms it offers.
 */
public class AlgoExchange {
	private final String name;
	private final AlgorithmsMap algorithms = new AlgorithmsMap();

	public AlgoExchange(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public AlgorithmsMap getAlgorithms() {
		return algorithms;
	}

	@Override
	public String toString() {
		return name;
	}
}
