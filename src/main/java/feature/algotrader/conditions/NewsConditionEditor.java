package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;
import feature.algotrader.validation.Validator;

import javax.swing.JComponent;

import ji18n.Language;

import veldaren.plaf.PanelBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

/**
 * The condition panel editor for news condition items.
 */
public class NewsConditionEditor
    extends ConditionPanel
 {

 private final AmountDocument newsTimeField;
 private final NewsCondition condition;

 public NewsConditionEditor(final NewsCondition condition)
   {

   super(condition);

   // Initialize fields

   this.newsTimeField = AmountDocument.create(4);
   this.condition = condition;

   //
   // Set component names
   //

   newsTimeField.setName("NewsTime");

   BorderFactory2.setStandardWidth(newsTimeField);

   // Assemble everything together

   final PanelBuilder assembler = PanelBuilder.createRow(this);

   assembler.addText(Language.get("No_news"));
   assembler.add(BorderFactory2.createGap());
   assembler.add(newsTimeField);
   assembler.add(BorderFactory2.createGap());
   assembler.addText(Language.get("minutes"));
   assembler.finish();
   } // NewsConditionEditor()

 public void refresh()
   {
   // Nothing to do
   } // refresh

 @Override
 public boolean isSatisfied()
   {
   // Integer.MAX_VALUE marks an empty field, so any entered minute count puts the condition in
   // use.
   final boolean isValid = (Integer.MAX_VALUE != newsTimeField.getInt());

   return isValid;
   } // isSatisfied

 @Override
 public void load(final AlgoContent content)
   {
   // The minute count goes between the field and the condition unchanged, with no unit conversion.
   newsTimeField.setInt(condition.getMinutes());
   } // load

 @Override
 public void save(final AlgoContent content)
   {
   // Save the members to the condition
   condition.setMinutes(newsTimeField.getInt());
   } // save

 /**
  * Add the fields to be validated to the validator
  */
 @Override
 public void addValidationComponents(final Validator validator)
   {
     // The minutes field is the only input this editor registers.
     validator.registerComponents(new JComponent[]{newsTimeField});
   } // addValidationComponents

 /**
  * Validate the fields which do not come from the algorithm element
  */
 @Override
 public void validateFields(final Validator validator)
   {
   } // validateFields

 } // NewsConditionEditor
