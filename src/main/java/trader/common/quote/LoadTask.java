/*
 * Holds a lookup panel, security definition, client context and update callback. When run, it
 * passes all of them to SecurityLookupPanel.relaySecDefResult, so the relay runs whenever the task
 * itself is run.
 */
package trader.common.quote;

import jclient.AppContext;
import jclient.UpdateContext;
import elrelin.SecurityDefinition;

class LoadTask implements Runnable
{
   final SecurityDefinition secdef;
   final AppContext client;

   final UpdateContext callback;
   final SecurityLookupPanel owner;

   LoadTask(SecurityLookupPanel owner, SecurityDefinition secdef, AppContext client, UpdateContext callback)
   {
      this.owner = owner;
      this.secdef = secdef;
      this.client = client;
      this.callback = callback;
   }

   @Override
   public void run()
   {
      SecurityLookupPanel.relaySecDefResult(owner, secdef, client, callback);
   }
}
