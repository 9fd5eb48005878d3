/*
 * Public pair of a byte and an int, set by the constructor.
 */
package app.model;

public class ByteInt  {
    public byte b;
    public int i;

    public ByteInt(byte b, String s, int i) {
        this.b = b;
        this.i = i;
    }
}
