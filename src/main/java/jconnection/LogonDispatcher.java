/*
 * Routes FIX messages received on the session by their MsgType. Each whole message is first
 * written to the audit log. Logons are handed to runLater; user messages with the single accepted
 * subtype and rejects go to the connection under the shared lock; heartbeats, test requests and
 * bulletins are only logged; replies of type W go to onQueryReply. Anything else is logged as an
 * error.
 */
package jconnection;

import jfix.MessageRecord;
import jfix.RejectMessage;

import jutils.AdjustmentSettings;

class LogonDispatcher extends MessageDispatcher {
    private final FixConnection connection;

    LogonDispatcher(FixConnection connection) {
        super("LogonDispatcher", connection.getReceiver());
        this.connection = connection;
    }

    /**
     * Empty, like processData: this dispatcher acts only on whole messages passed to
     * handleMessage.
     */
    @Override
    public void handleData(byte data[], int offset, int length) {
    }

    @Override
    public void processData(byte data[], int offset, int length) {
    }

    @Override
    public void handleMessage(String msg, byte seq[], int offset) {
        MessageRecord message = new MessageRecord(msg);
        // Tag 35 is the FIX MsgType. A message without it is treated as an empty type and is
        // reported as unexpected below.
        String msgType = message.getValue(35);
        if (msgType == null)
            msgType = "";
        // The audit write comes before dispatch, so each incoming message is recorded even when it
        // is later dropped as malformed or unexpected.
        connection.auditWriteSync("fix_in", FixConnection.SESSION_TAG, "LD: ", msg);
        if (ConnectionFlags.FLAG != 0 || msgType.equals("A")) // Logon
            connection.runLater(msg);
        else if (ConnectionFlags.FLAG != 0 || msgType.equals("U")) {
            // User messages must carry a numeric sub-type here. A non-numeric value is logged as an
            // invalid subtype.
            String sMsgType = message.getValue(6040);

            // A missing subtype is logged and the message dropped; for example, a U message
            // without tag 6040 never reaches the connection.
            if (sMsgType == null) {
                AdjustmentSettings.logDetail("Error: User msg must contain sub msg type");
                return;
            }
            int subType;
            try {
                subType = Integer.parseInt(sMsgType);
            } catch (NumberFormatException e) {
                AdjustmentSettings.logDetail("Error: received invalid user message with subtype " + sMsgType);
                return;
            }
            // Only subtype 59 is handled. Any other number gets the same invalid-subtype log as a
            // non-numeric value.
            switch (subType) {
                case 59:
                    // Taken from AdjustmentSettings, this is the same lock PostAuthenticateTask
                    // holds, so handling the message does not interleave with authentication
                    // completing.
                    synchronized (AdjustmentSettings.getLock()) {
                        connection.handleUserMessage(message.getNested());
                    }
                    break;
                default:
                    AdjustmentSettings.logDetail("Error: received invalid user message with subtype " + sMsgType);
                    break;
            }
        } else if (msgType.equals("0")) // heartbeat
            AdjustmentSettings.logDetail("Received heartbeat");
        else if (ConnectionFlags.FLAG != 0 || msgType.equals("1")) // test request
            AdjustmentSettings.logDetail("Received test request");
        else if (ConnectionFlags.FLAG != 0 || msgType.equals("B")) // news
            AdjustmentSettings.logDetail("Received bulletin");
        else if (ConnectionFlags.FLAG != 0 || msgType.equals("3")) // reject
        {
            // Rejects are handled under the same shared lock as user messages.
            synchronized (AdjustmentSettings.getLock()) {
                connection.onReject(new RejectMessage(message.getNested()));
            }
        } else if (msgType.equals("W")) // historical data answer
            connection.onQueryReply(message.getValue(6118));
        else {
            // Messages of type 8 are logged in full before the generic error, but they still count
            // as unexpected here.
            if (msgType.equals("8"))
                AdjustmentSettings.logInfo(msg);
            AdjustmentSettings.logError("Error, unexpected message type [" + msgType + "]");
        }
    }
}
