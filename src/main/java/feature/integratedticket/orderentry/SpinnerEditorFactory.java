/*
 * A JtsSpinner tied to an OrderEntryPanel owner that swaps the default spinner editor for a
 * SpinnerEditorPanel.
 */
package feature.integratedticket.orderentry;

import javax.swing.JComponent;
import javax.swing.SpinnerModel;

import veldaren.spinner.JtsSpinner;
import veldaren.spinner.JtsSpinnerModel;
import trader.common.tag.Tags;

class SpinnerEditorFactory
    extends JtsSpinner
{
    final OrderEntryPanel owner;

    SpinnerEditorFactory(OrderEntryPanel owner, JtsSpinnerModel delegate)
    {
        super(delegate);
        this.owner = owner;
    }

    @Override
    protected JComponent createEditor(SpinnerModel model)
    {
        // The model argument is not used. The editor is built from this spinner, whose
        // package-visible owner field stays reachable from it.
        return new SpinnerEditorPanel(this, Tags.SPINNER_EDITOR);
    }
}
