package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The keyboard and mouse listener on the game canvas. AWT calls it on its event thread; it keeps
 * the pointer position, the held mouse buttons and the last key typed for the game loop to read.
 * It also holds the client's interface manager, through which layout and packet code find
 * components.
 */
public class InputHandler implements KeyListener, MouseListener, MouseMotionListener, FocusListener {

    /** The interface manager: the loaded interfaces and their components. */
    static ItemContainer manager;

    /** The listener on the canvas, or null when none is attached. */
    static InputHandler current;

    /** The component listened to. */
    final Component component;

    /** The pointer position on the component; -1 while the pointer is outside it. */
    volatile int mouseX = -1;
    volatile int mouseY = -1;

    /** The held mouse buttons: bit 0 left, bit 1 right. */
    volatile int buttons;

    /** The last character typed, or -1 when none has been typed since it was read. */
    volatile int typedChar = -1;

    /** Which keys are held, by AWT key code (codes up to 255). */
    final boolean[] heldKeys = new boolean[256];

    /**
     * The key presses not yet taken by the game loop (KeyboardEvents.take), in order: each the AWT
     * key code and the char typed with it (-1 for none; code 0 for a char typed without a press).
     */
    final java.util.ArrayList<int[]> keyEvents = new java.util.ArrayList<>();

    /** Attaches a listener to the component. */
    InputHandler(Component component) {
        this.component = component;
        // Events can arrive as soon as each listener is added; all fields are initialized by then.
        component.addKeyListener(this);
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addFocusListener(this);
    }

    /**
     * Takes the listener off its component; if it is the current one there is no current one
     * after. The guard is not read.
     */
    void stop(byte guard) {
        component.removeKeyListener(this);
        component.removeMouseListener(this);
        component.removeMouseMotionListener(this);
        component.removeFocusListener(this);
        // Held buttons and keys are cleared because no release reaches a detached listener.
        buttons = 0;
        java.util.Arrays.fill(heldKeys, false);
        if (current == this) {
            current = null;
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        // typedChar keeps only the latest char; earlier ones remain in keyEvents.
        typedChar = event.getKeyChar();
        // keyEvents is shared with the thread that takes the presses, so every access locks it.
        synchronized (keyEvents) {
            int[] last = keyEvents.isEmpty() ? null : keyEvents.get(keyEvents.size() - 1);
            // A char fills in the newest press still waiting for one. Otherwise it is queued
            // alone, with code 0.
            if (last != null && last[1] == -1) {
                last[1] = event.getKeyChar();
            } else {
                keyEvents.add(new int[] {0, event.getKeyChar()});
            }
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int code = event.getKeyCode();
        // Codes of 256 and up are queued but not tracked as held.
        if (code >= 0 && code < heldKeys.length) {
            heldKeys[code] = true;
        }
        synchronized (keyEvents) {
            // Presses that nothing takes are dropped, oldest first, past 128.
            if (keyEvents.size() >= 128) {
                keyEvents.remove(0);
            }
            keyEvents.add(new int[] {code, -1});
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        int code = event.getKeyCode();
        if (code >= 0 && code < heldKeys.length) {
            heldKeys[code] = false;
        }
    }

    @Override
    public void mousePressed(MouseEvent event) {
        mouseX = event.getX();
        mouseY = event.getY();
        // Any button but BUTTON3 counts as left, the middle button included.
        buttons |= event.getButton() == MouseEvent.BUTTON3 ? 2 : 1;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // Only that button's bit is cleared, so the other button stays held.
        buttons &= event.getButton() == MouseEvent.BUTTON3 ? ~2 : ~1;
    }

    /** Presses and releases are tracked one by one, so a click adds nothing; it is consumed. */
    @Override
    public void mouseClicked(MouseEvent event) {
        event.consume();
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        // Entering sets the position like a move, ending the -1 outside state.
        mouseMoved(event);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        mouseX = -1;
        mouseY = -1;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        // A drag moves the pointer too; the buttons stay as pressed.
        mouseMoved(event);
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        mouseX = event.getX();
        mouseY = event.getY();
    }

    @Override
    public void focusGained(FocusEvent event) {
        // A char typed before focus returned is not reported as new.
        typedChar = -1;
    }

    @Override
    public void focusLost(FocusEvent event) {
        // Buttons and keys released while the window had no focus are never reported.
        buttons = 0;
        java.util.Arrays.fill(heldKeys, false);
    }
}
