package syvivio;

/**
 * The data of a contract that filters look at; the same as the general contract data.
 */
public interface ContractInfo extends jfix.ContractInfo2 {
}
