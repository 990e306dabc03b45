package com.ib.nia.env;

import com.ib.nia.control.NiaInputRecorder;
import com.ib.nia.control.message.ControlMessage;

/**
 * A running session of Nia: a thread that takes the control messages of the input recorder and
 * hands each to the handler of the environment. Messages that come while the environment has no
 * handler are dropped.
 */
public class NiaSession implements Runnable {

  private static final long POLL_MS = 500;

  private final NiaEnvironment environment;
  private volatile Thread thread;

  public NiaSession(NiaEnvironment environment) {
    this.environment = environment;
  }

  /** Starts the session's thread, unless it runs already. */
  public synchronized void start() {
    if (thread == null) {
      thread = new Thread(this, "NiaSession");
      thread.setDaemon(true);
      thread.start();
    }
  }

  /** Stops the session's thread once the message it works on is handled. */
  public synchronized void stop() {
    thread = null;
  }

  public void run() {
    while (thread == Thread.currentThread()) {
      ControlMessage message = NiaInputRecorder.getInstance().take(POLL_MS);
      EventHandler handler = environment.getHandler();
      if (message != null && handler != null) {
        handler.handle(message);
      }
    }
  }
}
