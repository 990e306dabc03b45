package feature.bulletin;

public enum BulletinBlinkSourceType {
    ;
}
