package app.model;

/**
 * One command written into the tag payload: its id byte, the command text and the payload
 * versions that include it. The second and fourth constructor arguments are accepted but not kept.
 */
public class EditFieldSpec {

    public final int id;
    public final String command;
    public final boolean include_v_1;
    public final boolean include_v_2;

    public EditFieldSpec(int id, int type, String command, int maxLength, boolean include_v_1, boolean include_v_2) {
        this.id = id;
        this.command = command;
        this.include_v_1 = include_v_1;
        this.include_v_2 = include_v_2;
    }
}
