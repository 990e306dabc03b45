package feature.group;

/**
 * Told when another window of the group selects a contract.
 */
public interface GroupListener {

    public void onSelectionChanged(GroupEvent event);
}
