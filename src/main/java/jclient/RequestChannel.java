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

    /** The last answer that no request waited for (such as the algo destinations of each type the logon answer lists). */
    private Map unsolicited;

    /** The listener gets the answers that no request waits for: the last one at once, where one came. */
    public void subscribe(MapListener listener) {
        Map last;
        synchronized (this) {
            subscribers.add(listener);
            last = unsolicited;
        }
        if (last != null) {
            listener.onMap(last);
        }
    }

    /** The map of the server's text: name=value pairs, each closed by ';'. */
    public static Map toMap(String text) {
        Map values = new java.util.LinkedHashMap();
        String[] pairs = text == null ? new String[0] : text.split(";");
        for (int i = 0; i < pairs.length; i++) {
            int at = pairs[i].indexOf('=');
            if (at > 0) {
                values.put(pairs[i].substring(0, at), pairs[i].substring(at + 1));
            }
        }
        return values;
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
                unsolicited = values;
                listeners.addAll(subscribers);
            }
        }
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((MapListener) it.next()).onMap(values);
        }
    }
}
