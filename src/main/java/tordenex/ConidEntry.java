package tordenex;

/**
 * A line of a basket given by contract id: the conid, the weight of the line in the basket and the
 * extra text of the line.
 */
class ConidEntry
{
    private final int conid;
    private final double weight;
    private final String extra;

    ConidEntry(int conid, double weight, String extra)
    {
        this.conid = conid;
        this.weight = weight;
        this.extra = extra;
    }

    int getConid()
    {
        return conid;
    }

    double getWeight()
    {
        return weight;
    }

    String getExtra()
    {
        return extra;
    }
}
