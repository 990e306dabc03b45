/*
 * Pairs a near and a far expiry in final fields, made through of, so pairs with equal dates are
 * equal and hash alike and can serve as set or map keys.
 */
package jalrorio.strategy;

import optionmodel.MaturityDate;

/**
 * A near and a far expiry, as an expiry range filter collects them; equal dates make equal pairs.
 */
public final class MaturityPair {
    private final MaturityDate near;
    private final MaturityDate far;

    private MaturityPair(MaturityDate near, MaturityDate far) {
        this.near = near;
        this.far = far;
    }

    public static MaturityPair of(MaturityDate near, MaturityDate far) {
        return new MaturityPair(near, far);
    }

    public MaturityDate getNear() {
        return near;
    }

    public MaturityDate getFar() {
        return far;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MaturityPair)) {
            return false;
        }
        MaturityPair other = (MaturityPair) obj;
        // Both dates must be non-null here and in hashCode, since each calls a method on them.
        return near.equals(other.near) && far.equals(other.far);
    }

    public int hashCode() {
        return 31 * near.hashCode() + far.hashCode();
    }

    public String toString() {
        // The near date, a dash, then the far date.
        return near + "-" + far;
    }
}
