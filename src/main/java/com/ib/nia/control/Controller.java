package com.ib.nia.control;

/**
 * The controller of Nia's computations: it gives the time that results are stamped with, the
 * time of {@link ControlState}.
 */
public final class Controller {

  private static final Controller INSTANCE = new Controller();

  private Controller() {
  }

  public static Controller getInstance() {
    return INSTANCE;
  }

  /** @return Nia's current time, in ms */
  public long currentTime() {
    return ControlState.getInstance().getTime();
  }
}
