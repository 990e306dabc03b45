/*
 * Defines a fixed column set with twelve column ids shown, thirteen more listed as hidden, and the
 * base codec's hidden ids as defaults.
 */
package jcolumn;

class BasicColumnSet extends ColumnCodec
{
	/**
	 * The second constructor argument is null; this set supplies its ids through the overrides
	 * below.
	 */
	BasicColumnSet( String s)
    {
        super(s, null);
    }

    @Override
    protected int[] visibleIds()
    {
        IntSet intset = new IntSet(null);
        intset.addValue(0);
        intset.addValue(1);
        intset.addValue(2);
        intset.addValue(14);
        intset.addValue(15);
        intset.addValue(43);
        intset.addValue(4);
        intset.addValue(5);
        intset.addValue(7);
        intset.addValue(8);
        intset.addValue(57);
        intset.addValue(58);
        return intset.toIntArray();
    }

    @Override
    protected int[] hiddenIds()
    {
        IntSet intset = new IntSet(null);
        intset.addValue(3000);
        intset.addValue(3010);
        intset.addValue(3020);
        intset.addValue(3090);
        intset.addValue(3130);
        intset.addValue(3180);
        intset.addValue(3198);
        intset.addValue(3210);
        intset.addValue(3220);
        intset.addValue(3235);
        intset.addValue(3272);
        intset.addValue(3273);
        intset.addValue(3300);

        return intset.toIntArray();
    }

    @Override
    protected int[] defaultIds()
    {
        // Defaults come from the base codec's hidden ids, not from the thirteen ids listed in
        // hiddenIds.
        return baseHiddenIds();
    }

    @Override
    public boolean isFixed()
    {
        return true;
    }
}
