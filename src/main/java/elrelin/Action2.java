package elrelin;

/**
 * A change applied to each contract of a group, such as a rule-section tag of a security
 * definition.
 */
public interface Action2 {

    void apply(Contract contract);
}
