package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

import javax.swing.JComponent;

import ji18n.Language;

import veldaren.plaf.PanelBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

/**
 * The condition panel editor for price range condition items.
 */
public class PriceRangeConditionEditor
    extends ConditionPanel
 {

 private final AmountDocument lowPriceField, highPriceField;
 private final PriceRangeCondition condition;

 public PriceRangeConditionEditor(
     final PriceRangeCondition condition)
   {

   super(condition);

   // Initialize fields

   this.lowPriceField = AmountDocument.create(8, false);
   this.highPriceField = AmountDocument.create(8, false);
   this.condition = condition;

   //
   // Set component names
   //

   lowPriceField.setName("LowPriceRange");
   highPriceField.setName("HighPriceRange");

   BorderFactory2.setStandardWidth(lowPriceField);
   BorderFactory2.setStandardWidth(highPriceField);

   // Assemble everything together

   final PanelBuilder assembler = PanelBuilder.createRow(this);

   assembler.addText(Language.get("Price_is_between"));
   assembler.add(BorderFactory2.createGap());
   assembler.add(lowPriceField);
   assembler.add(BorderFactory2.createGap());
   assembler.addText(Language.get("and"));
   assembler.add(BorderFactory2.createGap());
   assembler.add(highPriceField);
   assembler.finish();
   } // PriceRangeConditionEditor()

 public void refresh()
   {
   // Nothing to do
   } // refresh

 @Override
 public boolean isSatisfied()
   {
   // Either bound alone puts the condition in use, so a range may be open on one side.
   final boolean isValid = (Double.MAX_VALUE != lowPriceField.getDouble())
       || (Double.MAX_VALUE != highPriceField.getDouble());
   return isValid;
   } // isSatisfied

 @Override
 public void load(final AlgoContent content)
   {
   // Load the members from the condition
   lowPriceField.setPrice(condition.getLowPriceRange(), content.getMarketRules());
   highPriceField.setPrice(condition.getHighPriceRange(), content.getMarketRules());
   } // load

 @Override
 public void save(final AlgoContent content)
   {
   // Save the members to the condition
   condition.setLowPriceRange(lowPriceField.getPrice(content.getMarketRules()));
   condition.setHighPriceRange(highPriceField.getPrice(content.getMarketRules()));
   } // save

 /**
  * Add the fields to be validated to the validator
  */
 @Override
 public void addValidationComponents(final Validator validator)
   {
     validator.registerComponents(new JComponent[]{lowPriceField, highPriceField});
   } // addValidationComponents

 /**
  * Validate the fields which do not come from the algorithm element
  */
 @Override
 public void validateFields(final Validator validator)
   {
   // Only compare the bounds once both have been entered
   final double low = ValidationUtils.parseNumber(validator, lowPriceField);
   final double high = ValidationUtils.parseNumber(validator, highPriceField);
   // Bounds are compared only once both parse, because Double.MAX_VALUE marks a missing one. Equal
   // bounds pass, while low 10 with high 9 warns.
   final boolean highLowWrong = (Double.MAX_VALUE != low)
       && (Double.MAX_VALUE != high)
       && (low > high);
   if (highLowWrong) {
     // The same text goes to the general list and to each field, so both bounds are flagged.
     final String message = Language.get("Warn_high_less_low");
     validator.addMessage(message);
     validator.addComponentMessage(lowPriceField, message);
     validator.addComponentMessage(highPriceField, message);
     }  // if
   } // validateFields

 } // PriceRangeConditionEditor
