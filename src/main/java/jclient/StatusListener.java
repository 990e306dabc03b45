package jclient;

/**
 * Interface for status change listeners.
 *
 */
public interface StatusListener
{
    /**
     * Sets the current status code.
     *
     * @param statusCode current status code
     */
    void onStatusCode(int statusCode);

    /**
     * Sets the status text.
     *
     * @param statusText status text
     */
    void onStatusText(String statusText);
}
