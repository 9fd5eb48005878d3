package app.model;

/**
 * Where one value sits in the tag memory (address and length in bytes), its label string and how
 * formatValue decodes it. The fifth constructor argument is accepted but not kept.
 */
public class FieldSpec {

    public final int labelRes;
    public final int id;
    public final int address;
    public final int length;
    public final int formatType;

    public FieldSpec(int labelRes, int id, int address, int length, int tag, int formatType) {
        this.labelRes = labelRes;
        this.id = id;
        this.address = address;
        this.length = length;
        this.formatType = formatType;
    }
}
