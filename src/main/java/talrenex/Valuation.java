package talrenex;

/**
 * Interface that extracts
 * a number out of the ContractPosition object
 */
interface Valuation {
    /**
     * Maps one position to a single number.
     */
    public double evaluate(ContractPosition item);
}
