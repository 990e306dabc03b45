/*
 * Horizontal panel with one check box per return/recall status, built by each status and wired to
 * the given listener. matches reports whether any check box accepts an execution, using visitor
 * classes over a traversal of the panel's components.
 */
package jclient.page;

import feature.slb.ReturnRecallStatusEnum;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import talrenex.Execution;
import jutils.Flag;

import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.common.traverse.Traversal;

public class ReturnRecallPanel extends JPanel
{
    private final ActionListener listener;

    public ReturnRecallPanel(ActionListener listener)
    {
        this.listener = listener;
        buildControls();
    }

    private void buildControls()
    {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(BorderFactory2.createSpacer());
        add(Tags.RETURN_RECALL.createLabel());
        // One check box is added for each enum value, in declaration order, each preceded by a
        // spacer.
        ReturnRecallStatusEnum stati[] = ReturnRecallStatusEnum.values();
        for (int i = 0, length = stati.length; i < length; i++)
        {
            ReturnRecallStatusEnum status = stati[i];
            add(BorderFactory2.createSpacer());
            add(status.createCheckbox(listener));
        }

        // Runs after all check boxes are added, so the selector visits every one of them.
        forEachCheckbox(new ReturnRecallSelector(this));
    }

    public boolean matches(Execution exe)
    {
        // Starts false and is set by the visitor; with no matching check box, for example when
        // none is selected, the result stays false.
        Flag match = new Flag(false);
        forEachCheckbox(new EnumFilterSelector(this, match, exe));
        return match.get();
    }

    private void forEachCheckbox(CheckboxVisitor selector)
    {
        Traversal.create(new CheckboxTraverser(this, selector), this).run();
    }
}
