package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * An interface component (some files call it Entity). Many int fields are stored encoded: each is
 * written as value times one constant and read back times its inverse, given with the field.
 */
public class WidgetComponent implements Widget {

    /** The component's id: interface group << 16 | component index. Written * 519254441, read * -1163656551. */
    int uid;

    /** The slot among its parent's dynamic children, or -1 for a static component. Written * -1612510305, read * 63131743. */
    int index = 1612510305;

    /** The uid of the parent component, or -1 at the top of its interface. Written * -676768211, read * -1502647899. */
    int groupId = 676768211;

    /** The kind of component: 0 layer, 12 text input, ... Written * 685068937, read * -1510882375. */
    int type;

    /** The click mask (bit 23: may send script actions). Written * 997939289, read * 1595830249. */
    int flags;

    /** 1337 marks the component that shows the game scene. Written * -411168601, read * -90794217. */
    int actionType;

    /** Laid-out width and height. Width written * -1261469175, read * 1115597881; height written * -1358979455, read * 293773697. */
    int width;
    int height;

    /**
     * How width and height follow the parent: 0 the base value, 1 the parent's size minus it,
     * 2 a 14-bit fraction of the parent's size, 4 keep the aspect ratio sizeX : sizeY from the other
     * axis. widthMode written * -1430539503, read * -1966367247; heightMode written * -565540095, read * 372143361.
     */
    int widthMode;
    int heightMode;

    /** The size values the modes apply to. baseWidth written * 1034606045, read * 1523460725; baseHeight written * -259501473, read * 549489055. */
    int baseWidth;
    int baseHeight;

    /** The aspect ratio terms of mode 4. sizeX written * 62747509, read * 400524509; sizeY written * -1988594555, read * 2089641037. */
    int sizeX;
    int sizeY;

    /** Laid-out position inside the parent. x written * 2084925661, read * 744286069; y written * -217131595, read * 1570844829. */
    int x;
    int y;

    /**
     * How x and y follow the parent: 0 baseX from the left (top), 1 centred and moved by baseX,
     * 2 baseX from the right (bottom), 3 baseX/16384 of the room the parent leaves. baseX written * -1076753689,
     * read * 975005911; baseY written * 1989424741, read * -265516179; xMode written * 1632281619,
     * read * 404669979; yMode written * 454876301, read * 923944517.
     */
    int baseX;
    int baseY;
    int xMode;
    int yMode;

    /** The dynamic children, made by scripts at run time; null if none. */
    WidgetComponent[] children;

    boolean hidden;

    /** Clicks go through to what lies below. */
    boolean clickThrough;

    /** Mouse wheel scrolls go through to what lies below. */
    boolean scrollThrough;

    /** True while a mouse button pressed on the component is held. */
    boolean pressed;

    /** The script (and its arguments) run while the mouse is over the component, or null. */
    Object[] onHover;

    /** The script (and its arguments) run when the component's size changes, or null. */
    Object[] label;

    /** The text field of a type 12 component. */
    TextField inputField;

    WidgetComponent() {
    }

    /**
     * The text field of a type 12 (text input) component, made on first use; null for every other
     * type. The guard is not read.
     */
    TextField getInputField(int guard) {
        if (type * -1510882375 != 12) {
            return null;
        }
        if (inputField == null) {
            inputField = new TextField();
        }
        return inputField;
    }

    /** The loader of a type 11 component's content, or null. */
    ContentLoader pathFinder;

    /** The load status last reported for the content. Written * -1716422141, read * 2133229739. */
    int stateCode;

    /** Hands the loaded content of a type 11 component on to state. The guard is not read. */
    void onStateChanged(LoadState state, int guard) {
        state.loaded.add(this);
    }

    /** A flag that the server or a script sets on the component; GameUtil.isFlagSet reads it. */
    boolean flagSet;

    // Members that ConditionVisitor.lookupIndexByName calls (part 12).

    /** What a type 11 component shows, or null. */
    NamedTarget target;

    /** A type 11 component's indices by the name of its target, or null. */
    java.util.Map<String, Integer> indexByName;

    /** How far (in pixels) the pointer must move before a drag starts. Written * 230129403, read * -782836685. */
    int dragDeadZone;

    /** The drag dead zone in pixels. */
    int getDragDeadZone() {
        return dragDeadZone * -782836685;
    }

    /** Whether a script made the component at run time (FocusableEntity.checkBounds reads it). */
    boolean dynamic;
}
