package feature.algotrader.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * This class receives value change events from the components registered through its
 * {@link ValidationListener}, and calls out to belonging {@link Validator Validators}.
 * A Validator contains the rules specific to the user interface controlled by the
 * ValidationManager.
 */
public class ValidationManager {

    /**
     * Only used as the type argument to toArray, so it can be shared.
     */
    private static final JComponent[] EMPTY_COMPONENTS = new JComponent[0];

    private final ArrayList validators = new ArrayList();
    private final ArrayList listeners = new ArrayList();
    private final ArrayList messages = new ArrayList();
    /**
     * A set, so adding the same listener twice has no effect and the notification order is
     * unspecified.
     */
    private final HashSet changeListeners = new HashSet();
    /**
     * Maps each component to its list of message strings. A key is present only if that component
     * got at least one message.
     */
    private final HashMap componentMessages = new HashMap();
    /**
     * Components that had messages in the previous run, kept so their highlights can be cleared
     * once they become valid.
     */
    private JComponent[] previousComponents = new JComponent[0];
    private boolean enabled = true;
    private boolean requiredMissing = false;

    /**
     * @return A list containing the messages set during a call to {@link #validate()}.
     */
    public ArrayList getMessages() {
        // Returns the live list, which is cleared and refilled by every validate call.
        return messages;
    }

    /**
     * @return A list containing the messages set for a given component during a call to {@link #validate()}.
     */
    public ArrayList getComponentMessages(JComponent component) {
        // Returns null for a component with no messages.
        return (ArrayList)componentMessages.get(component);
    }

    /**
     * @return true if the validation carried out during last validation was successful.
     */
    public boolean isValid() {
        // True before the first validation and after a reset, since both collections are empty
        // then.
        return componentMessages.isEmpty() && messages.isEmpty();
    }

    /**
     * Sets the enabled value of this {@link ValidationManager}, which must be set
     * to true for validation to be carried out when {@link #validate()} is called.
     * @param enabled it to set to.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Creates a manager with its own {@link ValidationListener}.
     */
    public ValidationManager() {
        // The first listener is the one that registerComponents attaches new components to.
        listeners.add(new ValidationListener(this));
    }

    private ValidationManager(ValidationManager[] validationManagers) {
        for (ValidationManager vm: validationManagers) {
            // Takes over the old listeners, so components already registered with the merged
            // managers now validate this one. The copy must happen before reset clears the source
            // lists.
            listeners.addAll(vm.listeners);
            changeListeners.addAll(vm.changeListeners);
            for (Iterator i = vm.validators.iterator(); i.hasNext();) {
                // addValidator moves each validator's manager reference to this one, preserving
                // the order within and across the given managers.
                addValidator((Validator)i.next());
            }
            // The old manager is emptied and disabled, so its validate becomes a no-op and
            // registerComponents on it only logs an error. An empty array yields a manager with no
            // listeners.
            vm.reset();
        }
        for (Iterator i = listeners.iterator();i.hasNext();) {
            ValidationListener listener = (ValidationListener)i.next();
            listener.manager = this;
        }
    }

    public static ValidationManager merge(ValidationManager[] validationManagers) {
        return new ValidationManager(validationManagers);
    }

    private void reset() {
        validators.clear();
        listeners.clear();
        changeListeners.clear();
        messages.clear();
        componentMessages.clear();
        // Safe because validate reassigns it before applyHighlights reads it.
        previousComponents = null;
        enabled = false;
    }

    /**
     * Use this method to register listeners that must be notified after
     * validation has been done for all validators.
     */
    public void addChangeListener(ChangeListener changeListener) {
        changeListeners.add(changeListener);
    }

    /**
     * Use this method to remove a listener added by using
     * {@link ValidationManager#addChangeListener(javax.swing.event.ChangeListener)}
     */
    public void removeChangeListener(ChangeListener changeListener) {
        changeListeners.remove(changeListener);
    }

    /**
     * Intended to be called by the constructor of the {@link Validator} class to
     * make sure the {@link Validator} gets registered with the {@link ValidationManager}.
     *
     * @param validator the validator to register with this manager
     */
    public void addValidator(Validator validator) {
        validator.setManager(this);
        validators.add(validator);
    }

    /**
     * Registers a list of components with this ValidationManager so that validation
     * will occur whenever one of them changes value. Following component types are monitored for changes.
     * <ul>
     *   <li>{@link javax.swing.JTextField JTextField}</li>
     *   <li>{@link javax.swing.JComboBox JComboBox}</li>
     *   <li>{@link javax.swing.AbstractButton AbstractButton}</li>
     *   <li>{@link feature.date.DatePicker DatePicker}</li>
     * </ul>
     *
     * @param components components of interest to the {@link ValidationManager}
     */
    public void registerComponents(JComponent[] components) {
        // Only true for a manager that was merged away, or one merged from an empty array.
        if (listeners.size() == 0) {
            AdjustmentSettings.logError("Attempting to register a component with a deactivated ValidationManager.");
        } else {
            ((ValidationListener)listeners.get(0)).registerComponents(components);
        }
    }

    /**
     * Validates the fields that are under the control of this {@link ValidationManager}.
     * Does nothing while the manager is disabled.
     */
    public void validate() {
        // While disabled, previous messages, highlights and tooltips stay as they are.
        if (!enabled) return;
        requiredMissing = false;
        // Snapshot taken before clearing, so applyHighlights can restore components that had
        // messages last time but have none now.
        previousComponents = (JComponent[])componentMessages.keySet().toArray(EMPTY_COMPONENTS);
        componentMessages.clear();
        messages.clear();
        for (Iterator i = validators.iterator();i.hasNext();) {
            ((Validator)i.next()).onValidate();
        }

        if (requiredMissing) addMessage(Language.getText("Warn_missing_required_fields"));

        // Runs after the missing-fields message is added, so onPostValidate sees the complete
        // messages of this run.
        for (Iterator i = validators.iterator();i.hasNext();) {
            ((Validator)i.next()).onPostValidate();
        }

        // Listeners see the new state before highlights are applied. Each listener gets its own
        // ChangeEvent.
        for (Iterator i = changeListeners.iterator();i.hasNext();) {
            ((ChangeListener)i.next()).stateChanged(new ChangeEvent(this));
        }

        applyHighlights();
    }

    /**
     * Adds a message for a specific component. The message is shown in the tooltip
     * of the component after validation.
     * This method should only be called from the implementation of the
     * {@link Validator#onValidate()} method.
     *
     * @param component The component which the added message is about.
     * @param message The message to be added for the component.
     */
    public void addComponentMessage(JComponent component, String message) {
        // Messages accumulate per component in call order, and duplicates are kept.
        ArrayList componentErrors = (ArrayList)componentMessages.get(component);
        if (componentErrors == null) {
            componentErrors = new ArrayList();
            componentMessages.put(component, componentErrors);
        }
        componentErrors.add(message);
    }

    /**
     * Add a general message to the messages of this ValidationManager. This method should
     * only be called from the implementation of the
     * {@link Validator#onValidate()} method.
     *
     * @param message The message to be added to the messages from the ValidationManager
     */
    public void addMessage(String message) {
        messages.add(message);
    }

    /**
     * Marks that a required component has no value. A required-field message is added for
     * the component, and a missing-fields message is added after all validators have run.
     * @param component the component which the required rule is about.
     */
    public void markRequired(JComponent component) {
        // Marking the same component twice adds the required-field message twice.
        requiredMissing = true;
        addComponentMessage(component, Language.getText("Warn_required_field"));
    }

    /**
     * This method applies highlights to the components with messages in {@link #componentMessages}.
     * It also restores the background and tool tip of components that had messages during the
     * previous validation but don't have any now.
     */
    private void applyHighlights() {
        for (Iterator i = componentMessages.keySet().iterator();i.hasNext();) {
            JComponent component = (JComponent)i.next();
            ArrayList messages = (ArrayList)componentMessages.get(component);
            if (messages != null) {
                ValidationUtils.highlightError(component);
                ValidationUtils.setErrorTooltip(component, messages);
            }
        }
        for (int i = 0;i < previousComponents.length;i++) {
            JComponent component = previousComponents[i];
            // Components still flagged keep their highlight. highlightError skips them, so their
            // stored original background is not overwritten.
            if (componentMessages.get(component) == null) {
                ValidationUtils.clearHighlight(component);
                ValidationUtils.restoreTooltip(component);
            }
        }
    }

}
