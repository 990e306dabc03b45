package jutils;

/** A file on a server, by its URL. */
public class RemoteFile {

    private final String location;

    public RemoteFile(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public String toString() {
        return location;
    }
}
