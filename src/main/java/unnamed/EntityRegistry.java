package unnamed;

public class EntityRegistry {
    /**
     * Tickets queued by queueRemoval are appended here, and firstRemoved and peekRemoved read the
     * head; no method in this class unlinks from this list.
     */
    NodeList removedEntities;
    static BufferedFile sharedTable;
    static final int DEFAULT_CAPACITY = 100;
    NodeList effects;
    /**
     * This list is created at its declaration, while the other three lists are created in the
     * constructor. Every add path appends here except addEntityAt, which goes through
     * NodeList.insert.
     */
    NodeList entities = new NodeList();
    public static final int DEFAULT_LIMIT = 25;
    static CacheEntry3 sharedState;
    /**
     * Every add path for this list appends except activateEntity, which uses addFirst, so a ticket
     * added there comes ahead of the appended ones at the head.
     */
    NodeList activeEntities;

    /**
     * The limit argument has no effect. A RuntimeException from the append is rethrown through
     * ErrorWrapper.wrap with a short tag naming this method.
     */
    void addEffect(Effect effect, int limit) {
		try {
			this.effects.addLast(effect);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ab(" + ')');
		}
	}

	void queueRemoval(EntityTicket entity, byte unused) {
		try {
			this.removedEntities.addLast(entity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.af(" + ')');
		}
	}

	/**
	 * Returns whatever ListUtil.head yields for the effects list; headEffect does the same without
	 * the wrapping.
	 */
	Effect firstEffect(byte unused) {
		try {
			return (Effect)ListUtil.head(this.effects);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ac(" + ')');
		}
	}

	EntityTicket firstEntity(byte unused) {
		try {
			return (EntityTicket)ListUtil.head(this.entities);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ag(" + ')');
		}
	}

	EntityTicket firstRemoved(int dummy) {
		try {
			return (EntityTicket)ListUtil.head(this.removedEntities);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.as(" + ')');
		}
	}

	EntityTicket peekRemoved() {
		return (EntityTicket)ListUtil.head(this.removedEntities);
	}

	/**
	 * For a non-null registry this does the same work as flushEntities: it removes every entity
	 * marked for removal, then unlinks every effect.
	 */
	public static void purgeEntities(EntityRegistry reg) {
		if (reg == null) {
			reg.sweepEntities();
		}

		// Each entity whose shouldRemove is true is unlinked and its component's pressed flag
		// cleared; effects are then flushed.
		for(EntityTicket entity = (EntityTicket)reg.entities.first(); null != entity; entity = (EntityTicket)reg.entities.next()) {
			if (entity.shouldRemove(-1590274217)) {
				entity.unlink();
				EntityTicket.widgetOf(entity, 2116735544).pressed = false;
			}
		}

		// The marker passed here is not 814915695, so flushEffects runs to the end and unlinks
		// every effect.
		reg.flushEffects(-773742811);
	}

	/**
	 * Unlinks each effect in turn. This has the same outcome as flushEffects with any marker other
	 * than 814915695; tickAllEffects and updateAllEffects do the same.
	 */
	void tickEffects() {
		for(Effect effect = (Effect)this.effects.first(); null != effect; effect = (Effect)this.effects.next()) {
			effect.unlink();
		}

	}

	void tickEntities(int dummy) {
		try {
			EntityTicket entity;
			for(entity = (EntityTicket)this.entities.first(); null != entity; entity = (EntityTicket)this.entities.next()) {
				// Any dummy of 1422993977 or less throws on the first entity. The catch below
				// turns that into a wrapped error, so only larger values get a sweep. For example,
				// dummy 0 with one entity fails, while an empty list never enters the loop and
				// still flushes effects.
				if (dummy <= 1422993977) {
					throw new IllegalStateException();
				}

				if (entity.shouldRemove(-1750837176)) {
					if (dummy <= 1422993977) {
						return;
					}

					entity.unlink();
					EntityTicket.widgetOf(entity, -309191397).pressed = false;
				}
			}

			// The sweep runs first and the effects are flushed after it, with a marker that lets
			// every effect be unlinked.
			this.flushEffects(-1498603398);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.aa(" + ')');
		}
	}

	/**
	 * If marker is 814915695, the loop returns on the first effect and leaves the whole list
	 * linked; any other value unlinks all effects. An empty list returns at once for either value.
	 */
	void flushEffects(int marker) {
		try {
			for(Effect effect = (Effect)this.effects.first(); null != effect; effect = (Effect)this.effects.next()) {
				if (marker == 814915695) {
					return;
				}

				effect.unlink();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ao(" + ')');
		}
	}

	/**
	 * Unlike the other sweeps, this one also requires the event's script to be its component's
	 * onHover script, and leaves the component's pressed flag unchanged.
	 */
	void cleanupEntities(int dummy) {
		try {
			EntityTicket entity;
			for(entity = (EntityTicket)this.entities.first(); null != entity; entity = (EntityTicket)this.entities.next()) {
				// A dummy of 440418608 aborts on the first entity with a wrapped
				// IllegalStateException; an empty list returns without error.
				if (dummy == 440418608) {
					throw new IllegalStateException();
				}

				if (entity.shouldRemove(-1578156326)) {
					if (dummy == 440418608) {
						return;
					}

					if (entity.currentState(1853529316) == EntityTicket.widgetOf(entity, 1930927931).onHover) {
						if (dummy == 440418608) {
							throw new IllegalStateException();
						}

						entity.unlink();
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.al(" + ')');
		}
	}

	/**
	 * addEntity, registerEntity, attachEntity and addRegisteredEntity all append to the same
	 * entities list in the same way.
	 */
	public void addEntity(EntityTicket entity) {
		this.entities.addLast(entity);
	}

	/**
	 * For a non-null registry the ticket is appended to activeEntities, and failures are wrapped
	 * with the same tag that activateEntity uses.
	 */
	public static void addActive(EntityRegistry reg, EntityTicket entity, int dummy) {
		if (reg == null) {
			reg.activateEntity(entity, dummy);
		}

		try {
			reg.activeEntities.addLast(entity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ae(" + ')');
		}
	}

	Effect headEffect() {
		return (Effect)ListUtil.head(this.effects);
	}

	public void registerEntity(EntityTicket entity) {
		this.entities.addLast(entity);
	}

	public void attachEntity(EntityTicket entity) {
		this.entities.addLast(entity);
	}

	/**
	 * For a non-null registry this appends with addLast, unlike addEntityAt, which uses insert.
	 */
	public static void insertEntity(EntityRegistry reg, EntityTicket entity, int dummy) {
		if (reg == null) {
			reg.addEntityAt(entity, dummy);
			return;
		}

		try {
			reg.entities.addLast(entity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.az(" + ')');
		}
	}

	/**
	 * Marked entities are unlinked and their component's pressed flag cleared. Then the effects
	 * are flushed with a marker that lets every effect be unlinked.
	 */
	void flushEntities() {
		for(EntityTicket entity = (EntityTicket)this.entities.first(); null != entity; entity = (EntityTicket)this.entities.next()) {
			if (entity.shouldRemove(-1238165748)) {
				entity.unlink();
				EntityTicket.widgetOf(entity, 1323379080).pressed = false;
			}
		}

		this.flushEffects(-1051245);
	}

	public static void tickAllEffects(EntityRegistry reg) {
		for(Effect effect = (Effect)reg.effects.first(); null != effect; effect = (Effect)reg.effects.next()) {
			effect.unlink();
		}

	}

	void enqueueActive(EntityTicket entity) {
		this.activeEntities.addLast(entity);
	}

	EntityTicket headEntity() {
		return (EntityTicket)ListUtil.head(this.entities);
	}

	void appendEffect(Effect effect) {
		this.effects.addLast(effect);
	}

	/**
	 * With entities already built at its declaration, all four lists are non-null once this
	 * constructor returns.
	 */
	public EntityRegistry() {
		this.removedEntities = new NodeList();
		this.activeEntities = new NodeList();
		this.effects = new NodeList();
	}

	public void addRegisteredEntity(EntityTicket entity) {
		this.entities.addLast(entity);
	}

	void addActiveEntity(EntityTicket entity) {
		this.activeEntities.addLast(entity);
	}

	EntityTicket headActive() {
		return (EntityTicket)ListUtil.head(this.activeEntities);
	}

	/**
	 * For a non-null registry the slot has no effect, and the head of activeEntities is returned.
	 */
	public static EntityTicket activeAt(EntityRegistry reg, int slot) {
		if (reg == null) {
			return reg.firstActiveAt(slot);
		}

		try {
			return (EntityTicket)ListUtil.head(reg.activeEntities);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ax(" + ')');
		}
	}

	/**
	 * The stored priority (the counter) is val times -188103595 in wrapping int arithmetic, so it
	 * does not equal val; for val 1 it is -188103595.
	 */
	public static void setCounter(Config cfg, int val) {
		if (cfg == null) {
			cfg.describe();
		}

		cfg.priority = val * -188103595;
		Threads.signal(1041414693);
	}

	void updateAllEffects() {
		for(Effect effect = (Effect)this.effects.first(); null != effect; effect = (Effect)this.effects.next()) {
			effect.unlink();
		}

	}

	void appendEffectList(Effect effect) {
		this.effects.addLast(effect);
	}

	/**
	 * Unlike the other static helpers, there is no null check, so a null registry throws
	 * NullPointerException when entities is read.
	 */
	public static EntityTicket firstEntityOf(EntityRegistry reg) {
		return (EntityTicket)ListUtil.head(reg.entities);
	}

	/**
	 * Removes only entities that are marked for removal and also run their component's onHover
	 * script; the component's pressed flag is left as is.
	 */
	void sweepEntities() {
		for(EntityTicket entity = (EntityTicket)this.entities.first(); null != entity; entity = (EntityTicket)this.entities.next()) {
			if (entity.shouldRemove(-1646822706) && entity.currentState(1834571774) == EntityTicket.widgetOf(entity, 1403727204).onHover) {
				entity.unlink();
			}
		}

	}

	void activateEntity(EntityTicket entity, int dummy) {
		try {
			// Placing the ticket at the front makes it the ticket that headActive and
			// firstActiveAt return next.
			this.activeEntities.addFirst(entity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ae(" + ')');
		}
	}

	/**
	 * The index argument plays no part; this always returns the head of activeEntities.
	 */
	EntityTicket firstActiveAt(int index) {
		try {
			return (EntityTicket)ListUtil.head(this.activeEntities);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ax(" + ')');
		}
	}

	/**
	 * The ticket is placed by NodeList.insert, not appended, so its position follows that method's
	 * rule.
	 */
	public void addEntityAt(EntityTicket entity, int dummy) {
		try {
			this.entities.insert(entity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.az(" + ')');
		}
	}
}
