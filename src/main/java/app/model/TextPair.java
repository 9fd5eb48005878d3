/*
 * Plain mutable pair of two strings, first and second.
 */
package app.model;

public class TextPair {
    public String first;
    public String second;
}
