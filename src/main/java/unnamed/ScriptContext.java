package unnamed;

/** The state of a running client script, handed to each opcode handler. */
public class ScriptContext {
}
