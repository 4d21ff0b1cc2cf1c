/*
 * Static helpers that each act on an object passed in or on shared client state. They flush a
 * packet writer's queue and then its output, advance and place the active walking sprites for the
 * current loop cycle, read an alpha value, test option flags, draw one row of a span buffer, and
 * take the head of a removed-entity list. The class keeps no state, and its constructor throws.
 */
package unnamed;

import java.io.IOException;

public class ByteUtils {
	public static final int VALUE_12 = 12;  
	 static final int VALUE_3 = 3;  
	public static final int VALUE_2 = 2;  
	public static final int VALUE_14 = 14;  
	public static final int VALUE_4 = 4;  

	public static void flushStream(PacketWriter2 stream) throws IOException {
		if(stream == null)
			stream.closeQuietly();
		else{
			// The queued data is handed to the writer first and its output is flushed afterwards,
			// in that order.
			PacketWriter2.flushQueue(stream);
			stream.output.flush((byte) 1);
		}
	}

	/**
	 * Walks the active sprite list once per call. Each sprite is either removed, moved and added
	 * to the scene graph, or left alone, depending on the current loop cycle. Every branch calls
	 * next() after handling the sprite, so unlinking the current node does not end the walk.
	 */
	static final void updateNearbyEntities(short code) {
		try {
			WalkingEntity sprite = (WalkingEntity)SpriteLists.active.first();
			while(sprite != null) {
				if (code == 209) {
					throw new IllegalStateException();
				}
				// The loop cycle has passed the value from getTargetY, so the sprite is unlinked
				// and never drawn again.
				if(client.loopCycle * 1612595797 > sprite.getTargetY((short) 1088)) {
					if (code == 209) {
						throw new IllegalStateException();
					}
					sprite.unlink();
					sprite = (WalkingEntity)SpriteLists.active.next();
				} else {
					// Only sprites whose getTargetX value the cycle has reached are moved along
					// their path and placed in the scene. Sprites not yet at that point stay in
					// the list untouched until a later call.
					if(client.loopCycle * 1612595797 >= sprite.getTargetX((byte) 0)) {
						if (code == 209) {
							throw new IllegalStateException();
						}
						WalkingEntity.walkAlongPath(sprite, World.current, client.loopCycle * 1612595797, client.frameTime * -322689719, (byte) -48);
						SceneGraph.addEntity(SceneManager.instance.graph, WalkingEntity.getDirectionOf(sprite, (byte) 4), sprite.getPosX(-2100060870), sprite.getPosY((byte) 42), sprite.getPosZ((byte) 8), 60, sprite, sprite.getYaw((byte) -43), -1L, false);
					}
					sprite = (WalkingEntity)SpriteLists.active.next();
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through the wrapper with a tag naming this method.
			throw ErrorWrapper.wrap(e, "ih.cn(" + ')');
		}
	}

	public static double getAlpha(ColorState source)
	{
		return source.alpha;
	}

	public static boolean checkFlags(OptionFlags source, boolean random, boolean doublechance, boolean trycountering)
	{
		return source.test(-1207890233 *source.flags, random, doublechance, trycountering , (byte) -109);
	}

	/**
	 * A negative row returns without drawing. Otherwise row y's paired x, y, z and colour entries
	 * go to the rasterizer, together with the current clip width and height.
	 */
	public static void drawSpan(SpanBuffer sprite, int y)
	{
		if(sprite==null)
			sprite.reset(y,y);

		if(y<0)
			return;
		Rasterizer.drawSpan(sprite.x1[y],sprite.x2[y], sprite.y1[y],sprite.y2[y], sprite.z1[y], sprite.z2[y], sprite.color1[y],sprite.color2[y],ClipBounds.width * 1422993977,ClipBounds.height * 1243590197, (byte) -75);
	}

	public static EntityTicket lookupEntry(EntityRegistry source)
	{
		// Only the head of the removed-entities list is returned, cast to a ticket; the list
		// itself is not changed here.
		return (EntityTicket) ListUtil.head(source.removedEntities);
	}

	/** Prevent the class from being instantiated. */
	ByteUtils() throws Throwable {
		throw new Error();
	}
}
