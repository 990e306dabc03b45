package com.ib.jolt.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads classes from jar files that are not on the class path. Each jar gets one class loader,
 * kept for later loads, whose parent is this class's loader.
 */
public final class JarLoader {

    private static final JarLoader INSTANCE = new JarLoader();

    private final Map<File, URLClassLoader> loaders = new HashMap<File, URLClassLoader>();

    private JarLoader() {
    }

    public static JarLoader getInstance() {
        return INSTANCE;
    }

    /**
     * @param dir the directory of the jar
     * @param jarName the file name of the jar
     * @param className the fully qualified name of the class
     * @throws FileNotFoundException when the jar does not exist
     * @throws ClassNotFoundException when the jar does not hold the class
     */
    public synchronized Class<?> loadClassFromJar(String dir, String jarName, String className) throws Exception {
        File jar = new File(dir, jarName).getAbsoluteFile();
        if (!jar.isFile()) {
            throw new FileNotFoundException(jar.getPath());
        }
        URLClassLoader loader = loaders.get(jar);
        if (loader == null) {
            loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JarLoader.class.getClassLoader());
            loaders.put(jar, loader);
        }
        return Class.forName(className, true, loader);
    }
}
