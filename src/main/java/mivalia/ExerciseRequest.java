package mivalia;

/**
 * One option exercise request as the exercise service lists it: the account, the contract and
 * the quantity to exercise. The fields are read from the reply by {@link XmlParser}.
 */
public class ExerciseRequest implements DontObfuscate {
  public String m_acctId;
  public int m_conid;
  public int m_quantity;

  public String toString() {
    return m_acctId + " " + m_conid + " x" + m_quantity;
  }
}
