package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import feature.xmlalgo.MapListener;

import jfix.BaseRequest;

/**
 * The requests of the session that the server answers with a map of names to values (such as the
 * algos of a contract): a request goes out on the session's connection and its listener waits for
 * the answer under the request's id, first asked first answered; an answer that nobody waits for
 * goes to the subscribers. The channel is its own connection.
 */
public class RequestChannel {

    private final AppContext context;
    private final Map waiting = new HashMap();
    private final List subscribers = new ArrayList();

    public RequestChannel(AppContext context) {
        this.context = context;
    }

    /** The connection the requests go out on: the channel. */
    public RequestChannel getConnection() {
        return this;
    }

    /** The listener gets the answers that no request waits for. */
    public synchronized void subscribe(MapListener listener) {
        subscribers.add(listener);
    }

    /** Sends the request; the listener gets its answer. False where the request could not be sent. */
    public boolean send(BaseRequest request, MapListener listener) {
        synchronized (this) {
            LinkedList queue = (LinkedList) waiting.get(request.getText());
            if (queue == null) {
                queue = new LinkedList();
                waiting.put(request.getText(), queue);
            }
            queue.add(listener);
        }
        return context.process(request);
    }

    /** The server's answer to a request of the id: the listener that asked first gets it, else every subscriber. */
    public void onReply(String id, Map values) {
        List listeners = new ArrayList();
        synchronized (this) {
            LinkedList queue = (LinkedList) waiting.get(id);
            if (queue != null && !queue.isEmpty()) {
                listeners.add(queue.removeFirst());
            } else {
                listeners.addAll(subscribers);
            }
        }
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((MapListener) it.next()).onMap(values);
        }
    }
}
