/*
 * Five shared instances, NONE to QUAD, carry the int values 0 to 4; the class also offers two
 * static checks, one for an empty entry list in a TextBuffer and one that is true when a session's
 * group is Group.DEFAULT or its scaled group size is zero.
 */
package unnamed;

public class EnumType
{
	public static boolean hasNoEntries(TextBuffer textBuffer)
    {
        return textBuffer.entries.isEmpty();
    }

	public static boolean isDefaultState(ClientSession session) {
		if (session == null) {
			session.refresh();
		}

		return (session.getGroup(1536677490) == Group.DEFAULT) || (0 == -1798356091 * session.groupSize);
	}
	
    static final EnumType NONE = new EnumType( 0 );
    static final EnumType SINGLE = new EnumType( 1 );
    public static final EnumType DOUBLE = new EnumType( 2 );
    static final EnumType TRIPLE = new EnumType( 3 );
    static final EnumType QUAD = new EnumType( 4 );
    final int value;

    EnumType(int value) {
        this.value = value;
    }

}
