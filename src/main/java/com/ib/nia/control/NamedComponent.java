package com.ib.nia.control;

/**
 * A part of Nia known by its name, such as the sender of a control message.
 */
public interface NamedComponent {

    String getName();
}
