/*
 * Declares an empty public class with no fields or methods.
 */
package app.json;

public class EmptyMarker {
}
