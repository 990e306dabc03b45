package trader.common.url;

/**
 * Files the client downloads from its server, by name; the address comes from UrlDispatcher.
 */
public class DownloadUrls
{
    public static final DownloadUrls LANGUAGE_JAR = new DownloadUrls("language.jar");

    public static final DownloadUrls LOCALES_JAR = new DownloadUrls("locales.jar");

    private final String fileName;

    public DownloadUrls(String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    /** The address of the file, or null where no download address is set. */
    public String getUrl()
    {
        return UrlDispatcher.getInstance().getDownloadUrl(fileName);
    }
}
