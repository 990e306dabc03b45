package jclient;

import jfix.InstrumentType;

/**
 * What an order action is made for, as its handler takes it over: the action's name, tag and
 * label, the type of instrument it trades and whether it is active.
 */
public interface ActionDescriptor {

    String getName();

    String getTag();

    String getLabel();

    /** The type of instrument the action trades. */
    InstrumentType getSettings();

    boolean isActive();
}
