package com.ib.nia.env;

import com.ib.nia.control.NiaInputRecorder;
import com.ib.nia.control.NiaOutputRecorder;

/**
 * The task run when Nia shuts down: recording of its input and output stops, which closes the
 * record files.
 */
class ShutdownTask implements Runnable {

  final NiaEnvironment environment;

  ShutdownTask(NiaEnvironment environment) {
    this.environment = environment;
  }

  public void run() {
    NiaInputRecorder.getInstance().setRecordStream(null);
    NiaOutputRecorder.getInstance().setRecordStream(null);
  }
}
