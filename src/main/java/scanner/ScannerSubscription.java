package scanner;

import jclient.AppContext;

/**
 * Ends the open market scanners with the connection session: run when the session ends, it tells
 * every scanner session of the registry and drops the cached scan parameters, which the server
 * sends again in the next session.
 */
class ScannerSubscription implements Runnable
{
  final AppContext client;

  ScannerSubscription( AppContext context)
  {
    client = context;
  }

  public void run()
  {
    ScannerRegistry registry = ScannerRegistry.getInstance();
    registry.onSessionExit();
    registry.clearParameters();
  }
}
