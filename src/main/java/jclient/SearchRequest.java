package jclient;

import jfix.FundUpdateRequest;

/**
 * A security definition search for a security that a list named by its id, such as a bond of a
 * security list: the symbol and instrument type of the request, the security's id and the index of
 * the result to take.
 */
public class SearchRequest extends FundUpdateRequest {

    private String id;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
