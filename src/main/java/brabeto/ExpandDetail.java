package brabeto;

/**
 * An entry of an aggregated order message: the key of its request and the request itself. The
 * request is held by reference, so later changes to it show through the entry.
 */
public class ExpandDetail {

    private final String key;
    private ExpandRequest request;

    public ExpandDetail(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ExpandRequest getRequest() {
        return request;
    }

    public void setRequest(ExpandRequest request) {
        this.request = request;
    }

    public String toString() {
        return key + "=" + request;
    }
}
