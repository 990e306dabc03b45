package trader.common.url;

import jclient.login.LoginConfig;

import jutils.AdjustmentSettings;

import trader.common.Browser;

/**
 * Turns the keys of web pages into addresses and opens them. The portal pages, help topics and
 * downloads each have a base address, set by the system properties named below so that they
 * point at the server in use; a key is appended to its base. Without a base nothing is opened.
 */
public class UrlDispatcher
{
    public static final String PORTAL_URL_PROPERTY = "trader.portal.url";

    public static final String HELP_URL_PROPERTY = "trader.help.url";

    public static final String DOWNLOAD_URL_PROPERTY = "trader.download.url";

    public static final String SERVICE_URL_PROPERTY = "trader.service.url";

    private static final UrlDispatcher INSTANCE = new UrlDispatcher();

    private LoginConfig loginConfig;

    public static UrlDispatcher getInstance()
    {
        return INSTANCE;
    }

    /** Called at login with the settings of the session. */
    public synchronized void init(LoginConfig config)
    {
        this.loginConfig = config;
    }

    /** As init(config), choosing the region with the given id where there is one. */
    public synchronized void init(LoginConfig config, String regionId)
    {
        init(config);
        if (regionId != null) {
            RegionManager.getInstance().selectRegion(regionId);
        }
    }

    public synchronized LoginConfig getLoginConfig()
    {
        return loginConfig;
    }

    static String join(String base, String key)
    {
        if (base == null || base.trim().length() == 0) {
            return null;
        }
        String b = base.trim();
        if (key == null || key.length() == 0) {
            return b;
        }
        return b.endsWith("/") || b.endsWith("=") ? b + key : b + "/" + key;
    }

    private static String base(String property)
    {
        Region region = RegionManager.getInstance().getSelectedRegion();
        String regional = region == null ? null : System.getProperty(property + "." + region.getId());
        return regional != null ? regional : System.getProperty(property);
    }

    public String getPortalUrl(String pageKey)
    {
        return join(base(PORTAL_URL_PROPERTY), pageKey);
    }

    public String getHelpUrl(String topic)
    {
        return join(base(HELP_URL_PROPERTY), topic);
    }

    public String getDownloadUrl(String fileName)
    {
        return join(base(DOWNLOAD_URL_PROPERTY), fileName);
    }

    public String getServiceUrl(String service)
    {
        return join(base(SERVICE_URL_PROPERTY), service);
    }

    private static boolean open(String url, String what)
    {
        if (url == null) {
            AdjustmentSettings.log("No address set for " + what);
            return false;
        }
        return Browser.openUrl(url);
    }

    /** Opens a page of the account portal by its key. */
    public boolean openPage(String pageKey)
    {
        return open(getPortalUrl(pageKey), pageKey);
    }

    /** Opens a help topic by its key. */
    public boolean openHelp(String topic)
    {
        return open(getHelpUrl(topic), topic);
    }
}
