package trader.common.data;

/**
 * The data of a view that a contract is known by, sent as the key of the wanted contract in a
 * security definition request; its text form is what is sent.
 */
public class DataWrapper
{
    private final String data;

    public DataWrapper(String data)
    {
        this.data = data;
    }

    public String getData()
    {
        return data;
    }

    @Override
    public String toString()
    {
        return data;
    }
}
