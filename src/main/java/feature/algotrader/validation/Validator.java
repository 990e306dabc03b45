package feature.algotrader.validation;

import javax.swing.JComponent;

/**
 * This class contains all logic required for validation of component values.
 * Implementations can use the provided convenience methods to check input values
 * and to highlight or mark invalid input. To implement specific rules, override
 * {@link #onValidate()}.
 */
public abstract class Validator {

    /**
     * Replaced by ValidationManager.addValidator, including when managers are merged, so every
     * delegating method below acts on whichever manager holds this validator now.
     */
    private ValidationManager manager;

    /**
     * If a validator is not associated with a manager when it is constructed,
     * it will typically get its manager by the {@link ValidationManager#addValidator(Validator)}
     * method or when it is constructed as part of a group of manager in the call to
     * {@link ValidationManager#merge(ValidationManager[])}.
     * @return the manager associated with the validator.
     */
    public ValidationManager getManager() {
        return manager;
    }

    /**
     * @return true if the validation carried out during last validation was successful.
     */
    public boolean isValid() {
        // Reflects all validators of the shared manager: a message added by any one of them makes
        // every validator under that manager report invalid.
        return manager.isValid();
    }

    /**
     * To be called by the {@link ValidationManager} that this validator belongs to.
     * @param manager the {@link ValidationManager} that this validator belongs to.
     */
    void setManager(ValidationManager manager) {
        this.manager = manager;
    }


    /**
     * Enables or disables validation by the {@link ValidationManager} that this
     * validator is associated with.
     *
     * @param enabled the enabled value to set.
     */
    public void setEnabled(boolean enabled) {
        // Affects every validator that shares this manager, not just this one.
        manager.setEnabled(enabled);
    }

    /**
     * The default constructor, which automatically registers a new
     * {@link ValidationManager} with this validator. To later merge this
     * ValidationManager with others, do not used this constructor but the one taking
     * a {@link ValidationManager} as parameter.
     */
    public Validator() {
        this(new ValidationManager());
    }

    /**
     * Constructor that registers this validator with the given ValidationManager.
     *
     * @param manager the ValidationManager that this Validator is registered with.
     */
    public Validator(ValidationManager manager) {
        // Registration happens before a subclass constructor body runs, so validation on this
        // manager must not be triggered until construction finishes, or onValidate would see
        // uninitialized subclass fields.
        this.manager = manager;
        manager.addValidator(this);
    }

    /**
     * Convenience method that delegates to {@link ValidationManager#validate()},
     * for the validation manager that this Validator is associated with.
     */
    public void validate() {
        // Runs onValidate on all validators of the manager, and does nothing while the manager is
        // disabled.
        manager.validate();
    }

    /**
     * Convenience method that delegates to {@link ValidationManager#registerComponents(JComponent[])}
     * for the {@link ValidationManager} that this Validator is associated with. This leads to the installation
     * of listeners on the components of interest to the ValidationManager, so that the {@link #onValidate()}
     * implementation of this Validator will be called when the component value changes.
     *
     * @param components the components of interest to the {@link ValidationManager} that this
     * Validator is associated with.
     */
    public void registerComponents(JComponent[] components) {
        manager.registerComponents(components);
    }

    /**
     * Add a general message during validation.
     * @see #addComponentMessage(JComponent, String)
     */
    public void addMessage(String message) {
        // Messages are cleared at the start of each validation, so add them only from onValidate
        // or onPostValidate.
        manager.addMessage(message);
    }

    /**
     * Add message that will be shown in a tooltip over the component during validation.
     * The component is highlighted as well.
     */
    public void addComponentMessage(JComponent component, String message) {
        manager.addComponentMessage(component, message);
    }

    public void markRequired(JComponent c) {
        // Besides the component message, this causes one general missing-fields message after all
        // onValidate calls, however many components are marked.
        manager.markRequired(c);
    }

    /**
     * Template method called by {@link ValidationManager#validate()}, after
     * calling {@link #onValidate()} on all validators, but before any change listeners
     * are notified of the changed validation state. This can be used to benefit
     * from the fact that all validators have already been validated when this
     * method is called, which can be used to make more dynamic validation rules.
     */
    protected void onPostValidate() {}

    /**
     * Override to implement validation rules specific to the validator implementation.
     * This method is called by {@link ValidationManager#validate()} on all validators
     * registered with the manager in the order they were added.
     */
    protected abstract void onValidate();

}
