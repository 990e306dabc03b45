/*
 * Checks the algo order form and decides whether the order can be submitted. onValidate first
 * checks total size, increment, interval count and time unit from the form fields. It then checks
 * user, account, clearing and group allocation against the clearing rules, and finally some
 * order-setting combinations. Each failed rule adds a form-wide message, a per-component message
 * or a required mark. init must run first so the watched components are registered and the
 * validator joins the form's validation group. onPostValidate then enables or disables submit from
 * the outcome.
 */
package feature.algotrader;

import norrivio.attribs.Clearing;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Instrument2;
import jfix.InstrumentType;
import syvivio.OrderTypes;
import jutils.AdjustmentSettings;
import feature.algotrader.validation.Validator;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingRules;
import ji18n.Language;
import trader.common.FilterException;
import trader.order.allocation.AllocationContext;

class OrderValidator extends Validator{
    
    /**
     * Form whose fields, content and settings are read on each validation; it also supplies the
     * order handler and validation group.
     */
    final AlgoContext form;

    OrderValidator(AlgoContext form_) {
        this.form = form_;
    }
    
    /**
     * Registers the nine form components checked below with the base validator, then adds this
     * validator to the form's validation group.
     */
    void init(){
        this.registerComponents(new JComponent[]{AlgoContext.getContractField(form),
                AlgoContext.getTotalSizeField(form), 
                AlgoContext.getIncrementField(form), 
                AlgoContext.getIntervalsField(form), 
                AlgoContext.getTimeUnitCombo(form), 
                AlgoContext.getUserCombo(form),
                AlgoContext.getAccountField(form),
                AlgoContext.getClearingField(form),
                AlgoContext.getClearingAccountField(form)});
        AlgoContext.getValidationGroup(form).register(this);
    }
    
    @Override
    protected void onValidate() {
        // A field value of Integer.MAX_VALUE is handled throughout as not entered: the field is
        // marked required and the comparisons that need it are skipped.
        int tot = AlgoContext.getTotalSizeField(form).getIntValue();
        int inc = AlgoContext.getIncrementField(form).getIntValue();
        int intervals = AlgoContext.getIntervalsField(form).getIntValue();
        TimeUnit tu = (TimeUnit) AlgoContext.getTimeUnitCombo(form).getSelectedItem();
        if(Instrument2.isEmpty(form.getContent().getContract())){
            this.addMessage(Language.get("Warn_must_select_contract"));
        }
        
        // Without ticket limits the cap is Integer.MAX_VALUE, so no total can exceed it; with a
        // max of 500, a total of 600 adds the violation message.
        int max = AlgoContext.getOrderHandler(form).getTicketLimits() != null ? 
                AlgoContext.getOrderHandler(form).getTicketLimits().getMaxTicketSize() : Integer.MAX_VALUE;
        if(tot > max){
            this.addMessage(Language.get("Ticket_size_violation"));
        }
        if(tot == Integer.MAX_VALUE){
            this.markRequired(AlgoContext.getTotalSizeField(form));
        }
        if(inc == Integer.MAX_VALUE){
            this.markRequired(AlgoContext.getIncrementField(form));
        }
        // Compared only when both sizes are set: an increment of 300 with a total of 200 flags
        // both fields with the same message.
        if(tot != Integer.MAX_VALUE && inc != Integer.MAX_VALUE  ){
            if(inc > tot){
                this.addMessage(
                        Language.get("Warn_increment_greater_than_total"));
                this.addComponentMessage(AlgoContext.getIncrementField(form), 
                        Language.get("Warn_increment_greater_than_total"));
                this.addComponentMessage(AlgoContext.getTotalSizeField(form), 
                		Language.get("Warn_increment_greater_than_total"));
            }
        }
        // A total below the size already filled is rejected; an unset total of Integer.MAX_VALUE
        // can never trip this.
        int filled = this.form.getContent().getFilledSize();
        if(tot < filled){
            this.addMessage(
                    Language.get("Warn_total_less_than_filled"));
            this.addComponentMessage(AlgoContext.getTotalSizeField(form), 
                    Language.get("Warn_total_less_than_filled"));
        }
        // The lot size appears only in the message text; the multiple check itself is left to the
        // contract's isValidSize.
        int increment = this.form.getContent().getContract().getLotSize();
        
        //need to check for a multiple
        if(tot != Integer.MAX_VALUE){
            if(!this.form.getContent().getContract().isValidSize(tot)){
                this.addMessage(Language.format("Order_size_multiple_requirement",
                        (new String[]{"" + increment})));
                this.markRequired(AlgoContext.getTotalSizeField(form));
            }
        }
        if(inc != Integer.MAX_VALUE){
            if(!this.form.getContent().getContract().isValidSize(inc)){
                this.addMessage(Language.format("Order_size_multiple_requirement", 
                        (new String[]{"" + increment})));
                this.markRequired(AlgoContext.getIncrementField(form));
            }
        }
        // A count of zero gets its own message; any other entered count is turned into seconds and
        // checked against one day.
        if(intervals == Integer.MAX_VALUE){
            this.markRequired(AlgoContext.getIntervalsField(form));
        } else if(intervals == 0){
            this.addMessage(Language.get("Warn_intervals_cannot_be_zero"));
            this.addComponentMessage(AlgoContext.getIntervalsField(form),
                    Language.get("Warn_intervals_cannot_be_zero"));
        } else {
            // With 30 intervals of a 3600-second unit the span is 108000 seconds, above the
            // 86400-second limit, so both the count field and the unit combo are flagged.
            long secs = intervals * tu.durationInSeconds();
            if(secs > 24 * 60 * 60){
                this.addMessage(
                        Language.get("Warn_interval_to_large"));
                this.addComponentMessage(AlgoContext.getIntervalsField(form),
                        Language.get("Warn_interval_to_large"));
                this.addComponentMessage(AlgoContext.getTimeUnitCombo(form),
                        Language.get("Warn_interval_to_large"));
            }
        }
        
        // Reports this validator to the group at this point, before the clearing-related checks
        // add their messages.
        AlgoContext.getValidationGroup(form).update(this);
        ClearingRules rules = AlgoContext.getClearingPanel(form).getRules();
        Clearing c = AlgoContext.getClearingPanel(form).getClearing();
        boolean mustEnterUser, mustEnterAcct, manualClearing;
        // Without clearing rules, none of the user, account, clearing or allocation checks run;
        // only the error message is added.
        if(rules == null){
            this.addMessage(Language.get("Error_rule_group_unavailable"));
        } else {
            // The user is checked only while its row is shown; both the combo and its editor
            // component are marked so the required state shows on each.
            if(AlgoContext.getUserRow(form).isVisible()){
                mustEnterUser = AdjustmentSettings.isEmptyValue(AlgoContext.getUserCombo(form).getSelectedItem());
                if(mustEnterUser){
                    this.markRequired(AlgoContext.getUserCombo(form));
                    this.markRequired((JComponent)AlgoContext.getUserCombo(form).getEditor().getEditorComponent());
                    this.addMessage(Language.get("Warn_username"));
                }
            }
            // An account is needed for a non-group order when the rules offer more than one
            // account, and for an advisor in every case.
            mustEnterAcct = (!form.getContent().isGroup() && rules.getAccountCount() > 1) ||
                    form.getAccountInfo().isAdvisor();
            if(mustEnterAcct){
                if(AdjustmentSettings.isBlank(AlgoContext.getClearingPanel(form).getAccount())){
                    this.markRequired(AlgoContext.getAccountField(form));
                    this.addMessage(Language.get("Warn_account"));
                }
            }
            // Clearing checks apply only to non-group, non-advisor orders, and clearing is
            // demanded only when the rules allow manual clearing and the panel reports it as
            // required.
            if(!form.getContent().isGroup() && !form.getAccountInfo().isAdvisor()){
                manualClearing = rules.allowsManualClearing();
                if(manualClearing){
                    manualClearing = ClearingContext
                            .isClearingRequired(AlgoContext.getClearingPanel(form));
                }
                // A missing clearing and Clearing.NONE are treated alike, each flagging the
                // clearing field.
                if(manualClearing){
                    if(c == null){
                        this.markRequired(AlgoContext.getClearingField(form));
                        this.addMessage(Language.get("Warn_clearing"));
                    } else if(c == Clearing.NONE){
                        this.markRequired(AlgoContext.getClearingField(form));
                        this.addMessage(Language.get("Warn_clearing"));
                    }
                } 
                // A clearing that requires an account needs non-blank clearing account text; the
                // blank text is flagged only for LISTED and OTC contracts.
                if(c != null &&
                        c.requiresAccount()){
                    if(AdjustmentSettings.isBlank(AlgoContext.getClearingAccountField(form)
                            .getText())){
                        if(form.getContent().getContract().getInstrumentType() == InstrumentType.LISTED){
                            this.markRequired(AlgoContext.getClearingAccountField(form));
                            this.addMessage(Language.get("Warn_clearing_account"));
                        } else if(form.getContent().getContract().getInstrumentType() == InstrumentType.OTC){
                            this.markRequired(AlgoContext.getClearingAccountField(form));
                            this.addMessage(Language.get("Warn_clearing_account"));
                        }
                    }
                }
            }
            // Group orders whose allocation names a group, or whose params carry a group or
            // profile name, may not use relative-to-position settings or position constraints.
            if(form.getContent().isGroup()){
                try {
                    AllocationContext allocation = AlgoContext.getAllocationPanel(form).getAllocation();
                    if(allocation.getGroup() != null
                            || (allocation.getParams() != null
                                && (allocation.getParams().getGroupName() != null
                                    || allocation.getParams().getProfileName() != null))){
                        boolean primaryIsGroup = this.form.getOrderSettings().hasRelativeToPosition();
                        if(primaryIsGroup){
                            // A new panel that is not part of the form is passed, so the required
                            // mark lands on no visible field while the message still shows.
                            this.markRequired(new JPanel());
                            this.addMessage(
                                    Language.get("Warn_relative_to_position_not_allowed_for_groups"));
                        }
                        primaryIsGroup = this.form.getConstraints().hasPositionConstraint();
                        if(primaryIsGroup){
                            this.markRequired(new JPanel());
                            this.addMessage(Language.get("Warn_position_constraint_not_allowed_for_groups"));
                        }
                    }
                } catch (FilterException e) {
                    this.markRequired(new JPanel());
                    this.addMessage(e.getMessage());
                }
            }
        }
        // Using the last trade setting requires the wait-for-fill time option.
        if(form.getOrderSettings().hasMyLastTrade()){
            if(!form.getTimeOptions().isWaitForFill()){
                this.addMessage(Language.get("Must_select_Wait_for_Last_Trade_Price"));
            }
        }
        // A market order that is also set outside regular trading hours gets a warning.
        if(form.getTimeOptions().isOutsideRth() &&
                form.getOrderSettings().getOrderType() == OrderTypes.MARKET){
            this.addMessage(
                    Language.get("Warn_outside_rth_and_market"));
        }
    }

    /**
     * After the base post-validation step, submit is enabled only when this validator reports
     * itself valid.
     */
    @Override
    protected void onPostValidate() {
        super.onPostValidate();
        AlgoContext.getOrderHandler(form).setSubmitEnabled(this.isValid());
    }

}
