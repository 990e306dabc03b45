package belvalio;

public class AutoStopRecordAttr {
}
