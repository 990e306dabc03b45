package veldaren;

import java.io.File;

/**
 * The chooser of chart template files.
 */
public class TwsFileChooser extends JtsFileChooser {
    public TwsFileChooser(final String directory) {
        super(directory);
    }

    public TwsFileChooser(final File directory) {
        super(directory);
    }
}
