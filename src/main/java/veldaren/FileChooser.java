package veldaren;

import java.io.File;

/**
 * The chooser of the chart template folder.
 */
public class FileChooser extends JtsFileChooser {
    public FileChooser(final String directory) {
        super(directory);
    }

    public FileChooser(final File directory) {
        super(directory);
    }
}
