package unnamed;

/**
 * The two parts of a map square in the map archive, each a group holding one file per square:
 * PRIMARY the terrain, SECONDARY the objects. (StateMachine waits for both parts of a square.)
 */
public class CameraTuning {

    static final CameraTuning PRIMARY = new CameraTuning(0);
    static final CameraTuning SECONDARY = new CameraTuning(1);

    /** The part's group id. Read as code * -1013526269, written as v * 1243292075. */
    final int code;

    CameraTuning(int group) {
        // Stored encoded; code * -1013526269 gives the group back, 0 or 1.
        this.code = group * 1243292075;
    }
}
