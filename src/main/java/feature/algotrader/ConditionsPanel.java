/*
 * Swing panel that lists the algo's condition editors under a header, a show/hide link and a
 * give-up/resume radio pair. Each editor is bound to one condition object of the tab's
 * AlgoContent. loadContent copies content into the editors and saveContent copies it back.
 * setTrigger and refreshVisibility push the algo state to every editor, and the hide flag decides
 * which editors are shown. A validator built with this panel is updated and run once at the end of
 * construction.
 */
package feature.algotrader;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;

import ji18n.Language;

import jclient.Instrument2;
import veldaren.html.HtmlFactory;
import veldaren.plaf.PanelBuilder;
import feature.algotrader.conditions.ConditionPanel;
import feature.algotrader.conditions.MovingAverageComparisonPanel;
import feature.algotrader.conditions.MovingAveragesConditionEditor;
import feature.algotrader.conditions.NewsConditionEditor;
import feature.algotrader.conditions.PositionLimitPanel;
import feature.algotrader.conditions.PriceRangeConditionEditor;
import feature.algotrader.validation.Validator;
import trader.common.BorderFactory2;
import trader.common.RowFilter;
import trader.common.tag.TagRadioButton;
import trader.common.tag.Tags;

public class ConditionsPanel extends JPanel implements RowFilter {

    private final ConditionPanel[] conditions;
    private boolean hideUnused = true;
    private final AlgoTab parent;
    private final AlgoContext owner;
    private final ConditionsValidator validator = new ConditionsValidator(this, null);
    private final JRadioButton giveUpButton = new TagRadioButton("Give_up_if"), resumeButton = new TagRadioButton("Resume_if");
    /**
     * Whether the last state passed to setTrigger was active; it lets setTrigger spot the step
     * from an inactive to an active state.
     */
    private boolean resume = false;

    private final JTextPane hideButton;

    /**
     * Kept apart from the array as well, so isPositionSatisfied can ask the position editor
     * directly.
     */
    private PositionLimitPanel positionCondition;

    public AlgoContent getContent() {
        return parent.getContent2();
    }

    public Validator getValidator() {
        return validator;
    }

    /**
     * getContent() reads through the tab, so the tab must already hold its content when this
     * constructor runs.
     */
    public ConditionsPanel(AlgoTab tab, AlgoContext owner) {
        this.parent = tab;
        this.owner = owner;

        hideButton = HtmlFactory.getInstance().createLink(Language.get("Hide_unused_conditions"), new ToggleConditionsListener(this));
        hideButton.setName("ShowHideButton");
        giveUpButton.setName("GiveUp");
        resumeButton.setName("ResumeOrder");

        hideButton.setOpaque(false);
        positionCondition = new PositionLimitPanel(getContent().getPositionCondition(), Language.get("Position"));
        // The order of this array is the order in which the editors are laid out below the link
        // and the buttons, and the order in which they are loaded, saved and updated.
        conditions = new ConditionPanel[] {
                new PriceRangeConditionEditor(getContent().getPriceRangeCondition()),
                new NewsConditionEditor(getContent().getNewsCondition()),
                new GreekConditionPanel(this, getContent().getVolatilityCondition(), Language.get("Implied_volatility"), "Volatility"),
                new GreekConditionPanel(this, getContent().getDeltaCondition(), Language.get("Delta"), "Delta"),
                positionCondition,
                new MovingAveragesConditionEditor(parent, getContent().getPriceCondition(), false, Language.get("Moving_averages_for_this"), "1"),
                new MovingAveragesConditionEditor(parent, getContent().getOtherPriceCondition(), true, Language.get("Moving_averages_for"), "2"),
                new MovingAverageComparisonPanel(getContent().getMaComparisonCondition())
        };
        // Grouping makes the two radio buttons mutually exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(giveUpButton);
        buttonGroup.add(resumeButton);

        layoutPanel();
        // With the initial true value every available editor is shown and the link gets its first
        // label.
        setHideUnused(hideUnused);

        // Update and validate run last, once every editor and the layout exist.
        validator.update();
        validator.validate();
    }

    private void layoutPanel() {
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));
        buttonsPanel.add(giveUpButton);
        buttonsPanel.add(Box.createHorizontalStrut(5));
        buttonsPanel.add(resumeButton);

        PanelBuilder builder = PanelBuilder.create(this, 17, 0, new Insets(0, 0, 5, 0));
        builder.addHeader(BorderFactory2.createTitle(Tags.HEADER_PREFIX.getText() + " - " + Language.get("Conditions_header")));

        builder.add((Component) hideButton);
        builder.add((Component) buttonsPanel);

        for(ConditionPanel c : conditions) {
            builder.add((Component) c);
        }

        builder.finish();
    }

    private void setHideUnused(boolean hide) {
        // The link label follows the flag: true gives the "Hide unused" text, false the "Show
        // unused" text.
        String title = hide ? Language.get("Hide_unused_conditions") : Language.get("Show_unused_conditions");
        hideUnused = hide;
        hideButton.setText(HtmlFactory.toHtml(title));
        for(ConditionPanel c : conditions) {
            // an applicable condition shows when all are listed or when it is in use
            boolean visible = c.isAvailable() && (hideUnused || c.isSatisfied());
            c.setVisible(visible);
        }
    }

    public void setInstrument(Instrument2 instr) {
        for(ConditionPanel panel : conditions) {
            panel.setStrategy(instr);
        }
    }

    public void setConditionsEnabled(boolean enabled) {
        for(ConditionPanel panel : conditions) {
            panel.setReadOnly(!enabled);
        }
    }

    /** Whether the algo is limited by its position: its position condition has a value. */
    public boolean hasPositionConstraint() {
        // Double.MAX_VALUE marks an unset position value; any other number, 0 included, counts as
        // a constraint.
        return getContent().getPositionCondition().getValue() != Double.MAX_VALUE;
    }

    public boolean isPositionSatisfied() {
        return positionCondition.isSatisfied();
    }

    public void refreshVisibility() {
        // Every editor is highlighted while the algo status is active and unhighlighted otherwise.
        boolean high = AlgoState.isActive(getContent().getStatus());
        for(ConditionPanel panel : conditions) {
            panel.setHighlighted(high);
        }
    }

    public void setTrigger(int state) {
        // Only the first active state after an inactive one hides the unused editors. For states
        // inactive, active, active, only the second call changes the hiding, so a later user
        // toggle is not undone.
        if ( AlgoState.isActive(state) && !resume) {
            setHideUnused(false);
        }
        // Updated after the check above, so the check compares against the previous state.
        resume = AlgoState.isActive(state);
        for(ConditionPanel panel : conditions) {
            panel.setIndex(state);
        }
        // The highlight is recomputed from the content's status, not from the state argument.
        refreshVisibility();
    }

    public void reset() {
        for(ConditionPanel panel : conditions) {
            panel.refresh();
        }
    }

    public void loadContent(AlgoContent content) {
        for(ConditionPanel panel : conditions) {
            panel.load(content);
        }
        // Both buttons are set from the one giveUp flag, so exactly one ends up selected.
        giveUpButton.setSelected(content.isGiveUp());
        resumeButton.setSelected(!content.isGiveUp());
    }

    public void saveContent(AlgoContent content) {
        for(ConditionPanel panel : conditions) {
            panel.save(content);
        }
        // Only the give-up button is read; resume is implied whenever it is unselected.
        content.setGiveUp(giveUpButton.isSelected());
    }

    /**
     * These static accessors let other classes in the package reach private state without instance
     * getters.
     */
    static boolean isHideUnused(ConditionsPanel panel) {
        return panel.hideUnused;
    }

    static void applyHideUnused(ConditionsPanel panel, boolean hide) {
        panel.setHideUnused(hide);
    }

    static ConditionPanel[] getConditions(ConditionsPanel panel) {
        return panel.conditions;
    }

    static JRadioButton getGiveUpButton(ConditionsPanel panel) {
        return panel.giveUpButton;
    }

    static JRadioButton getResumeButton(ConditionsPanel panel) {
        return panel.resumeButton;
    }
}
