package feature.oats.data;

/**
 * Waits for the server's answer to one OATS request.
 */
interface OatsProcessor
{
    void handle(OatsMessage message);

    void onError(String error);
}
