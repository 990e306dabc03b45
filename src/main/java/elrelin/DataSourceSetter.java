package elrelin;

import jfix.FixField;

/**
 * Installs a specified data source into an {@link Contract}.
 */
class DataSourceSetter implements Action2 {

    final FixField source;
    
    DataSourceSetter(FixField source) {
        this.source = source;
    }

    /**
     * The field value is read on each apply, not when the setter is built.
     */
    @Override
    public void apply(Contract target) {
        target.setDataSource(source.getValue());
    }
    

}
