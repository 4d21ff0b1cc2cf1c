/*
 * Extends RuneLite's CameraFocusableEntity with getters that an implementing class supplies. Each
 * default method forwards to one abstract getter with a fixed check argument, so implementers
 * write only the abstract methods.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface FocusableEntity extends CameraFocusableEntity
{
	default int getIdDefault()
	{
		return this.getValue(-267974568);
	}

	int getId();

	static boolean checkBounds(final ItemContainer container, final WidgetComponent entity)
	{
		return container == null ? container.isDynamic(entity) : entity.dynamic;
	}

	default int getSizeDefault()
	{
		return this.getSubValue((byte) -13);
	}

	int getValue(int check);

	/**
	 * Returns the surface's index field multiplied by a fixed constant, not the raw field value.
	 */
	static int getIndex(final Surface surface) { return surface.index * 729467839; }

	default int getAltValue()
	{
		return this.getValueAt(311606126);
	}

	float getFloatA();

	int getValueAt(int check);

	int getSubValue(byte check);

	int getWidthUnits();

	int getLevel();

	float getScale();

	int getCount();
}
