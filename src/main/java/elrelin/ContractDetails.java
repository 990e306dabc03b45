package elrelin;

/**
 * A contract of a security definition as seen by the order that asked for it.
 */
public interface ContractDetails {

    int getConid();

    /**
     * The Reuters code of the contract: its security id.
     */
    default String getRic() {
        return getSecurityId();
    }

    String getSecurityId();
}
