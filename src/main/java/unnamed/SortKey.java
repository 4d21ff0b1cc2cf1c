/*
 * Builds script events: setters fill package-private fields and return this for chaining, and
 * build or toEvent hands the builder itself to a new EntityTicket. The int fields op, extent,
 * width, height, tag, slot and depth are stored as the given value multiplied by a fixed constant
 * per field. getOp multiplies op by another constant on the way out. Many methods differ only in
 * name and an unread extra parameter, and most of those wrap any RuntimeException through
 * ErrorWrapper.wrap with a short tag string. Most static helpers take the key as their first
 * argument and set one field on it.
 */
package unnamed;

import net.runelite.api.ScriptEventBuilder;
import net.runelite.api.widgets.Widget;

public final class SortKey implements ScriptEventBuilder {

    public static SortKey withArguments(SortKey k, Object[] args, byte pad) { if (k == null) { return k.setArgumentsRaw(args, pad); } try { k.arguments = args; return k; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.af(" + ')'); } }
   /**
    * setOpValue and applyOpValue store the same product, so the three are interchangeable; read op
    * back through getOp rather than the field.
    */
   @Override public SortKey setOp(int o) { op = o * -785215481; return this; }
   /**
    * index starts at 0 here, and no method in this class sets it.
    */
   SortKey() { op = 0; extent = 0; target = null; width = 0; height = 0; name = null; tag = 0; index = 0; }
   /**
    * The widget is cast to WidgetComponent, so a Widget that is not also a WidgetComponent throws
    * ClassCastException here.
    */
   @Override public SortKey setTarget(Widget t) { target = (WidgetComponent) t; return this; }
   /**
    * Both objects are cast to ScriptArgument, so any other type throws ClassCastException; the
    * fixed int goes to compareWithOrder unchanged.
    */
   public static int runWith(ItemComparator cmp, Object a, Object b) { if (cmp == null) { cmp.compareItems(a, a); } return cmp.compareWithOrder((ScriptArgument) a, (ScriptArgument) b, 1972356957); }
   public static SortKey withEnabled(SortKey k, boolean f, int pad) { if (k == null) { k.setEnabledFlag(f, pad); } try { k.flag = f; return k; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.az(" + ')'); } }
   public SortKey setFlag(boolean f) { flag = f; return this; }
   /**
    * extra is not read; applyDepth and withDepth store the same product.
    */
   public SortKey setDepth(int d, int extra) { try { depth = -871825887 * d; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ae(" + ')'); } }
   public static SortKey withTarget(SortKey k, WidgetComponent t, byte pad) { if (k == null) { return k.setTarget2(t, pad); } try { k.target = t; return k; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ac(" + ')'); } }
   /**
    * setSlotValue, applySlot and the static withSlot store the same product.
    */
   public SortKey setSlot(int sl, byte pad) { try { slot = -1434072017 * sl; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ab(" + ')'); } }
   @Override public SortKey setArguments(Object[] args) { arguments = args; return this; }
   public SortKey setOpValue(int o, int extra) { try { op = o * -785215481; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ag(" + ')'); } }
   @Override public WidgetComponent getTarget() { return target; }
   /**
    * setWidth, applyWidth, assignWidth and storeWidth all store this same product.
    */
   public SortKey setWidthOnly(int w) { width = -1978668005 * w; return this; }
   @Override public Object[] getArguments() { return arguments; }
   /**
    * Unlike most static helpers, this one writes the field with no exception wrapping.
    */
   public static SortKey withExtent(SortKey k, int e) { if (k == null) { k.getTarget(); } k.extent = e * 1848781009; return k; }
   public SortKey setNameRaw(String n, byte pad) { try { name = n; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ax(" + ')'); } }
   public SortKey setWidth(int w, int extra) { try { width = -1978668005 * w; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.aa(" + ')'); } }
   public SortKey setTagValue(int t) { tag = -1742323659 * t; return this; }
   /**
    * Each call makes a new EntityTicket from this key's current fields; the byte parameter is not
    * read.
    */
   public EntityTicket toEvent(byte pad) { try { return new EntityTicket(this); } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.aj(" + ')'); } }
   public SortKey withFlagValue(boolean f) { flag = f; return this; }
   public SortKey setLabel(String l) { name = l; return this; }
   public SortKey setEnabled(boolean f) { flag = f; return this; }
   /**
    * Gives the same result as toEvent, but without the exception wrapping.
    */
   @Override public EntityTicket build() { return new EntityTicket(this); }
   public SortKey applyWidth(int w) { width = -1978668005 * w; return this; }
   public SortKey withArgs(Object[] args) { arguments = args; return this; }
   public SortKey applyArguments(Object[] args) { arguments = args; return this; }
   public SortKey applyDepth(int d) { depth = -871825887 * d; return this; }
   public SortKey setSlotValue(int sl) { slot = -1434072017 * sl; return this; }
   public SortKey applySlot(int sl) { slot = -1434072017 * sl; return this; }
   public SortKey applyOpValue(int o) { op = o * -785215481; return this; }
   /**
    * The only writer of height in this class.
    */
   public SortKey setHeight(int h, int extra) { try { height = -439510407 * h; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ao(" + ')'); } }
   public SortKey applyExtent(int e) { extent = e * 1848781009; return this; }
   public SortKey withDepth(int d) { depth = -871825887 * d; return this; }
   public static SortKey withFlag(SortKey k, boolean f) { if (k == null) { ((ScriptEventBuilder) k).getTarget(); } k.flag = f; return k; }
   public static SortKey withSlot(SortKey k, int sl) { if (k == null) { return k.setSlotValue(sl); } k.slot = -1434072017 * sl; return k; }
   public SortKey withName(String n) { name = n; return this; }
   public SortKey assignTarget(WidgetComponent t) { target = t; return this; }
   /**
    * Returns the stored op times a second constant, not the raw field.
    */
   @Override public int getOp() { return op * 1913904567; }
   public SortKey applyTarget(WidgetComponent t) { target = t; return this; }
   public SortKey assignWidth(int w) { width = -1978668005 * w; return this; }
   public SortKey setExtent(int e, int extra) { try { extent = e * 1848781009; return this; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "zs.as(" + ')'); } }
   public SortKey withExtent2(int e) { extent = e * 1848781009; return this; }
   /**
    * Null until setSource or withSource runs, because the field starts null.
    */
   @Override public WidgetComponent getSource() { return source; }
   public SortKey withArgList(Object[] args) { arguments = args; return this; }
   /**
    * Wraps failures under the same tag string as setExtentRaw.
    */
   public static SortKey withTag(SortKey k, int t, int extra) { if (k == null) { return k.setExtentRaw(t, t); } try { k.tag = -1742323659 * t; return k; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.al(" + ')'); } }
   /**
    * Same cast rule as setTarget: the widget must also be a WidgetComponent.
    */
   @Override public SortKey setSource(Widget s) { source = (WidgetComponent) s; return this; }
   public static EntityTicket buildEvent(SortKey k) { if (k == null) { k.build(); } return new EntityTicket(k); }
   public SortKey withTagValue(int t) { tag = -1742323659 * t; return this; }
   public SortKey withSource(WidgetComponent s) { source = s; return this; }
   public SortKey setEnabledFlag(boolean f, int extra) { try { flag = f; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.az(" + ')'); } }
   public SortKey setExtentRaw(int e, int extra) { try { extent = e * 1848781009; return this; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "zs.al(" + ')'); } }
   public SortKey setTarget2(WidgetComponent t, byte pad) { try { target = t; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.ac(" + ')'); } }
   public SortKey setArgumentsRaw(Object[] args, byte pad) { try { arguments = args; return this; } catch (RuntimeException e) { throw ErrorWrapper.wrap(e, "zs.af(" + ')'); } }
   public SortKey storeWidth(int w) { width = -1978668005 * w; return this; }
   /**
    * op, extent, width, height and tag start at 0 in the constructor, and slot starts at 0 here.
    */
   int op; int extent; WidgetComponent target; int width; int height; String name; int tag; int index; int slot = 0;
   int depth = 0;
   /**
    * Written by setFlag, withFlagValue, setEnabled, setEnabledFlag and the static withEnabled and
    * withFlag.
    */
   boolean flag = false;
   /**
    * Stores the caller's array itself, so later changes to that array show through getArguments.
    */
   Object[] arguments = null;
   WidgetComponent source = null;
   /** The script event's type (plain, not encoded). */
   int type;
}
