package jtable.basic;

/**
 * A table whose column layout is saved in and loaded from a user profile.
 */
public interface Profilable {

    /**
     * @return key the layout is saved under
     */
    String getProfileKey();

    /**
     * @return hotkeys bound to the table
     */
    int[] getBindKeys();

    void loadProfile();

    void saveProfile();
}
