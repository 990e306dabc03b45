/*
 * Class loader over a set of URLs that adds AllPermission to the permissions URLClassLoader gives
 * each code source, so classes it loads get every permission.
 */
package brabeto;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;

class PermissiveClassLoader extends URLClassLoader {

    public PermissiveClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    @Override
    protected PermissionCollection getPermissions(CodeSource codesource) {
        PermissionCollection pCol = super.getPermissions(codesource);
        pCol.add(new AllPermission());
        return pCol;
    }
}
