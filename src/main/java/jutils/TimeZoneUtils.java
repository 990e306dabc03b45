package jutils;

/** Time zones by the names the server sends. */
public class TimeZoneUtils extends TimeZones {
}
