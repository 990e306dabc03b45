package optionmodel.order;

/**
 * Who a value comes from: a user and the serial number of the source; NONE is no source.
 */
public class OrderIdentity {

    public static final OrderIdentity NONE = new OrderIdentity("", 0);

    private final String userId;
    private final int serial;

    public OrderIdentity(String userId, int serial) {
        this.userId = userId;
        this.serial = serial;
    }

    public String getUserId() {
        return userId;
    }

    public int getSerial() {
        return serial;
    }

    /**
     * "user/serial", the key values of this source are kept under.
     */
    public String buildKey() {
        return userId + "/" + serial;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderIdentity && buildKey().equals(((OrderIdentity) o).buildKey());
    }

    @Override
    public int hashCode() {
        return buildKey().hashCode();
    }

    @Override
    public String toString() {
        return buildKey();
    }
}
