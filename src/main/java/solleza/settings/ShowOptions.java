package solleza.settings;

/**
 * Text for the "show" setting of live bar routers, which is the id of a kind of chart data.
 */
public class ShowOptions
{
    private ShowOptions()
    {
    }

    /**
     * The kind's name and id, such as "BID_ASK(2)", or "#id" for an unknown id.
     */
    public static String describe(int id)
    {
        BaseGraphSetting kind = GraphSettingTypes.byId(id);
        return kind == null ? "#" + id : kind.getName() + "(" + id + ")";
    }
}
