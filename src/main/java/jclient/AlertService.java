package jclient;

import java.util.StringTokenizer;

import jfix.FieldDecoder;
import jfix.FixMessage;
import jfix.FixOrderState;

import jsound.PlayButton;

import jutils.AdjustmentSettings;
import jutils.SimpleDate;

import trader.alert.data.Alert;
import trader.alert.data.AlertRecord;
import trader.alert.data.AlertRepository;
import trader.alert.data.ContractAlertRecord;
import trader.alert.data.ConditionTypes;
import trader.alert.data.ValueAlertRecord;

/**
 * The alerts of a session as the server keeps them. An alert that is sent goes to the server with
 * its conditions and options, and the server watches it; the server reports each alert's state
 * and when it triggered (35=U, 6040=104). A triggered alert plays its sound, sends its orders and
 * tells the alert window, which shows its message. An alert can be sent out once more.
 */
public class AlertService {

    /** Sub-types (6040) of the alert messages: an alert sent, cancelled, the list asked for, a state. */
    public static final int SUBMIT = 101;
    public static final int CANCEL = 102;
    public static final int LIST = 103;
    public static final int STATUS = 104;

    private static final FixOrderState STATES[] = { FixOrderState.A, FixOrderState.B, FixOrderState.C,
        FixOrderState.D, FixOrderState.E, FixOrderState.F, FixOrderState.G, FixOrderState.H, FixOrderState.I };

    private int lastId;

    /**
     * Sends the alert out again: it triggers anew (its triggerable fires and its listeners hear of
     * it) and is marked resent, so its message dialog offers no second resend.
     */
    public void resend(Alert alert) {
        alert.setResent(true);
        alert.trigger();
    }

    /**
     * Sends the alert with its conditions and options for the server to keep and watch (again,
     * where it was sent before); a new alert gets its id and waits for the server's answer.
     *
     * @return whether the session could send it
     */
    public boolean submit(AppContext context, final Alert alert) {
        synchronized (this) {
            if (alert.getId() == null) {
                alert.setId("A" + System.currentTimeMillis() + "." + (++lastId));
            }
        }
        boolean sent = send(context, new FixMessage('U') {
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, SUBMIT);
                appendAlert(sb, alert);
            }
        });
        if (sent) {
            alert.setModified(false);
            if (alert.isNew()) {
                alert.setOrderState(FixOrderState.SUBMITTED);
            }
        }
        return sent;
    }

    /** The server stops watching the alert and forgets it; an alert never sent is not sent now. */
    public void cancel(AppContext context, final Alert alert) {
        if (alert.getId() == null) {
            return;
        }
        send(context, new FixMessage('U') {
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, CANCEL);
                appendField(sb, 11, alert.getId());
            }
        });
    }

    /** Asks for the alerts the server keeps for the user; each comes as a state (STATUS). */
    public void requestAlerts(AppContext context, AlertRepository repository) {
        if (repository.isLoaded()) {
            return;
        }
        boolean sent = send(context, new FixMessage('U') {
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, LIST);
            }
        });
        repository.setLoaded(sent);
    }

    private static boolean isSet(String flag) {
        return "1".equals(flag) || "Y".equalsIgnoreCase(flag);
    }

    private static boolean send(AppContext context, FixMessage message) {
        return context.connection != null && context.isConnected() && context.connection.send(message);
    }

    /** The alert's fields: id, name, message, options and its conditions (kind,conid,symbol,value;...). */
    static void appendAlert(StringBuffer sb, Alert alert) {
        FixMessage.appendField(sb, 11, alert.getId());
        FixMessage.appendField(sb, 6101, alert.getName());
        FixMessage.appendField(sb, 58, alert.getMessage());
        FixMessage.appendField(sb, 59, String.valueOf(alert.getTimeInForce()));
        if (alert.getTimeInForce() == Alert.GTD && alert.getExpiryDate() != null) {
            FixMessage.appendField(sb, 432, alert.getExpiryDate().toString());
        }
        FixMessage.appendBoolField(sb, 6102, alert.isRepeating());
        FixMessage.appendBoolField(sb, 6104, alert.isSuspended());
        FixMessage.appendField(sb, 6105, conditionsOf(alert.getConditions()));
    }

    /** Conditions (of an alert or a conditional order) as the server reads them: kind,conid,symbol,value;... */
    public static String conditionsOf(Iterable<Alert> all) {
        StringBuffer conditions = new StringBuffer();
        for (Alert condition : all) {
            AlertRecord record = condition.getRecord();
            if (record == null) {
                continue;
            }
            int conid = record instanceof ContractAlertRecord ? ((ContractAlertRecord) record).getConid() : 0;
            String value = record instanceof ValueAlertRecord ? ((ValueAlertRecord) record).getValue() : null;
            conditions.append(conditions.length() > 0 ? ";" : "").append(kindOf(record)).append(',').append(conid)
                    .append(',').append(condition.getSymbol() == null ? "" : condition.getSymbol())
                    .append(',').append(value == null ? "" : value);
        }
        return conditions.toString();
    }

    private static String kindOf(AlertRecord record) {
        for (int i = 0; i < ConditionTypes.TYPES.length; i++) {
            if (ConditionTypes.TYPES[i].isTypeOf(record)) {
                return ConditionTypes.TYPES[i].name();
            }
        }
        return "";
    }

    /**
     * The server's state of an alert (6040=104): an alert the session does not know yet (one the
     * server kept from an earlier session) joins the repository; a trigger (6106) plays the
     * alert's sound, sends its orders and triggers it.
     */
    public void onStatus(AppContext context, FieldDecoder fields) {
        AlertRepository repository = context.getWindows().getAlertFrames().getRepository();
        String id = fields.get(11);
        Alert alert = null;
        for (Object item : repository.getAlerts().getItems()) {
            if (id != null && id.equals(((Alert) item).getId())) {
                alert = (Alert) item;
            }
        }
        if (alert == null) {
            alert = readAlert(context, fields);
            // one that the server kept after it worked (done or expired, not rejected) was accepted
            if ("F".equals(fields.get(39)) || "H".equals(fields.get(39))) {
                alert.setOrderState(FixOrderState.WORKING);
            }
            repository.add(alert);
        }
        alert.setSuspended(isSet(fields.get(6104)));
        String state = fields.get(39);
        for (int i = 0; state != null && i < STATES.length; i++) {
            if (STATES[i].getCode() == state.charAt(0)) {
                alert.setOrderState(STATES[i]);
            }
        }
        if ("H".equals(state)) {
            alert.setExpired(true);
        }
        alert.setModified(false);
        if (isSet(fields.get(6106))) {
            AdjustmentSettings.logInfo("Alert " + alert.getDisplayName() + " triggered: " + fields.get(6107));
            if (alert.isSoundOn() && (alert.isPlaySound() || alert.isPlayCustomSound())) {
                PlayButton.play(alert.isPlayCustomSound() ? alert.getCustomSound()
                        : alert.getSound() == null ? null : alert.getSound().getKey());
            }
            Order[] orders = (Order[]) alert.getOrders().toArray(new Order[0]);
            if (orders.length > 0) {
                context.getOrderService().transmitAll(orders);
            }
            alert.trigger();
        }
    }

    /** A new alert of the server's fields, with its conditions. */
    private static Alert readAlert(AppContext context, FieldDecoder fields) {
        Alert alert = new Alert(context, fields.get(6101));
        alert.setId(fields.get(11));
        alert.setMessage(fields.get(58));
        String tif = fields.get(59);
        alert.setTimeInForce(tif == null || tif.length() == 0 ? Alert.GTC : tif.charAt(0));
        if (fields.get(432) != null) {
            SimpleDate expiry = new SimpleDate();
            expiry.parse(fields.get(432));
            alert.setExpiryDate(expiry);
        }
        alert.setRepeating(isSet(fields.get(6102)));
        StringTokenizer conditions = new StringTokenizer(fields.get(6105) == null ? "" : fields.get(6105), ";");
        while (conditions.hasMoreTokens()) {
            String[] parts = (conditions.nextToken() + ",,,,").split(",", -1);
            AlertRecord record = null;
            for (int i = 0; i < ConditionTypes.TYPES.length; i++) {
                if (ConditionTypes.TYPES[i].name().equals(parts[0])) {
                    record = ConditionTypes.TYPES[i].convert(null);
                }
            }
            if (record == null) {
                continue;
            }
            if (record instanceof ContractAlertRecord) {
                ((ContractAlertRecord) record).setConid(Integer.parseInt(parts[1].length() == 0 ? "0" : parts[1]));
                ((ContractAlertRecord) record).setSymbol(parts[2].length() == 0 ? ContractAlertRecord.ANY_SYMBOL : parts[2]);
            }
            if (record instanceof ValueAlertRecord) {
                ((ValueAlertRecord) record).setValue(parts[3]);
            }
            Alert condition = alert.getConditions().addDefault();
            condition.setSymbol(parts[2].length() == 0 ? null : parts[2]);
            condition.setRecord(record);
            condition.setName(ConditionTypes.describe(record));
        }
        return alert;
    }
}
