package norrivio.algo;

/**
 * What holds the editors of an algorithm's parameters: the algorithm and the editors, by
 * parameter.
 */
public interface AlgoElementOwner {
	Algorithm getAlgorithm();

	AlgoAttributeEvaluatorElementMap getElementMap();
}
