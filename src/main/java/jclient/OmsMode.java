package jclient;

/**
 * The OMS mode of the session: in modes 0 and 1 the blotter routes every ticket it receives; in
 * any other mode only the tickets routed to one of the session's own sessions. Mode 0 until the
 * session is given another.
 */
public class OmsMode {

    private volatile int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
