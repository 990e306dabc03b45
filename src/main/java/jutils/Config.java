package jutils;

import java.io.File;
import java.util.Arrays;

/** Reads the layout of the settings directories. */
public class Config {

    /** The names of the directories inside dir, sorted; none when dir is no directory. */
    public static String[] listDirectories(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return new String[0];
        }
        int n = 0;
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                names[n++] = files[i].getName();
            }
        }
        String[] result = Arrays.copyOf(names, n);
        Arrays.sort(result);
        return result;
    }
}
