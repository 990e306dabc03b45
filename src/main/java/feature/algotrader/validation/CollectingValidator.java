package feature.algotrader.validation;

/**
 * A validator outside any form: callers add their messages to it directly, then ask whether it
 * stayed valid. It has no rules of its own.
 */
public class CollectingValidator extends Validator {

    public CollectingValidator() {
        super();
    }

    /** The messages are added by the callers, not by a validation run. */
    protected void onValidate() {
    }
}
