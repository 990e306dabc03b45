/*
 * Installs a new ResetAction on the contract, then gives the stored string to the contract's
 * action.
 */
package elrelin;

class ValueAction implements Action2 {

    final String value;
    
    ValueAction(String value) {
        this.value = value;
    }
    
    @Override
    public void apply(Contract target) {
        target.setAction(new ResetAction());
        target.getAction().setValue(value);
    }

}
