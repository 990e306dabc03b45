package jalrotor;

/**
 * String filter that accepts exactly the accounts for which isGAccount returns false.
 */
class NegatedStringFilter implements jutils.StringFilter {
   public boolean accept(String account) {
      return !jfix.AccountList.isGAccount(account);
   }
}
