package scanner;

import rallero.ParameterListener;

/**
 * An open market scanner, as the ScannerRegistry keeps it: the registry finds it by its key and
 * current request id, and hands it the scan parameters, the scan responses and the end of the
 * connection.
 */
public interface ScannerSession extends ParameterListener
{
  /** The key the registry holds the session under */
  String getKey();

  /** Id of the session's current scan request; answers to earlier requests are not its own */
  int getRequestId();

  /** A scan response for the current request */
  void onResponse( ScanResponse response);

  /** The connection to the server ended */
  void onSessionExit();
}
