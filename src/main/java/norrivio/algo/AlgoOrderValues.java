package norrivio.algo;

import trader.common.ValidationException;

/**
 * The values of the order being entered that algorithm parameters are checked against, such as
 * its size and the current prices. A value the entry panel cannot supply throws.
 */
public interface AlgoOrderValues {
	int getSizeValue() throws ValidationException;

	double getBidPrice() throws ValidationException;

	double getAskPrice() throws ValidationException;

	double getMidPrice() throws ValidationException;

	double getMarketValue() throws ValidationException;

	String getTifText();

	String getDescription();
}
