/*
 * Callback interface with one method, which takes each DataUpdate delivered to it.
 */
package jclient;

public interface Receiver {

    void accept(DataUpdate update);
}
