package trader.common.url;

/**
 * Turns the path of a file on the client's download server (such as
 * "/java/classes/messageurls.properties") into its full address, below the download address of
 * UrlDispatcher.
 */
public class UrlResolver
{
    private static final UrlResolver INSTANCE = new UrlResolver();

    public static UrlResolver getInstance()
    {
        return INSTANCE;
    }

    /** The full address of the path, or null where no download address is set. */
    public String resolve(String path)
    {
        String key = path;
        while (key != null && key.startsWith("/")) {
            key = key.substring(1);
        }
        return UrlDispatcher.getInstance().getDownloadUrl(key);
    }
}
