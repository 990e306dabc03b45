/*
 * Supplies the summary's column type: each call builds a fresh GroupedExecStats for the given
 * detail size, named by the default configuration reference's text.
 */
package talrenex;

public class DefaultExecFactory extends AccountTradingSummary {

    //-----------------------------------------------------------------------------

    @Override
    ExecColumnType createColumnType(final int detailSize) {
        return new GroupedExecStats(detailSize, feature.configure.ConfigRef.DEFAULT.toString(), true, null, true);
    }

    //-----------------------------------------------------------------------------

}
