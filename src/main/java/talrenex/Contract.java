package talrenex;

public class Contract
{
}
