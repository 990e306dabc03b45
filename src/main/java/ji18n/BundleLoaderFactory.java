package ji18n;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Class loaders for resource bundles that the language jar may translate.
 */
public class BundleLoaderFactory {

    /**
     * A loader that looks up each of the given resource paths first in the current context class
     * loader (which holds the language jar once it is loaded) and then as usual; every other
     * resource and class is looked up as usual.
     */
    public static ClassLoader createClassLoader(String[] paths) {
        final Set names = new HashSet(Arrays.asList(paths));
        final ClassLoader context = Thread.currentThread().getContextClassLoader();
        return new ClassLoader(BundleLoaderFactory.class.getClassLoader()) {
            public URL getResource(String name) {
                if (context != null && names.contains(name)) {
                    URL url = context.getResource(name);
                    if (url != null) {
                        return url;
                    }
                }
                return super.getResource(name);
            }
        };
    }
}
