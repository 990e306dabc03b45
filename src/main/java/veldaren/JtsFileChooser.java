package veldaren;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser of the application. It opens in the given directory, or in the user's home
 * directory when that is empty or does not exist.
 */
public class JtsFileChooser extends JFileChooser {
    public JtsFileChooser(final String directory) {
        this(directory == null || directory.trim().length() == 0 ? null : new File(directory));
    }

    public JtsFileChooser(final File directory) {
        super(directory != null && directory.exists() ? directory : null);
    }
}
