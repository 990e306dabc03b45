package elrelin;

import jfix.FixField;

/**
 * Installs a specified data source into an {@link ChartState}.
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
    public void apply(ChartState target) {
        target.setDataSource(source.getValue());
    }
    

}
