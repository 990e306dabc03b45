package jutils;

import java.io.File;

/** A file on this machine, by path. */
public class LocalFile extends File {

    public LocalFile(String path) {
        super(path);
    }
}
