package jclient;

import optionmodel.ModelUpdate;

/**
 * Hands an update of a model on to where it is applied; the second argument is the listener the
 * update came through.
 */
public interface ModelUpdateListener {

    void forwardUpdate(ModelUpdate update, ModelUpdateListener source);
}
