package trader.order.entry;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jutils.NumberSpinner;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

/**
 * The quantity row of the volatility section. It shows only while the ticket's own quantity field
 * is out of sight, and then edits the ticket's quantity: what is entered here goes into the ticket's
 * field and the order.
 */
class SubPanel extends JPanel {
    private final RequestTarget target;

    private final NumberSpinner sizeField = new NumberSpinner( 7 );

    SubPanel( RequestTarget target ) {
        this.target = target;
        setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS ) );
        add( new LabelTag( Tags.QUANTITY ) );
        add( BorderFactory2.createSpacer() );
        add( sizeField );
    }

    /** Takes the ticket's quantity. */
    void loadValues() {
        sizeField.setValue( target.getSizeSection().getSizeField().getValue().intValue() );
        setVisible( target.isSizeFieldHidden() );
    }

    /** Shows the row while the ticket's quantity field is hidden, editable as the ticket is. */
    void updateState( int fieldState ) {
        setVisible( target.isSizeFieldHidden() );
        target.setComponentEnabled( sizeField, target.isEditable() );
    }

    /** A shown row needs a quantity above zero. */
    void checkValues() throws FilterException {
        if( isVisible() && sizeField.getValue().intValue() <= 0 ) {
            throw new FilterException( Tags.INVALID_QUANTITY.getText(), sizeField );
        }
    }

    /** Writes the quantity of a shown row into the ticket's field and the order. */
    void saveValues() {
        if( isVisible() ) {
            int quantity = sizeField.getValue().intValue();
            target.getSizeSection().getSizeField().setValue( quantity );
            target.getQuote().setQuantity( quantity );
        }
    }
}
