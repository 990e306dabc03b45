package jclient;

/**
 * A page row that follows the live data of its instrument; detach lets go of the instrument, so
 * that its slot can take another contract.
 */
public interface UpdatingRow {

    void detach();
}
