package scanner;

import jclient.AppContext;
import jclient.StatusCallback;

import rallero.ParameterListener;

import solleza.xml.QueryRequest;

/**
 * The queued request for the market scanner parameters. The server's answer, the parameter XML,
 * goes to the registry, which keeps it and hands it to its sessions, and to the listener that asked
 * for it.
 */
class ParameterRequestCallback implements QueryRequest, StatusCallback, mivalia.DontObfuscate
{
  /** The id the parameter answer comes back under */
  static final String PARAMETERS_ID = "ScannerParameters";

  // the request goes to the server as XML: what waits for the answer stays out of it
  final transient ScannerRegistry registry;
  final transient ParameterListener holder;

  private String id = PARAMETERS_ID;

  ParameterRequestCallback( ScannerRegistry scannerRegistry, ParameterListener listener)
  {
    registry = scannerRegistry;
    holder = listener;
  }

  public String getId()
  {
    return id;
  }

  public void setId( String requestId)
  {
    id = requestId;
  }

  public QueryRequest copy()
  {
    ParameterRequestCallback copy = new ParameterRequestCallback( registry, holder);
    copy.id = id;
    return copy;
  }

  /** The answer came: the registered sessions get it, and the listener if it is none of them */
  public void onStatus( String requestId, String xml, AppContext context)
  {
    registry.distributeParameters( xml);
    if (!registry.containsValue( holder))
    {
      holder.onParameters( registry.requestParameters( holder));
    }
  }
}
