package lannovio;

import feature.integratedticket.marketdepth.DepthLevelRow;

/**
 * One entry of a market depth book: its id (the offset the book updates name it by), the market
 * maker, price and size, and the extra size shown beside it. A retained row stays when its book
 * side is cleared.
 */
public class DepthRow extends DepthLevelRow
{
	private final int id;
	private final String marketMaker;
	private double price = Double.MAX_VALUE;
	private int size;
	private int extraSize;
	private boolean retained;

	public DepthRow(int id, String marketMaker)
	{
		super(null);
		this.id = id;
		this.marketMaker = marketMaker;
		setName(marketMaker);
	}

	public DepthRow(int id, double price, int size, int extraSize, String marketMaker)
	{
		this(id, marketMaker);
		this.price = price;
		this.size = size;
		this.extraSize = extraSize;
	}

	public int getId()
	{
		return id;
	}

	public String getMarketMaker()
	{
		return marketMaker;
	}

	@Override
	public double getPrice()
	{
		return price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	@Override
	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getExtraSize()
	{
		return extraSize;
	}

	public void setExtraSize(int extraSize)
	{
		this.extraSize = extraSize;
	}

	/**
	 * The size of the row's own entry, without the extra size.
	 */
	public int getBaseSize()
	{
		return size;
	}

	/**
	 * A row is marked when extra size is shown beside its own.
	 */
	public boolean isMarked()
	{
		return extraSize != 0;
	}

	/**
	 * A row is added when it holds extra size only, with no entry of its own: the book positions
	 * that updates name lie past it.
	 */
	public boolean isAdded()
	{
		return size == 0 && extraSize != 0;
	}

	public boolean isRetained()
	{
		return retained;
	}

	public void setRetained(boolean retained)
	{
		this.retained = retained;
	}

	@Override
	public String toString()
	{
		return "DepthRow " + id + " " + marketMaker + " " + size + "@" + price;
	}
}
