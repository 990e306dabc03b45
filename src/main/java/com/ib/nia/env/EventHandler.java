package com.ib.nia.env;

import com.ib.nia.control.message.ControlMessage;

/**
 * Takes the control messages that reach Nia, one at a time in the order they came.
 */
public interface EventHandler {

  void handle(ControlMessage message);
}
