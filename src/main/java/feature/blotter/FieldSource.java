package feature.blotter;

import jclient.AppContext;

/**
 * The blotter's shared state: the control flags that the blotter classes read (every branch
 * assumes the default value 0) and the client the blotter works for.
 */
public class FieldSource {

  /** Control flag of the blotter's order, ticket and entry classes; 0 is the default. */
  public static int flag;

  /** Control flag of the controller and the destinations dialog; 0 is the default. */
  public static int isMasterSlotted;

  /** The client the blotter works for. */
  static AppContext client() {
    return AppContext.getInstance();
  }
}
