package elrelin;

import java.util.List;

/**
 * A security definition as its requesters see it: the market rules that came with it and its
 * first contract.
 */
public interface SecDefResult {

    /**
     * The market rules of the definition.
     */
    List getItems();

    SecDefinition getSecDefinition();

    /**
     * The contracts of the definition; by default its first contract alone.
     */
    default DefList getDetails() {
        DefList contracts = new DefList();
        if (getSecDefinition() instanceof Contract) {
            contracts.add((Contract) getSecDefinition());
        }
        return contracts;
    }
}
