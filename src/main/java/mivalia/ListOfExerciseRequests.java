package mivalia;

import java.util.ArrayList;

/**
 * A list of ExerciseRequest items that is written to and read from xml item by item.
 */
public class ListOfExerciseRequests extends ArrayList implements ListOfXmlables, DontObfuscate {
}
