package com.ib.nia.model.task;

import com.ib.nia.model.organizer.RightNode;

/**
 * Keeps the model results of a right up to date: the right tells it when it changed, and the
 * next run recomputes the right's model.
 */
public class ModelTask implements Runnable {

  private final RightNode right;
  private boolean pending;

  /** The task listens to the right from now on. */
  public ModelTask(RightNode right) {
    this.right = right;
    right.addListener(this);
  }

  public synchronized void rightChanged() {
    pending = true;
  }

  /** Recomputes the right's model when it changed since the last run. */
  public void run() {
    synchronized (this) {
      if (!pending) {
        return;
      }
      pending = false;
    }
    right.refreshModel();
  }
}
