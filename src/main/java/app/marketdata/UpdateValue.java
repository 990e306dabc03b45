package app.marketdata;

/**
 * One price or size field of a market data update. The raw value is an int: a size, or a price in
 * units of a price factor. A value in mode DELTA changes the field by that amount; one in mode
 * ABSOLUTE replaces it. A price given as a decimal keeps that decimal as well; Double.MAX_VALUE
 * means there is none.
 */
public class UpdateValue
	{
	public static final int DELTA = 0;
	public static final int ABSOLUTE = 1;

	private final int m_mode;
	private final int m_value;
	private double m_decimalValue;


	public UpdateValue(int mode, int value)
		{
		m_mode = mode;
		m_value = value;
		m_decimalValue = Double.MAX_VALUE;
		}


	public static UpdateValue ofSize(int size)
		{
		return new UpdateValue(ABSOLUTE, size);
		}


	/**
	 * An absolute price. The raw value is the price in units of priceFactor, rounded; the decimal
	 * keeps the exact price. A zero or unset factor leaves the raw value at 0.
	 */
	public static UpdateValue ofPrice(double price, double priceFactor)
		{
		int raw = 0;
		if(priceFactor != 0 && priceFactor != Double.MAX_VALUE && price != Double.MAX_VALUE)
			raw = (int)Math.round(price / priceFactor);

		UpdateValue value = new UpdateValue(ABSOLUTE, raw);
		value.m_decimalValue = price;
		return value;
		}


	public int getMode( )
		{
		return m_mode;
		}


	public int getValue( )
		{
		return m_value;
		}


	public int intValue( )
		{
		return m_value;
		}


	public double getDecimalValue( )
		{
		return m_decimalValue;
		}


	/**
	 * @return the price: the decimal when there is one, else the raw value times priceFactor
	 */
	public double toPrice(double priceFactor)
		{
		if(m_decimalValue != Double.MAX_VALUE)
			return m_decimalValue;

		return m_value * priceFactor;
		}


	@Override
	public String toString( )
		{
		String text = (m_mode == DELTA ? "delta " : "") + m_value;
		if(m_decimalValue != Double.MAX_VALUE)
			text = text + "|" + m_decimalValue;

		return text;
		}
	}
