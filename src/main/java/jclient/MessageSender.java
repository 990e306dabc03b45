/*
 * Sends contract requests and routes the replies back to waiting callbacks. sendMessage answers
 * from a cache when it can; otherwise it queues the callback under the upper-cased key and sends a
 * request only for the first caller. sendOrder does the same without the cache, and store passes
 * each reply to both pending tables.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

import jclient.selectmenu.MenuCallback;
import jfix.ContractReply;
import jfix.ContractSpec;
import jfix.InstrumentType;
import jutils.PendingRequests;

public class MessageSender  {
    private final PendingRequests requests = new PendingRequests();
    private final PendingRequests replies = new PendingRequests();
    private final Map cache = new HashMap();

    private AppContext getContext()  {
        return AppContext.getInstance();
    }

    public MessageSender()  {
        requests.setAutoRemove( false);
        replies.setAutoRemove( false);
    }

    public void sendMessage(String aKey, MenuCallback aCallback)  {
        String key = ContractSpec.toUpperKey(aKey);
        ContractReply x = (ContractReply)cache.get(key);

        if (x != null)  {
            aCallback.onResult(x);
            return;
        }

        // True means the key was already pending, so this callback waits for the same reply and no
        // second request is sent.
        if (requests.addPending(key, aCallback) )  {
          return;             // already pending
        }

        if (!getContext().getContractRequester().request(
                      new ContractSpec(aKey.toUpperCase()) ) )  {
            // On a failed send the pending entry is dropped, so a later call for the key sends
            // again, and this callback gets the error.
            requests.remove(key);
            aCallback.onError( key, "Sending message failed" );
        }
    }

    public void sendOrder( String aKey, int aViewerID, InstrumentType aType, MenuCallback aCallback)  {
        String key = ContractSpec.toUpperKey( aKey );

        if ( replies.addPending( key, aCallback) )  {
            return; // already pending
          }

        if (!getContext().getContractRequester().request(
                      new ContractSpec(aKey.toUpperCase(), aViewerID, aType) ) )
            {
            replies.remove(key);
            aCallback.onError( key, "Sending message failed" );
          }
        }

    public void store(ContractReply aMessage)  {
        // A reply is cached only when it matched a sendMessage caller; one that matched only
        // sendOrder callers is not cached.
        if (requests.dispatch(aMessage) )  {
            cache.put(ContractSpec.toUpperKey(aMessage.getKey() ), aMessage);
          }

        replies.dispatch(aMessage);
      }
    }
