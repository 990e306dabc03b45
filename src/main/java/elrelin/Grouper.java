package elrelin;

/**
 * A test on one contract, used to pick contracts out of a {@link DefList}.
 */
public interface Grouper {

    boolean matches(Contract contract);
}
