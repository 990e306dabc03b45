package jutils;

/** The data a chart query answered with, as kept by the query cache. */
public interface SeriesData {
}
