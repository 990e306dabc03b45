package com.ib.nia.env;

import com.ib.nia.control.NamedComponent;

/**
 * The sender of the messages of a {@link MessageDispatcher}: the component, by name, that
 * receives the data updates.
 */
class ControlAdapter implements NamedComponent {

  final MessageDispatcher dispatcher;
  private final String name;

  ControlAdapter(MessageDispatcher dispatcher, String name) {
    this.dispatcher = dispatcher;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
