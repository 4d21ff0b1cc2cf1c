/*
 * Answers per-component questions for the interface manager. It prefers a server override from
 * entityTable: an ItemDefinition2 found by the component's scaled uid, then transformed by its
 * scaled index. Without one, it decodes the component's own packed flags. ClickMask turns the
 * resulting flags into a drag depth and a target mask, and the depth drives walks up the groupId
 * chain through EntityLookup.find. Those walks seed drags in menuState, a TransferState. Selection
 * is one shared selectedEntity reference, which the reset methods clear along with stamp,
 * tempTable and the menu state.
 */
package unnamed;

public class ItemContainer extends BaseContainer {
   public WidgetComponent hoveredEntity;
   /**
    * Set to the same constant by the constructor, reset, resetState and resetStatic, so after any
    * of them it holds that constant again.
    */
   public int stamp;
   /**
    * Override nodes keyed by component uid. The table is built with 512 on construction but
    * replaced with 8 by resetAll. removeGroup, clearGroup and removeByGroupKey release entries by
    * the high 16 bits of their key.
    */
   public NodeTable entityTable;
   public int revision;
   public boolean dirty;
   /**
    * The single selected component, compared by reference rather than equals; null means nothing
    * is selected, which every null-check helper below reports.
    */
   WidgetComponent selectedEntity;
   /**
    * Open sub-interfaces keyed by host component uid, walked by revalidate; each reset path swaps
    * in a fresh NodeTable(8), forgetting them all.
    */
   public NodeTable tempTable;
   /**
    * One ActorState object, returned as is by getPathQueue, getCommandQueue, getTaskQueue,
    * getEventQueue and getBuffer, so all of them share it.
    */
   final ActorState queue;
   /**
    * Drag state: its current component is what getRoot, getRootState and the redraw checks compare
    * against, and hasCurrentChecked blocks a second drag in tryInteract.
    */
   final TransferState menuState;
   public int count;


   public String getOption(WidgetComponent entity, int index) {
      // The ternary binds after ||, so the option is looked up when its visibility bit is set or
      // the entity has an optionHandler. For example, visibility 5 (binary 101) with index 2 gives
      // bit 1, so options[2] is returned if present and not blank. A null array, a short array, a
      // null entry or an all-whitespace entry all give null.
      return (getVisibility(entity, (short)255) >> index & 0x1) != 0 || null != entity.optionHandler?(null != entity.options && entity.options.length > index && entity.options[index] != null && !entity.options[index].trim().isEmpty()?entity.options[index]:null):null;
   }

   public WidgetComponent getAncestor(WidgetComponent entity) {
      // The drag depth decoded from the effective flags says how many groupId hops to climb; 0
      // means the component has no drag ancestor.
      int count = ClickMask.dragDepth(getFlags(entity, (byte)0), (short)256);
      if(count == 0) {
         return null;
      } else {
         int index;
         for(index = 0; index < count; ++index) {
            // Each hop replaces entity with the component named by its scaled groupId, so a depth
            // of 2 lands on the grandparent. A missing link anywhere ends the walk with null
            // rather than a partial result.
            entity = EntityLookup.find(this, -1502647899 * entity.groupId, (byte)114);
            if(null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   public int getFlags(WidgetComponent entity, byte check) {
      WidgetComponent target = entity;
      ItemContainer container = this;
      int result;
      try {
         // An override from entityTable wins when present, and transform may still return null for
         // the given index, in which case the packed flags are used.
         ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)container.entityTable.get(-1163656551 * target.uid), 63131743 * target.index, 2074995174);
         // With an override the price stands in for the flag word; otherwise the stored flags are
         // descaled by multiplying by a fixed factor.
         result = def != null?ItemDefinition2.getPrice(def, (byte) 37):target.flags * 1595830249;
      } catch(RuntimeException e) {
         // Wraps any lookup failure with a tag so the caller sees where it came from; the forced
         // bit below is applied only on success.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.am(").append(')').toString());
      }
      // When client.forceFlag is on, bit 21 (2097152) is ORed in for every component, whatever the
      // source of the flags.
      if(client.forceFlag) {
         result |= 2097152;
      }

      return result;
   }

   public int getVisibility(WidgetComponent entity, short flags) {
      try {
         ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, -414664663);
         if(def != null) {
            // Every caller in this class passes 255; any other value with an override present
            // throws IllegalStateException.
            if(flags != 255) {
               throw new IllegalStateException();
            }
            return def.getValue(120041229);
         }
         // Without an override, visibility is bits 1 to 10 of the descaled flags. For example, a
         // descaled value of 0x0E shifts to 7, and masking with 1023 keeps 7, so options 0, 1 and
         // 2 count as visible.
         return entity.flags * 1595830249 >> 1 & 1023;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.ah(").append(')').toString());
      }
   }

   public WidgetComponent getAncestorChain(WidgetComponent entity) {
      int count = ClickMask.dragDepth(this.getFlags(entity, (byte)0), (short)256);
      if(count == 0) {
         return null;
      } else {
         for(int index = 0; index < count; ++index) {
            entity = EntityLookup.find(this, -1502647899 * entity.groupId, (byte)121);
            if(null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   public int getWeight(WidgetComponent entity) {
      ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)this.entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, 570299943);
      // Same source choice as getFlags, but without the forced bit and without wrapping
      // exceptions.
      return def != null?ItemDefinition2.getPrice(def, (byte)104):1595830249 * entity.flags;
   }

   public static int computeFlags(ItemContainer container, WidgetComponent entity) {
      ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)container.entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, -322460111);
      return def != null?ItemDefinition2.getPrice(def, (byte)14):entity.flags * 1595830249;
   }

   public static WidgetComponent getNextEntity(ItemContainer container, WidgetComponent entity) {
      if(container == null) {
         return container.getAncestorLink(entity);
      } else {
         // When no drag ancestor exists the direct parent is used instead, so the result is null
         // only when both are missing.
         WidgetComponent nextEntity = container.walkAncestors(entity, (byte) -105);
         if(nextEntity == null) {
            nextEntity = entity.parent;
         }
         return nextEntity;
      }
   }

   public ItemContainer(Preferences prefs1, Preferences prefs2, Preferences prefs3, Preferences prefs4, Preferences prefs5) {
      super(prefs1, prefs2, prefs3, prefs4, prefs5);
      // Initial values match those the reset methods restore, except entityTable, which only the
      // constructor builds at 512.
      stamp = -1130371137;
      entityTable = new NodeTable(512);
      tempTable = new NodeTable(8);
      hoveredEntity = null;
      count = 0;
      revision = -1264941915;
      selectedEntity = null;
      menuState = new TransferState();
      queue = new ActorState();
      dirty = false;
   }

   public void reset(byte check) {
      try {
         stamp = -1130371137;
         tempTable = new NodeTable(8);
         selectedEntity = null;
         // The current component is cleared before the static reset of the same TransferState, so
         // the reset runs on an emptied state.
         menuState.clearCurrent(2130314559);
         TransferState.resetStatic(menuState, -624973020);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.ai(").append(')').toString());
      }
   }

   public ActorState getPathQueue(int check) {
      try {
         return queue;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.ar(").append(')').toString());
      }
   }

   WidgetComponent getNextOrParent(WidgetComponent entity) {
      WidgetComponent ancestor = walkAncestors(entity, (byte) -42);
      if(ancestor == null) {
         ancestor = entity.parent;
      }

      return ancestor;
   }

   public WidgetComponent getRoot() {
      return menuState.getCurrent(-974097448);
   }

   public boolean hasMenu(int check) {
      try {
         // True while a drag is in progress; tryInteract reads the same check to refuse starting
         // another.
         return menuState.hasCurrentChecked(2030554553);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.br(").append(')').toString());
      }
   }

   public boolean isFlagged(WidgetComponent entity, byte flags) {
      try {
         // Reports the entity's enabled field directly; the flags argument plays no part in the
         // answer.
         return entity.enabled;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.ak(").append(')').toString());
      }
   }

   public boolean isSelectionEmpty(byte flags) {
      try {
         if(null == selectedEntity) {
            // A null selection with a non-positive flags argument throws IllegalStateException
            // instead of returning true.
            if(flags <= 0) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bt(").append(')').toString());
      }
   }

   public void setSelectedEntity(WidgetComponent entity) {
      selectedEntity = entity;
   }

   public String getName(WidgetComponent entity, byte flags) {
      try {
         // A name is offered only when the target mask of the effective flags is nonzero; flags of
         // 30 or more make each null or blank path throw.
         if(ClickMask.targetMask(getFlags(entity, (byte)0), -2129730757) == 0) {
            if(flags >= 30) {
               throw new IllegalStateException();
            }
            return null;
         }
         if(entity.displayName != null) {
            if(flags >= 30) {
               throw new IllegalStateException();
            }
            // Whitespace-only names count as absent, so "  " yields null just like a null
            // displayName.
            if(!entity.displayName.trim().isEmpty()) {
               return entity.displayName;
            }
            if(flags >= 30) {
               throw new IllegalStateException();
            }
         }
         return null;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.at(").append(')').toString());
      }
   }

   public int getFlagCount(WidgetComponent entity) {
      return this.getFlags(entity, (byte)0);
   }

   public boolean tryInteract(WidgetComponent entity, int x, int y, int act) {
      try {
         // At most one drag runs at a time: while menuState has a current component, the request
         // is refused before the entity is examined.
         if(menuState.hasCurrentChecked(1398626350)) {
            return false;
         }
         if(null != entity) {
            // The act guard must stay above -213201407, or IllegalStateException is raised on the
            // non-null path.
            if(act <= -213201407) {
               throw new IllegalStateException();
            }
            // A drag starts only when a drag ancestor or parent exists; that component is found
            // again and passed with the entity and the x and y coordinates to initStateChecked.
            if(getParentOrSelf(entity, (byte) -16) != null) {
               TransferState.initStateChecked(menuState, entity, getParentOrSelf(entity, (byte) -79), x, y, (byte) -60);
               return true;
            }
            if(act <= -213201407) {
               throw new IllegalStateException();
            }
         }
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bm(").append(')').toString());
      }
   }

   WidgetComponent getParentOrSelf(WidgetComponent entity, byte flags) {
      try {
         // Tries the drag ancestor first; a null there falls back to entity.parent, and flags of 1
         // or more throw instead of falling back.
         WidgetComponent parent = walkAncestors(entity, (byte) -76);
         if(parent == null) {
            if(flags >= 1) {
               throw new IllegalStateException();
            }
            parent = entity.parent;
         }

         return parent;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bx(").append(')').toString());
      }
   }

   public void setSelectedWithIndex(WidgetComponent entity, int index) {
      try {
         // The index is ignored; only the reference is stored.
         selectedEntity = entity;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bg(").append(')').toString());
      }
   }

   WidgetComponent getPrevOrParent(WidgetComponent entity) {
      WidgetComponent prev = walkAncestors(entity, (byte) -120);
      if(prev == null) {
         prev = entity.parent;
      }

      return prev;
   }

   public ActorState getCommandQueue() {
      return queue;
   }

   public void clearSelection(byte check) {
      try {
         selectedEntity = null;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bj(").append(')').toString());
      }
   }

   public boolean isSelected(WidgetComponent entity, byte check) {
      try {
         if(selectedEntity == entity) {
            // A check value of 100 or more throws when the entity is the selected one.
            if(check >= 100) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bk(").append(')').toString());
      }
   }

   public static WidgetComponent getRootMenu(ItemContainer container, byte check) {
      if(container == null) {
         container.getRootState(check);
      }

      try {
         return container.menuState.getCurrent(-975656414);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bp(").append(')').toString());
      }
   }

   public void resetState() {
      stamp = -1130371137;
      tempTable = new NodeTable(8);
      selectedEntity = null;
      menuState.clearCurrent(2137154234);
      // Same steps and order as reset, without the exception wrapping.
      TransferState.resetStatic(menuState, -624973020);
   }

   public void setSelectedEntityAlt(WidgetComponent entity) {
      selectedEntity = entity;
   }

   public String getOptionText(WidgetComponent entity, int index, int check) {
      try {
         boolean visible;
         // Same rule as getOption, spelled out with the check guard: any check other than
         // -1760527185 throws on every path past the visibility test.
         if((this.getVisibility(entity, (short)255) >> index & 1) != 0) {
            if(check != -1760527185) {
               throw new IllegalStateException();
            }
            visible = true;
         } else {
            visible = false;
         }
         if(!visible && null == entity.optionHandler) {
            if(check != -1760527185) {
               throw new IllegalStateException();
            }
            return null;
         }
         if(null != entity.options) {
            if(check != -1760527185) {
               throw new IllegalStateException();
            }
            // Bounds and null checks come before trim, so an index past the array or a null entry
            // returns null without an exception.
            if(entity.options.length > index && entity.options[index] != null) {
               if(check != -1760527185) {
                  throw new IllegalStateException();
               }
               if(!entity.options[index].trim().isEmpty()) {
                  return entity.options[index];
               }
               if(check != -1760527185) {
                  throw new IllegalStateException();
               }
            }
         }
         return null;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.av(").append(')').toString());
      }
   }

   public static void resetStatic(ItemContainer container) {
      if(container == null) {
         container.resetAll();
      } else {
         // A non-null container gets the same reset as resetState, applied from outside.
         container.stamp = -1130371137;
         container.tempTable = new NodeTable(8);
         container.selectedEntity = null;
         container.menuState.clearCurrent(2129513656);
         TransferState.resetStatic(container.menuState, -624973020);
      }

   }

   public ActorState getTaskQueue() {
      return queue;
   }

   public static String getDisplayName(ItemContainer container, WidgetComponent entity) {
      if(container == null) {
         container.getFlagCount(entity);
      }

      // Same target-mask test as getName, so a zero mask hides even a present displayName.
      if(ClickMask.targetMask(container.getFlags(entity, (byte) 0), -2092177232) == 0) {
         return null;
      } else if(entity.displayName != null && !entity.displayName.trim().isEmpty()) {
         return entity.displayName;
      } else {
         return null;
      }
   }

   public static void removeByGroupKey(ItemContainer container, int groupKey) {
      for(ItemDefinition2 def = (ItemDefinition2)container.entityTable.first(); def != null; def = (ItemDefinition2)NodeTable.nextNode(container.entityTable)) {
         // Only bits 16 to 31 of the key are compared. For example, 0x00050003 matches group key
         // 5. Because the masked value lies in 0..65535, a key outside that range never matches.
         if((long)(def.key >> 16 & 65535) == (long)groupKey) {
            def.release();
         }
      }
   }

   public boolean needsRedraw(WidgetComponent entity) {
      // Redraw is needed when the entity is static, has any effective flags, has any visible
      // option bits, or is the component currently held by the drag state. Each test runs only if
      // the earlier ones were false.
      return entity.isStatic(-947902929) || this.getFlags(entity, (byte) 0) != 0 || this.getVisibility(entity, (short)255) != 0 || entity == this.menuState.getCurrent(-412972097);
   }

   public int getSize(WidgetComponent entity) {
      ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, 1687174860);
      return def != null?def.getValue(120041229):(entity.flags * 1595830249 >> 1 & 1023);
   }

   public boolean isSelectedEntity(WidgetComponent entity) {
      return selectedEntity == entity;
   }

   public void removeGroup(int groupKey, int check) {
      try {
         for(ItemDefinition2 def = (ItemDefinition2)entityTable.first(); def != null; def = (ItemDefinition2)NodeTable.nextNode(entityTable)) {
            // The same high-16-bit match as removeByGroupKey, with failures wrapped and tagged.
            if((long)(def.key >> 16 & 65535) == (long)groupKey) {
               def.release();
            }
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.an(").append(')').toString());
      }

   }

   public static int getIndex(EntityTicket info) {
      // Descales the ticket's stored index by a fixed factor; int overflow wraps silently.
      return 309293963 * info.index;
   }

   public String getLabel(WidgetComponent entity) {
      if(ClickMask.targetMask(this.getFlags(entity, (byte)0), -2115348171) == 0) {
         return null;
      } else if(entity.displayName != null && !entity.displayName.trim().isEmpty()) {
         return entity.displayName;
      } else {
         return null;
      }
   }

   public void clearGroup(int groupKey) {
      for(ItemDefinition2 def = (ItemDefinition2)entityTable.first(); def != null; def = (ItemDefinition2)NodeTable.nextNode(entityTable)) {
         // The same release by group key, without wrapping exceptions.
         if((long)(def.key >> 16 & 65535) == (long)groupKey) {
            def.release();
         }
      }

   }

   public boolean matchesSelection(WidgetComponent entity, byte flags) {
      try {
         if(selectedEntity == entity) {
            if(flags >= 100) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bk(").append(')').toString());
      }
   }

   public boolean isDynamic(WidgetComponent entity) {
      return entity.dynamic;
   }

   public int getHeight(WidgetComponent entity) {
      ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, -633324221);
      // Same decoding as getVisibility, but with no guard argument to enforce.
      return def != null? def.getValue(120041229):(entity.flags * 1595830249 >> 1 & 1023);
   }

   public TransferState getMenuState(byte check) {
      try {
         return menuState;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bc(").append(')').toString());
      }
   }

   public TransferState getTransferState() {
      return menuState;
   }

   public WidgetComponent getAncestorLink(WidgetComponent entity) {
      int count = ClickMask.dragDepth(this.getFlags(entity, (byte)0), (short)256);
      if(count == 0) {
         return null;
      } else {
         for(int index = 0; index < count; ++index) {
            entity = EntityLookup.find(this, -1502647899 * entity.groupId, (byte)51);
            if(null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   public boolean shouldRedraw(WidgetComponent entity) {
      // Identical test to needsRedraw.
      return entity.isStatic(-947902929) || this.getFlags(entity, (byte) 0) != 0 || this.getVisibility(entity, (short)255) != 0 || entity == this.menuState.getCurrent(-1484005868);
   }

   public static int computeCost(ItemContainer container, WidgetComponent entity) {
      ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2)container.entityTable.get(-1163656551 * entity.uid), 63131743 * entity.index, -569178960);
      return def != null?ItemDefinition2.getPrice(def, (byte)42):1595830249 * entity.flags;
   }

   public static boolean isEligible(ItemContainer container, WidgetComponent entity, byte check) {
      if(container == null) {
         return container.matchesSelection(entity, check);
      } else {
         try {
            // The checks run in the order static, flags, visibility and current drag, and the
            // first one that holds returns true. A check of 6 throws once the entity is known not
            // to be static.
            if(!entity.isStatic(-947902929)) {
               if(check == 6) {
                  throw new IllegalStateException();
               }
               if(container.getFlags(entity, (byte) 0) == 0) {
                  if(check == 6) {
                     throw new IllegalStateException();
                  }
                  if(container.getVisibility(entity, (short)255) == 0) {
                     if(check == 6) {
                        throw new IllegalStateException();
                     }
                     if(entity != container.menuState.getCurrent(-1276148624)) {
                        return false;
                     }
                     if(check == 6) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }
            return true;
         } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.aw(").append(')').toString());
         }
      }
   }

   public ActorState getEventQueue() {
      return queue;
   }

   public ActorState getBuffer() {
      return queue;
   }

   public WidgetComponent walkAncestors(WidgetComponent entity, byte flags) {
      try {
         // Same walk as getAncestor, but any flags of 1 or more throw IllegalStateException before
         // the walk can return.
         int count = ClickMask.dragDepth(getFlags(entity, (byte) 0), (short)256);
         if(count == 0) {
            if(flags >= 1) {
               throw new IllegalStateException();
            }
            return null;
         } else {
            for(int index = 0; index < count; ++index) {
               if(flags >= 1) {
                  throw new IllegalStateException();
               }
               entity = EntityLookup.find(this, -1502647899 * entity.groupId, (byte) 43);
               if(null == entity) {
                  if(flags >= 1) {
                     throw new IllegalStateException();
                  }
                  return null;
               }
            }

            return entity;
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bn(").append(')').toString());
      }
   }

   public boolean isBusy() {
      return menuState.hasCurrentChecked(1574293478);
   }

   public boolean isIdle() {
      return null == selectedEntity;
   }

   public boolean isNothingSelected() {
      return null == selectedEntity;
   }

   public void resetAll() {
      // Unlike resetState, this writes revision rather than stamp and replaces entityTable rather
      // than tempTable, dropping every override.
      revision = -1130371137;
      entityTable = new NodeTable(8);
      selectedEntity = null;
      menuState.clearCurrent(2129513656);
      TransferState.resetStatic(menuState, -624973020);
   }

   public static int computeHash(Bounds bounds) {
      // A weighted sum of height and y with fixed factors; int overflow wraps silently, so the
      // result may be negative.
      return -874893249 * bounds.height + 926655743 * bounds.y;
   }

   public static WidgetComponent findAncestor(ItemContainer container, WidgetComponent entity) {
      if(container == null) {
         container.getEventQueue();
      }

      // Same depth-driven walk as getAncestor, called on the given container.
      int count = ClickMask.dragDepth(container.getFlags(entity, (byte) 0), (short)256);
      if(count == 0) {
         return null;
      } else {
         for(int index = 0; index < count; ++index) {
            entity = EntityLookup.find(container, -1502647899 * entity.groupId, (byte) 37);
            if(null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   public boolean isUnselected() {
      return null == selectedEntity;
   }

   public void clearSelected() {
      this.selectedEntity = null;
   }

   public void selectEntity(WidgetComponent entity) {
      selectedEntity = entity;
   }

   public boolean isEnabled(WidgetComponent entity) {
      return entity.enabled;
   }

   public boolean isSelectionNull() {
      return null == selectedEntity;
   }

   public boolean isCurrent(WidgetComponent entity) {
      return this.selectedEntity == entity;
   }

   public boolean isFocused(WidgetComponent entity) {
      return this.selectedEntity == entity;
   }

   public void resetSelection() {
      selectedEntity = null;
   }

   public boolean isTarget(WidgetComponent entity) {
      return selectedEntity == entity;
   }

   public WidgetComponent getRootState(byte check) {
      try {
         // Same read as getRoot, with failures wrapped and tagged.
         return menuState.getCurrent(-975656414);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vv.bp(").append(')').toString());
      }
   }

   // The closing and layout steps that WidgetManager calls on the interface manager.

   /**
    * Ends the close of interface groupId (a sub-interface that was released): the server's
    * click-mask overrides of its components are dropped. The guard is not read.
    */
   void finishClose(int groupId, int guard) {
      // Passes 0 as the unused check, so every override whose key carries groupId in its high 16
      // bits is released.
      removeGroup(groupId, 0);
   }

   /**
    * Lays out the top components of every open sub-interface (tempTable: ModalWidgetNode by host
    * component uid) against the size of the component that hosts it, and their children under
    * them; a sub-interface whose host or components are not loaded is left. The guard is not read.
    */
   void revalidate(byte guard) {
      for(ModalWidgetNode node = (ModalWidgetNode)tempTable.first(); node != null; node = (ModalWidgetNode)tempTable.next()) {
         WidgetComponent host = EntityLookup.find(this, (int)node.key, (byte)0);
         // groups is indexed by the node's scaled nodeId; a value outside the array would raise
         // ArrayIndexOutOfBoundsException.
         WidgetComponent[] group = groups[node.nodeId * 2023647411];
         if(host != null && group != null) {
            for(WidgetComponent component : group) {
               // Only components whose scaled groupId is -1 are laid out here; ChildLayout then
               // places their children, so nested components are handled once through their top
               // ancestor.
               if(component != null && component.groupId * -1502647899 == -1) {
                  // The host's width and height are descaled before being passed, so each top
                  // component is sized against the host as it stands after its own layout.
                  LayoutCalculator.recalculate(component, host.width * 1115597881, host.height * 293773697, this, client.rootContext, false);
                  ChildLayout.relayout(group, component, false, this, client.rootContext, 0);
               }
            }
         }
      }
   }
}
