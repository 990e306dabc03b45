/*
 * Base for field rules that stores the rule name given at construction and returns it from
 * getName.
 */
package tordenex;

abstract class NamedRule      implements FieldRule
{

    public String getName()
    {
        return name;
    }

    NamedRule(String s)
    {
        name = s;
    }

    private String name;
}
