package brabeto;

/**
 * Told when the expand data of a registered contract arrives or changes.
 */
public interface ExpandListener {

    void onExpand(ExpandRequest request);
}
