package jcolumn;

public class PriorityCustomerColumn extends OrderColumn
{
}
