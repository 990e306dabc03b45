package jclient;

import optionmodel.OptionInstrument;

/**
 * Something done to an option instrument, such as setting its expiry; the anchor is the action
 * that started the change.
 */
public interface InstrumentAction {

    void apply(OptionInstrument instrument, InstrumentAction anchor);
}
