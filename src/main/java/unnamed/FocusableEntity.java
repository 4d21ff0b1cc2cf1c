package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface FocusableEntity extends CameraFocusableEntity
{
	/**
	 * Forwards to getValue with a fixed check argument.
	 */
	default int getIdDefault()
	{
		return this.getValue(-267974568);
	}

	int getId();

	static boolean checkBounds(final Object container, final WidgetComponent entity)
	{
		// Returns entity.dynamic whenever container is non-null. The container is an ItemContainer,
		// out of the build until part 10; its isDynamic(entity) reads the same field.
		return container == null ? container.equals(entity) : entity.dynamic;
	}

	default int getSizeDefault()
	{
		return this.getSubValue((byte) -13);
	}

	int getValue(int check);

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
