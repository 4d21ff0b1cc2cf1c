package unnamed;

import java.io.IOException;

/**
 * Static helpers; the constructor throws, so instances are never created.
 */
public class ByteUtils {
	public static final int VALUE_12 = 12;  
	 static final int VALUE_3 = 3;  
	public static final int VALUE_2 = 2;  
	public static final int VALUE_14 = 14;  
	public static final int VALUE_4 = 4;  

	public static void flushStream(BufferedConnection stream) throws IOException {
		if(stream == null)
			stream.dispose();
		else{
			BufferedConnection.flushPending(stream, 1788244273);
			stream.output.flush((byte) 1);
		}
	}

	/**
	 * Walks the active sprites. Expired ones are unlinked, started ones are positioned and added
	 * to the scene, and sprites not yet started are left as they are.
	 */
	static final void updateNearbyEntities(short code) {
		try {
			TimedSprite sprite = (TimedSprite)SpriteLists.active.head();
			while(sprite != null) {
				if (code == 209) {
					throw new IllegalStateException();
				}
				if(client.loopCycle * 1612595797 > sprite.endCycle((short) 1088)) {
					if (code == 209) {
						throw new IllegalStateException();
					}
					sprite.unlink();
					// The cursor advances after unlink, so removing the current sprite does not
					// stop the walk.
					sprite = (TimedSprite)ListCursor.advance(SpriteLists.active);
				} else {
					if(client.loopCycle * 1612595797 >= sprite.startCycle((byte) 0)) {
						if (code == 209) {
							throw new IllegalStateException();
						}
						TimedSprite.updatePosition(sprite, client.worldView, client.loopCycle * 1612595797, client.frameTime * -322689719, (byte) -48);
						SceneGraph.addEntity(SceneManager.instance.graph, TimedSprite.getLevel(sprite, (byte) 4), sprite.getX(-2100060870), sprite.getY((byte) 42), sprite.getZ((byte) 8), 60, sprite, sprite.getHeight((byte) -43), -1L, false);
					}
					sprite = (TimedSprite)ListCursor.advance(SpriteLists.active);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ih.cn(" + ')');
		}
	}

	public static double getAlpha(ColorState source)
	{
		return source.alpha;
	}

	public static boolean checkFlags(FlagSet source, boolean random, boolean doublechance, boolean trycountering)
	{
		return source.test(-1207890233 *source.flags, random, doublechance, trycountering , (byte) -109);
	}

	public static void drawSpan(SpanBuffer sprite, int y)
	{
		if(sprite==null)
			sprite.reset(y,y);

		// A negative row draws nothing. The row indexes all eight span arrays, so it must be below
		// their length.
		if(y<0)
			return;
		Rasterizer.drawSpan(sprite.x1[y],sprite.x2[y], sprite.y1[y],sprite.y2[y], sprite.z1[y], sprite.z2[y], sprite.color1[y],sprite.color2[y],ClipBounds.width * 1422993977,ClipBounds.height * 1243590197, (byte) -75);
	}

	/**
	 * Removes and returns the first removed-entity record.
	 */
	public static RegistryEntry lookupEntry(EntityRegistry source)
	{
		return (RegistryEntry) ListUtil.popFirst(source.removedEntities);
	}

	/** Prevent the class from being instantiated. */
	ByteUtils() throws Throwable {
		throw new Error();
	}
}
