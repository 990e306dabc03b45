/*
 * Builds a JtsFileChooser from a path string or a File and restricts it so only directories can be
 * picked.
 */
package veldaren;

import java.io.File;

/**
 * A chooser of directories only.
 */
public class DirectoryChooser extends JtsFileChooser {
    public DirectoryChooser(final String directory) {
        super(directory);
        setFileSelectionMode(DIRECTORIES_ONLY);
    }

    public DirectoryChooser(final File directory) {
        super(directory);
        setFileSelectionMode(DIRECTORIES_ONLY);
    }
}
