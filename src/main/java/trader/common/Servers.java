package trader.common;

/**
 * Services of the trading server that take files from the client, such as the upload of its logs.
 */
public class Servers extends ServiceUrls
{
    public static final Servers UPLOAD = new Servers("upload");

    public Servers(String service)
    {
        super(service);
    }
}
