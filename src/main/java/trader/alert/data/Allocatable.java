package trader.alert.data;

public enum Allocatable {
    ;
}
