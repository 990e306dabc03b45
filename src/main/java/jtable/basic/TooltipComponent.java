package jtable.basic;

/**
 * A table header that shows tooltips; subclasses decide when a tooltip is shown.
 */
public class TooltipComponent extends AccountTableHeader {

    public TooltipComponent() {
        super();
    }
}
