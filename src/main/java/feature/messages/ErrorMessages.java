package feature.messages;

import ji18n.Language;

/**
 * User texts of the error codes that the servers send back.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** The text of the error code; an empty code gives the general error text. */
    public static String getMessage(String error) {
        if (error == null || error.trim().length() == 0) {
            return Language.get("Error_unknown");
        }
        return Language.get("Error_" + error.trim());
    }
}
