package jutils;

/** A file on a server given by a URL text. */
public class RemoteUrl extends RemoteFile {

    public RemoteUrl(String url) {
        super(url);
    }
}
