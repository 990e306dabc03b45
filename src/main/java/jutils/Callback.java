package jutils;

/**
 * Receives the reply to a request, or the events it is registered for. The notification has
 * several names in the client; each default passes on to the next one, so an implementation
 * overrides the one it uses: onResult, onSearchResult, onEvent, onUpdate, onUpdateObject,
 * onChange, callback(event), callback(). Errors are logged unless onError is overridden.
 */
public interface Callback<T> {

    /** The reply to a request; a message goes to onSearchResult, any other reply to onEvent. */
    default void onResult(Response result) {
        if (result instanceof Message) {
            onSearchResult((Message) result);
        } else {
            onEvent((T) result);
        }
    }

    default void onSearchResult(Message response) {
        onEvent((T) response);
    }

    default void onEvent(T event) {
        onUpdate(event);
    }

    default void onUpdate(Object event) {
        onUpdateObject(event);
    }

    default void onUpdateObject(Object event) {
        onChange(event);
    }

    default void onChange(Object event) {
        callback(event);
    }

    /** Passes on to callback(), for an implementation that needs no event. */
    default void callback(Object event) {
        callback();
    }

    /** The last name of the chain; an implementation that overrides none ignores the event. */
    default void callback() {
    }

    /** The request failed. */
    default void onError(Object source, String message) {
        AdjustmentSettings.logError("Request " + source + " failed: " + message);
    }
}
