/*
 * Tracks changes to client variables by scope and moves them to two places: synchronized variables
 * go to the server, and persistent variables go to a file. Each update override looks up the
 * variable's scope in syncModes. A persistent write raises needsFullSnapshot, and a real change to
 * a synchronized variable is recorded in changedIndices. The write is then passed to
 * VariableStore. sendInterfaceChunk turns the recorded indices into a batch,
 * interfaceInformations, and sends it over several calls as packets of limited size; sendCursor
 * tracks progress and clearCompletedBatch releases the finished batch. sendFullSnapshot and
 * readInterfaceState write and read the same file layout: a version byte, a count, then entries.
 */
package unnamed;
import java.io.EOFException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class InterfaceSyncListener extends VariableStore {
   /**
    * The batch being sent, or null when none is held; while it is non-null, sendInterfaceChunk
    * does not build a new one.
    */
   InterfaceInformation[] interfaceInformations;
   /**
    * Compared with the clock in sendInterfaceChunk and moved forward after each packet;
    * constructor and resetSyncState give it the same start value.
    */
   long nextSendTime;
   /**
    * Raised by any write to a persistent variable, cleared only at the end of sendFullSnapshot.
    */
   public boolean needsFullSnapshot = false;
   public long lastSnapshotTime = 6582923163660768585L;
   /**
    * Position of the next unsent entry in interfaceInformations; set to 0 whenever a new batch is
    * built.
    */
   int sendCursor;
   /**
    * Scope of each variable by index, read once from the handler in the constructor.
    */
   VariableScope[] syncModes;
   boolean hasChanges = false;
   /**
    * Indices of synchronized variables changed since the last batch was built; a set, so each
    * index appears once however often it is written.
    */
   Set changedIndices;

   @Override
   public void updateIntValue(VariableType variable, int value, int dummy) {
      // Any write to a persistent variable, even of the value it already holds, asks for a
      // snapshot and is never queued for the server.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED
            && this.getIntValue(variable, (byte)9) != value) {
         // A synchronized variable is queued only when the new value differs from the stored one.
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      // Variables of every scope still reach the store, including those that are neither queued
      // nor snapshotted.
      super.updateIntValue(variable, value, -1872667132);
   }

   @Override
   public void updateLongValue(VariableType variable, long value) {
      // Same rule as the int updates, comparing against the stored long.
      if (this.syncModes[-425355785 * variable.id] == VariableScope.PERSISTENT) {
         this.needsFullSnapshot = true;
      } else if (VariableScope.SYNCHRONIZED == this.syncModes[variable.id * -425355785]
            && this.getLongValue(variable, 1787049843) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateLongValue(variable, value);
   }

   @Override
   public void updateObjectValue(VariableType variable, Object value, int dummy) {
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED) {
         // strings are compared by their first 80 characters only
         if (value instanceof String) {
            String text = (String)value;
            // The shortened string is also what the store receives below, so the next comparison
            // is made against the same 80 characters.
            if (text.length() > 80) {
               value = text.substring(0, 80);
            }
         }

         Object current = this.getObjectValue(variable, -1256918432);
         // Two non-null values count as changed when equals fails. Two nulls count as unchanged,
         // and null against non-null counts as changed.
         if (value != null && current != null && !value.equals(current)) {
            this.hasChanges = true;
            this.changedIndices.add(variable.id * -425355785);
         } else if ((value == null) != (current == null)) {
            this.hasChanges = true;
            this.changedIndices.add(variable.id * -425355785);
         }
      }

      // The possibly shortened value is stored whatever the scope.
      super.updateObjectValue(variable, value, -2101646062);
   }

   // Sends the changed synchronized variables to the server, as many per packet as fit.
   public void sendInterfaceChunk(int dummy) {
      long now = Clock.monotonicTimeChecked((byte)1);
      // Nothing is sent before the clock reaches nextSendTime.
      if (now >= -348369578751244633L * this.nextSendTime) {
         int position;
         int size;
         // A batch is built only when none is held. Changes made while a batch is being sent wait
         // in changedIndices for the next one.
         if (this.interfaceInformations == null) {
            if (!this.hasChanges) {
               return;
            }

            this.interfaceInformations = new InterfaceInformation[this.changedIndices.size()];
            position = 0;

            InterfaceInformation information;
            // Each queued index is paired with the value it holds now, so several writes between
            // batches send only the latest value.
            for (Iterator iterator = this.changedIndices.iterator(); iterator.hasNext(); this.interfaceInformations[position++] = information) {
               Integer boxedIndex = (Integer)iterator.next();
               int informationIndex = (Integer)boxedIndex;
               information = new InterfaceInformation(informationIndex, this.variableValues.getValue(informationIndex, (short)-17624));
            }

            this.sendCursor = 0;
            this.hasChanges = false;
            // Clearing the set here means new changes start a fresh list while this batch is sent.
            this.changedIndices.clear();
         }

         if (this.interfaceInformations != null &&
                 1284953153 * this.sendCursor < this.interfaceInformations.length) {
            ServerConnection connection = ConnectionManager.getGameConnection(67614549);
            // A packet is started only when the game connection has at most 1200 bytes queued;
            // otherwise the batch waits for a later call.
            if (connection.queuedBytes * 1439291231 <= 1200) {
               OutgoingPacketContext packet =
                       VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SEND_INTERFACE_CONFIGURATION_PACKET,
                       connection.cipher, 2079450095);
               packet.stream.writeShort(0, 214589135);
               // position marks the byte that later holds the completion flag; endPacketVarShort
               // receives the length written since that point.
               position = -1227117707 * packet.stream.offset;
               packet.stream.offset -= 367686435;

               while (this.sendCursor * 1284953153 < this.interfaceInformations.length) {
                  InterfaceInformation information = this.interfaceInformations[this.sendCursor * 1284953153];
                  size = ClientVariables.handler.getEncodedSize(information, (byte)-71);
                  // An entry is written only if packet length plus queued bytes plus its size
                  // stays within 1500. For example, 300 queued, 40 in the packet and a 12-byte
                  // entry give 352, which fits; an entry that would pass 1500 is left for a later
                  // packet.
                  if (-1227117707 * packet.stream.offset + connection.queuedBytes * 1439291231 + size > 1500) {
                     break;
                  }


                  ClientVariables.handler.writeInterfaceInformationToBuffer(
                          packet.stream,
                          information,
                          -2077858091
                  );
                  // Moves the cursor past the written entry, so the next call resumes at the first
                  // unsent one.
                  this.sendCursor -= 341886015;
               }

               packet.stream.endPacketVarShort(packet.stream.offset * -1227117707 - position, 1111681994);
               // marks whether this packet completes the batch
               if (1284953153 * this.sendCursor >= this.interfaceInformations.length) {
                  // 1 tells the receiver that this packet carries the last entry of the batch; 0
                  // means more follow.
                  packet.stream.buffer[position] = 1;
               } else {
                  packet.stream.buffer[position] = 0;
               }

               // After each packet, the next one waits until 1000 clock units past this moment.
               connection.preparePacket(packet, 503385638);
               this.nextSendTime = (1000L + Clock.monotonicTimeChecked((byte)1)) * -949095382494576361L;
            }
         }
      }
   }

   /**
    * Rewinds only the cursor. If a batch is still held, the next chunk sends it again from its
    * first entry.
    */
   public void resetSendCursor(int dummy) {
      this.sendCursor = 0;
   }

   // Writes every persistent variable to the file; write errors are ignored.
   public void sendFullSnapshot(StorageFile file, byte dummy) {
      // Two passes over the same values. The first sums sizes so the buffer fits exactly, and the
      // second writes. Both must apply the same persistent filter, or the count and bytes will
      // disagree.
      try {
         // One version byte plus a two-byte count, matching the writeByte and writeShort below.
         int length = 3;
         int count = 0;
         Iterator iterator = this.variableValues.iterator();

         while (iterator.hasNext()) {
            InterfaceInformation _INFO = (InterfaceInformation)iterator.next();
            if (this.syncModes[_INFO.index * 1906407831] == VariableScope.PERSISTENT) {
               length += ClientVariables.handler.getEncodedSize(_INFO, (byte)-48);
               ++count;
            }
         }

         PacketBuffer _BUFFER = new PacketBuffer(length);
         // readInterfaceState accepts versions 0 and 1.
         _BUFFER.writeByte(1, -1314140041);
         _BUFFER.writeShort(count, -10002996);
         Iterator writeIterator = this.variableValues.iterator();

         while (writeIterator.hasNext()) {
            InterfaceInformation _INFO = (InterfaceInformation)writeIterator.next();
            if (VariableScope.PERSISTENT == this.syncModes[_INFO.index * 1906407831]) {
               ClientVariables.handler.writeInterfaceInformationToBuffer(
                       _BUFFER,
                       _INFO,
                       -901664581
               );
            }
         }

         // Only the bytes actually written, up to the buffer's offset, reach the file.
         file.write(_BUFFER.buffer, 0, _BUFFER.offset * -1227117707, (byte)96);
      } catch (Exception exception) {
      }

      try {
         // The file is closed whether or not writing succeeded.
         file.close((byte)22);
      } catch (Exception exception) {
      }

      // Timestamp and flag are updated even when writing failed, so another snapshot is asked for
      // only by a later persistent write.
      this.lastSnapshotTime = -6582923163660768585L * Clock.monotonicTimeChecked((byte)1);
      this.needsFullSnapshot = false;
   }

   @Override
   public void updateLongValueAlso(VariableType variable, long value) {
      // Same rule as updateLongValue; the store call is the same too.
      if (this.syncModes[-425355785 * variable.id] == VariableScope.PERSISTENT) {
         this.needsFullSnapshot = true;
      } else if (VariableScope.SYNCHRONIZED == this.syncModes[variable.id * -425355785]
            && this.getLongValue(variable, 1997377751) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateLongValue(variable, value);
   }

   public InterfaceSyncListener(InterfaceInformationHandler handler) {
      super(handler);
      // resetSyncState restores this same start value.
      this.nextSendTime = 949095382494576361L;
      this.sendCursor = 0;
      // One slot per variable the handler reports, filled from each variable type's scope.
      this.syncModes = new VariableScope[handler.getVariableCount((byte)48)];

      for (int index = 0; index < handler.getVariableCount((byte)78); ++index) {
         this.syncModes[index] = handler.getVariableType(index, 168625638).scope;
      }

      // Initial capacity taken from the variable count, the most distinct indices the set can
      // hold.
      this.changedIndices = new HashSet(handler.getVariableCount((byte)109));
   }

   @Override
   public void updateObjectValueSimple(VariableType variable, Object value) {
      // Same steps as updateObjectValue: long strings are cut to 80 characters before both the
      // comparison and the store.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED) {
         if (value instanceof String) {
            String text = (String)value;
            if (text.length() > 80) {
               value = text.substring(0, 80);
            }
         }

         Object current = this.getObjectValue(variable, -1256918432);
         if (value != null && current != null && !value.equals(current)) {
            this.hasChanges = true;
            this.changedIndices.add(variable.id * -425355785);
         } else if ((value == null) != (current == null)) {
            this.hasChanges = true;
            this.changedIndices.add(variable.id * -425355785);
         }
      }

      super.updateObjectValue(variable, value, -2139698339);
   }

   @Override
   public void updateIntValueOther(VariableType variable, int value) {
      // Same scope rule as updateIntValue, which it also calls to store the value.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED
            && this.getIntValue(variable, (byte)-21) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateIntValue(variable, value, -1872667132);
   }

   @Override
   public void updateIntValueSimple(VariableType variable, int value) {
      // Identical in effect to updateIntValue.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED
            && this.getIntValue(variable, (byte)-97) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateIntValue(variable, value, -1872667132);
   }

   @Override
   public void updateIntValueExtra(VariableType variable, int value) {
      // Identical in effect to updateIntValue.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED
            && this.getIntValue(variable, (byte)-46) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateIntValue(variable, value, -1872667132);
   }

   @Override
   public void updateIntValueAlt(VariableType variable, int value) {
      // Identical in effect to updateIntValue.
      if (VariableScope.PERSISTENT == this.syncModes[variable.id * -425355785]) {
         this.needsFullSnapshot = true;
      } else if (this.syncModes[variable.id * -425355785] == VariableScope.SYNCHRONIZED
            && this.getIntValue(variable, (byte)31) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateIntValue(variable, value, -1872667132);
   }

   @Override
   public void updateLongValueAlt(VariableType variable, long value) {
      // Same rule as updateLongValue.
      if (this.syncModes[-425355785 * variable.id] == VariableScope.PERSISTENT) {
         this.needsFullSnapshot = true;
      } else if (VariableScope.SYNCHRONIZED == this.syncModes[variable.id * -425355785]
            && this.getLongValue(variable, 1770193784) != value) {
         this.hasChanges = true;
         this.changedIndices.add(-425355785 * variable.id);
      }

      super.updateLongValue(variable, value);
   }

   public void clearCompletedBatch(int dummy) {
      // Drops the batch only once the cursor has passed its last entry, which lets
      // sendInterfaceChunk build the next one; a partly sent batch is kept.
      if (this.interfaceInformations != null && this.sendCursor * 1284953153 >= this.interfaceInformations.length) {
         this.interfaceInformations = null;
         this.sendCursor = 0;
      }

   }

   // Reads persistent variables back from the file; malformed data is ignored.
   public void readInterfaceState(StorageFile file, int dummy) {
      try {
         // The whole file is read into memory. The loop repeats because a read may return fewer
         // bytes than asked, and a -1 before the buffer is full ends in the catch below.
         byte[] data = new byte[(int)file.length((short)17637)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.read(data, offset, data.length - offset, (byte)77);
            if (read == -1) {
               throw new EOFException();
            }
         }

         PacketBuffer buffer = new PacketBuffer(data);
         // Each check below closes the file and returns before any value is touched, so an empty,
         // short or unknown-version file leaves the store unchanged.
         if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
            try {
               file.close((byte)22);
            } catch (Exception e) {}

            return;
         }

         int version = buffer.readUnsignedByte((byte)111);
         // sendFullSnapshot writes version 1; anything but 0 or 1 is ignored.
         if (version < 0 || version > 1) {
            try {
               file.close((byte)22);
            } catch (Exception e) {}

            return;
         }

         if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
            try {
               file.close((byte)22);
            } catch (Exception e) {}

            return;
         }

         // The count is checked against the remaining bytes before any entry is parsed.
         int count = buffer.readUnsignedShort(1836102173);
         // every entry takes at least six bytes
         if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
            try {
               file.close((byte)22);
            } catch (Exception e) {}

            return;
         }

         // Entries applied before a parse failure stay applied, because the catch only closes the
         // file.
         for(int entry = 0; entry < count; ++entry) {
            InterfaceInformation information = ClientVariables.handler.createInterfaceInformationFromBuffer(
                    buffer,
                    -2063064763
            );
            // An entry is applied only if its variable is persistent and its value's class fits
            // the variable's base type; other entries are read and skipped.
            if (this.syncModes[1906407831 * information.index] == VariableScope.PERSISTENT
                  && ClientVariables.handler.getVariableType(1906407831 * information.index, 168625638).dataType.getBaseType().valueClass
                  .isAssignableFrom(information.informationHash.getClass())) {
               this.variableValues.setInterfaceInformation(information.index * 1906407831, information.informationHash,
                     (byte) 120);
            }
         }
      } catch (Exception exception) {
         try {
            file.close((byte)22);
         } catch (Exception e) {}

         return;
      }

      try {
         // Closed on the success path too; every return in this method closes the file first.
         file.close((byte)22);
      } catch (Exception exception) {

      }

   }

   public void resetSyncState(byte dummy) {
      // Session and synchronized values are reset, and persistent ones keep their values.
      for (int index = 0; index < this.syncModes.length; ++index) {
         if (this.syncModes[index] == VariableScope.SESSION
               || this.syncModes[index] == VariableScope.SYNCHRONIZED) {
            this.variableValues.resetValue(index, (byte)3);
         }
      }

      this.changedIndices.clear();
      this.hasChanges = false;
      // Any batch in progress is dropped. sendCursor is left as is, because building the next
      // batch sets it to 0.
      this.interfaceInformations = null;
      // Lets the next sendInterfaceChunk call pass the time check at once.
      this.nextSendTime = 949095382494576361L;
   }

   // Loads the menu font on first use; otherwise draws the menu, its highlights and entries.
   static void drawTooltipOverlay(
         DrawTarget2 _TARGET, int dummy
   ) {
      // These copies feed the entry pass; the frame and highlight passes read the same fields
      // again.
      int menuX = 1850939109 * ScriptBridge.currentPlane;
      int menuY = -1683141237 * MenuBoundsY.top;
      int menuWidth = 1192449385 * Menu.width;
      int menuInnerHeight = -1580662441 * ClientRuntimeException.exceptionCounter - 3;
      int titleHeight = 20;
      // The first call loads the menu font and metrics. If both load, the menu is resized and
      // placed, and this call returns without drawing, leaving that to the next call.
      if (MenuFont.font == null || MenuFontMetrics.metrics == null) {
         MenuFont.font = (GameFont)FontLoading.loader
               .loadFont(client.fontArchive, -839656783 * ClientSpriteConfig.sceneCycle, true, true, -1947729188);
         MenuFontMetrics.metrics = FontLoading.loader
               .loadMetrics(client.fontArchive, -839656783 * ClientSpriteConfig.sceneCycle, -1912698963);
         if (MenuFont.font != null && MenuFontMetrics.metrics != null) {
            MenuResizer.recalculate(205376817);
            // Example: menuX 500 and width 200 give x 600. On a 700-wide screen, 600 plus 200
            // passes 700, so x becomes 500. A negative result is raised to 0.
            int x = menuX + menuWidth / 2;
            if (x + menuWidth > 1466617077 * ClientException.screenWidth) {
               x = 1466617077 * ClientException.screenWidth - menuWidth;
            }

            if (x < 0) {
               x = 0;
            }

            MenuPlacer.place(x, -1683141237 * MenuBoundsY.top, -1796480425);
            return;
         }
      }

      GameFont font;
      // If loading failed, the default font is used and drawing continues in this same call.
      if (MenuFont.font != null && MenuFontMetrics.metrics != null) {
         font = MenuFont.font;
      } else {
         font = DefaultFonts.defaultFont;
      }

      GlyphMetrics metrics = FontMetricsProvider.getCurrentMetrics(-1617816824);
      MenuNode.drawFrame(_TARGET,1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuBoundsY.top, 1192449385 * Menu.width, -1580662441 * ClientRuntimeException.exceptionCounter, titleHeight, font, metrics, TextEntry.MENU_TITLE.translate(LanguageSettings.currentLanguage, (short)8606), (short)256);
      // Highlight opacity falls as the fade and transparency amounts rise. Fade 55 and
      // transparency 100 give alpha 100, which is shifted into the top byte of the highlight
      // colour; results below 0 become 0.
      int alpha = ((255 - 309330289 * ScreenFade.amount) - Menu.transparency * 706244539);
      if (alpha < 0) {
         alpha = 0;
      }

      int mouseX = InputDevices.mouse.getX(1879633832);
      int mouseY = InputDevices.mouse.getY(999570868);
      int row;
      int lineY;
      MenuEntry entry;
      int rowY;
      if (!Menu.grouped) {
         row = 0;

         // entries are stored last-first, so rows are counted from the bottom
         for (entry = (MenuEntry)Menu.entries.first(-943655812); entry != null; entry = (MenuEntry)Menu.entries.next(-708041721)) {
            rowY = titleHeight + menuY + 1 + 149095545 * metrics.ascent + 900702321 * Config.cacheSeed * (-616690453 * Config.cameraX - 1 - row);
            // A row lights up when the mouse is strictly inside the menu's width, between one
            // pixel above the row's ascent and its descent, and the entry is highlightable.
            if (mouseX > 1850939109 * ScriptBridge.currentPlane && mouseX < 1850939109 * ScriptBridge.currentPlane + 1192449385 * Menu.width && mouseY > rowY - 149095545 * metrics.ascent - 1 && mouseY < 1387666535 * metrics.descent + rowY && entry.highlightable) {
               _TARGET.fillRect(1850939109 * ScriptBridge.currentPlane, rowY - 149095545 * metrics.ascent, 1192449385 * Menu.width, 900702321 * Config.cacheSeed, alpha << 24 | 315468039 * MenuColors.highlightColor, 1);
            }

            ++row;
         }
      } else {
         row = 0;

         // Grouped rows are counted from the top: group zero is the first row under the title.
         for (MenuEntryGroup group = (MenuEntryGroup)Menu.groups.first(-71021058); group != null; group = (MenuEntryGroup)Menu.groups.next((byte)73)) {
            rowY = titleHeight + menuY + 1 + 149095545 * metrics.ascent + 900702321 * Config.cacheSeed * row;
            // A group lights up if it holds more than one entry, or if its first entry is
            // highlightable.
            if (mouseX > 1850939109 * ScriptBridge.currentPlane && mouseX < 1850939109 * ScriptBridge.currentPlane + 1192449385 * Menu.width && mouseY > rowY - 149095545 * metrics.ascent - 1 && mouseY < 1387666535 * metrics.descent + rowY && (group.size * -408801003 > 1 || ((MenuEntry)group.entries.sentinel.next).highlightable)) {
               _TARGET.fillRect(1850939109 * ScriptBridge.currentPlane, rowY - 149095545 * metrics.ascent, 1192449385 * Menu.width, 900702321 * Config.cacheSeed, alpha << 24 | MenuColors.highlightColor * 315468039, 1);
            }

            ++row;
         }

         // The open group's submenu gets its own frame, highlights and border, placed from the
         // submenu bounds.
         if (Menu.openGroup != null) {
            MenuNode.drawFrame(_TARGET,-488426303 * SubmenuBoundsX.left, -433271145 * AudioBufferPool.counter, 1348272679 * SubmenuBoundsWidth.width, -99592927 * SceneUtil.pendingCount, titleHeight, font, metrics, Menu.openGroup.title, (short)256);
            row = 0;

            for (entry = (MenuEntry)Menu.openGroup.entries.first(1006006398); entry != null; entry = (MenuEntry)Menu.openGroup.entries.next((byte)-83)) {
               int submenuRowY = titleHeight + 1 + 149095545 * metrics.ascent + row * (900702321 * Config.cacheSeed) + -433271145 * AudioBufferPool.counter;
               if (mouseX > -488426303 * SubmenuBoundsX.left && mouseX < -488426303 * SubmenuBoundsX.left + 1348272679 * SubmenuBoundsWidth.width && mouseY > submenuRowY - 149095545 * metrics.ascent - 1 && mouseY < submenuRowY + 1387666535 * metrics.descent && entry.highlightable) {
                  _TARGET.fillRect(-488426303 * SubmenuBoundsX.left, submenuRowY - 149095545 * metrics.ascent, 1348272679 * SubmenuBoundsWidth.width, 900702321 * Config.cacheSeed, alpha << 24 | MenuColors.highlightColor * 315468039, 1);
               }

               ++row;
            }

            MenuBorders.drawBorder(_TARGET,-488426303 * SubmenuBoundsX.left, -433271145 * AudioBufferPool.counter, 1348272679 * SubmenuBoundsWidth.width, -99592927 * SceneUtil.pendingCount, titleHeight, 1860075907);
         }
      }

      // Borders come after the highlights and before any text, so the text lies on top of both.
      MenuBorders.drawBorder(_TARGET,1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuBoundsY.top, 1192449385 * Menu.width, -1580662441 * ClientRuntimeException.exceptionCounter, titleHeight, 1835343442);
      if (!Menu.grouped) {
         row = 0;

         for (entry = (MenuEntry)Menu.entries.first(-943655812); entry != null; entry = (MenuEntry)Menu.entries.next(-44406171)) {
            int entryY = titleHeight + 1 + menuY + 149095545 * metrics.ascent + (-616690453 * Config.cameraX - 1 - row) * (900702321 * Config.cacheSeed);
            // Text and accent colours are ORed with 0xFF000000, so they are drawn fully opaque
            // whatever alpha they held.
            MenuEntryRenderer.drawEntry(mouseX, mouseY, menuX, menuY, menuWidth, menuInnerHeight, entryY, entry, font, metrics, -1746322773 * MenuTextColors.textColor | -16777216, -1459851077 * MenuAccentColors.accentColor | -16777216, 65536);
            ++row;
         }
      } else {
         row = 0;

         for (MenuEntryGroup group = (MenuEntryGroup)Menu.groups.first(2109843184); group != null; group = (MenuEntryGroup)Menu.groups.next((byte)35)) {
            lineY = titleHeight + -1683141237 * MenuBoundsY.top + 1 + 149095545 * metrics.ascent + 900702321 * Config.cacheSeed * row;
            // A group with one entry is drawn as that plain entry; larger groups go to the group
            // renderer.
            if (1 == -408801003 * group.size) {
               MenuEntryRenderer.drawEntry(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuBoundsY.top, 1192449385 * Menu.width, -1580662441 * ClientRuntimeException.exceptionCounter, lineY, (MenuEntry)group.entries.sentinel.next, font, metrics, -1746322773 * MenuTextColors.textColor | -16777216, -1459851077 * MenuAccentColors.accentColor | -16777216, 65536);
            } else {
               MenuGroupRenderer.drawGroup(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuBoundsY.top, 1192449385 * Menu.width, -1580662441 * ClientRuntimeException.exceptionCounter, lineY, group, font, metrics, -1746322773 * MenuTextColors.textColor | -16777216, -1459851077 * MenuAccentColors.accentColor | -16777216, -722681067);
            }

            ++row;
         }

         if (Menu.openGroup != null) {
            row = 0;

            for (entry = (MenuEntry)Menu.openGroup.entries.first(-25061291); entry != null; entry = (MenuEntry)Menu.openGroup.entries.next((byte)13)) {
               // Submenu rows are measured from the submenu's top, not the main menu's.
               lineY = titleHeight + 1 + 149095545 * metrics.ascent + 900702321 * Config.cacheSeed * row + -433271145 * AudioBufferPool.counter;
               MenuEntryRenderer.drawEntry(mouseX, mouseY, -488426303 * SubmenuBoundsX.left, -433271145 * AudioBufferPool.counter, 1348272679 * SubmenuBoundsWidth.width, -99592927 * SceneUtil.pendingCount, lineY, entry, font, metrics, -1746322773 * MenuTextColors.textColor | -16777216, -1459851077 * MenuAccentColors.accentColor | -16777216, 65536);
               ++row;
            }
         }
      }

   }

   public static void releaseCachedResource(byte dummy) {
      // Releases the resource only if one is held. Setting the field to null makes a second call
      // do nothing.
      if (CachedResources.resource != null) {
         CachedResources.resource.release((byte)-1);
         CachedResources.resource = null;
      }

   }

}
