package scanner;

/**
 * One leg of an EFP scanner row: the contract, by id, that the leg trades.
 */
public interface EfpLeg
{
  int getConid();
}
