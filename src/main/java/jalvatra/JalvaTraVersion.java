package jalvatra;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The version of the risk feed classes as their build records it: the implementation version of
 * the package and the time its classes were written.
 */
public final class JalvaTraVersion
{
    private JalvaTraVersion()
    {
    }

    /**
     * The implementation version of the package; "dev" for classes not built into a versioned jar.
     */
    public static String getVersion()
    {
        Package p = JalvaTraVersion.class.getPackage();
        String version = p == null ? null : p.getImplementationVersion();
        return version == null ? "dev" : version;
    }

    /**
     * The time this class file was written, in milliseconds; 0 when it cannot be read.
     */
    public static long getBuildTime()
    {
        URL url = JalvaTraVersion.class.getResource( "JalvaTraVersion.class");
        if ( url == null)
            return 0L;
        try
        {
            URLConnection c = url.openConnection();
            long time = c.getLastModified();
            InputStream in = c.getInputStream();
            in.close();
            return time;
        }
        catch ( Exception ex)
        {
            return 0L;
        }
    }
}
