package talrenex;

/**
 * Data of a group view that is read again when the group's instruments change.
 */
public interface GroupDataSource {

    void reload();
}
