package jutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Reads the saved window layout objects. */
public class LayoutInputStream extends ObjectInputStream {

    public LayoutInputStream(InputStream in) throws IOException {
        super(in);
    }
}
