package feature.integratedticket.marketdepth;

import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.row.RowModel;

/**
 * One price level of a market depth book: its position in the book (1 is the best price), the
 * price, the size at that price and the name of who shows it. The cumulative size and average
 * price cover this level and every better one.
 */
public class DepthLevelRow extends RowType
{
    private int level;
    private double price = Double.MAX_VALUE;
    private int size;
    private int cumSize;
    private double avgPrice = Double.MAX_VALUE;
    private String name;

    public DepthLevelRow(RowModel model)
    {
        super(model);
    }

    public int getLevel()
    {
        return level;
    }

    public double getPrice()
    {
        return price;
    }

    public int getSize()
    {
        return size;
    }

    public int getCumSize()
    {
        return cumSize;
    }

    public double getAvgPrice()
    {
        return avgPrice;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the level's price and size and, from the level above it (null for the best level),
     * the cumulative size and the size-weighted average price.
     */
    public void update(int level, double price, int size, DepthLevelRow better)
    {
        this.level = level;
        this.price = price;
        this.size = size;
        if (better == null || better.cumSize <= 0)
        {
            cumSize = size;
            avgPrice = size > 0 ? price : Double.MAX_VALUE;
            return;
        }
        cumSize = better.cumSize + size;
        avgPrice = cumSize > 0 ? (better.avgPrice * better.cumSize + price * size) / cumSize : Double.MAX_VALUE;
    }

    @Override
    public boolean isFlat()
    {
        return true;
    }

    @Override
    public int getKind()
    {
        return ROW_TYPE_ONE;
    }

    /**
     * The level is set by the book through update; it holds nothing to reload.
     */
    @Override
    public void refresh()
    {
    }

    @Override
    public void clearState()
    {
        price = Double.MAX_VALUE;
        avgPrice = Double.MAX_VALUE;
        size = 0;
        cumSize = 0;
    }

    @Override
    public IColumn createColumn(Layout layout, int index)
    {
        return layout.getColumn(index);
    }

    @Override
    public String toString()
    {
        return level + ": " + size + "@" + price + " " + name;
    }
}
