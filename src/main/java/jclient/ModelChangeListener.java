package jclient;

import optionmodel.OptionModel;

/**
 * Told when an option model changed; the second argument is the listener the change came
 * through.
 */
public interface ModelChangeListener {

    void modelChanged(OptionModel model, ModelChangeListener changes);
}
