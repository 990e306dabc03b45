package optionmodel.order;

/**
 * Told about a contract request of the option model: a message from the provider, or that the
 * request was reset.
 */
public interface OptionListener {

    void onMessage(String provider);

    void onReset();
}
