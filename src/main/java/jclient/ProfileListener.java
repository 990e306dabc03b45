package jclient;

/**
 * A table that shows the columns of a profile: it names the profile and its column indices, and
 * reloads them when the profile changes.
 */
public interface ProfileListener {

    String getProfileName();

    int[] getProfileIndices();

    void reloadProfile();
}
