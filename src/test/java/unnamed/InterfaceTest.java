package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** A component's size from its parent with its resize script, and a versioned definition patch (jobs 10.6, 10.7). */
class InterfaceTest {

    @Test
    void aComponentTakesItsSizeFromItsParentAndQueuesItsResizeScriptWhenItChanges() {
        WidgetComponent component = new WidgetComponent();
        component.decode(new Buffer2(new byte[] {4, 1, 2, 0, 10, 0x20, 0, 17, 29, 0, 5, 0, 0}));
        EntityRegistry registry = new EntityRegistry();
        LayoutHelper.updateActor(component, 100, 50, true, null, registry, (short) 300);
        assertEquals(90, component.width * 1115597881, "the parent's width less 10");
        assertEquals(25, component.height * 293773697, "a half of the parent's height (8192/16384)");
        EntityTicket resize = EntityRegistry.firstEntityOf(registry);
        assertNotNull(resize, "the size changed: its resize script is queued");
        assertEquals(5, resize.arguments[0]);
        EntityRegistry again = new EntityRegistry();
        LayoutHelper.updateActor(component, 100, 50, true, null, again, (short) 300);
        assertNull(EntityRegistry.firstEntityOf(again), "the same size queues nothing");
    }

    @Test
    void aPatchAppliesToItsOwnRevisionOnly() {
        ByteBuffer bytes = ByteBuffer.allocate(64);
        bytes.putLong(7L).putShort((short) 1);
        bytes.put((byte) 1).putShort((short) 5).putInt(42);
        bytes.put((byte) 4).putShort((short) 6).put("six".getBytes()).put((byte) 0);
        bytes.put((byte) 3).put((byte) 255).put("name".getBytes()).put((byte) 0);
        bytes.put((byte) 0);
        WidgetDef patch = new WidgetDef(new Buffer2(bytes.array()));
        PatchTarget target = new PatchTarget(7L, 1);
        WidgetDef.applyTo(patch, target);
        assertEquals(42, target.settings.get(5));
        assertEquals("six", target.settings.get(6));
        assertEquals("name", target.names.get(0));
        assertThrows(RuntimeException.class, () -> WidgetDef.applyTo(patch, target), "the target is a revision on now");
    }
}
