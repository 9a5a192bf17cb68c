/*
 * Holds a definition decoded from an opcode stream: frame ids with durations, optional secondary
 * frames, per-group vertex lists with alpha and scale overrides, flags, a parent link and a
 * key/value parameter table. Each decode loop reads an unsigned-byte opcode and hands it to
 * readOpcode until opcode 0 ends the record. After decoding, resolveStates or resolveStatesChecked
 * fills unset status fields from the parent and sums the durations into totalWeight. isReady and
 * allRequiredLoaded ask the SequenceCache whether the frame group of each frame is loaded, and the
 * get*Param methods read the parameter table.
 */
package unnamed;

public class ObjectDefinition2 {

   public int[] xScales;
   /**
    * Used by isReady for frame groups and by opcode 24 for the parent, so it must be non-null
    * before either of them runs.
    */
   SequenceCache store;
   public int anchor;
   /**
    * Each entry packs two unsigned shorts: the lower 16 bits hold the first value read and the
    * upper 16 bits the second.
    */
   public int[] frames;
   public FlagSetDecoder parent;
   /**
    * Parallel to frames, with the same length, as both are sized by the one count in opcode 1.
    */
   public int[] frameDurations;
   public int statusA;
   public int[] yScales;
   public int groupId;
   public int loopStart;
   public int brightness;
   public int scale;
   public int opacity;
   public int shadow;
   public int[] secondaryFrames;
   public int statusB;
   /**
    * Rebuilt from zero by resolveStates; stays 0 when frameDurations is null.
    */
   public int totalWeight;
   public boolean translucent;
   public boolean occludes;
   /**
    * Sized to vertexGroups on the first opcode 19 with every entry 255, so groups that the stream
    * does not name keep 255.
    */
   public int[] alphas;
   /**
    * A row whose length byte is 0 stays null; other rows hold a 3-byte medium first and then
    * unsigned shorts.
    */
   public int[][] vertexGroups;
   public static boolean verbose = false;
   /**
    * Parameter table keyed by a 3-byte key; it stays null until the first opcode 249, and then
    * getParam and the similar readers return their default.
    */
   ListenerList extras;
   public int depthLimit;


   /**
    * decodeFrame, decodeHeader, decodeBody and decode all run this same loop, so a record must end
    * with a 0 opcode byte.
    */
   void decodeFrame(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)107);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, 1453827981);
      }
   }

   void decode(PacketBuffer buffer, int i) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)13);
            if(opcode == 0) {
               return;
            }

            this.readOpcode(buffer, opcode, -620671772);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.m(" + ')');
      }
   }

   /**
    * With b equal to 3 this does the same work as resolveStates; any other b returns or throws at
    * the first branch it reaches.
    */
   void resolveStatesChecked(byte b) {
      try {
         if(this.statusA * -1641276135 == -1) {
            if(b != 3) {
               return;
            }

            // statusA becomes 2065423954 only when a parent exists and its flags array is
            // non-null; otherwise it becomes 0.
            if(null != this.parent) {
               if(b != 3) {
                  return;
               }

               if(this.parent.flags != null) {
                  this.statusA = 2065423954;
               } else {
                  this.statusA = 0;
               }
            } else {
               this.statusA = 0;
            }
         }

         if(this.statusB * 1647971661 == -1) {
            if(b != 3) {
               throw new IllegalStateException();
            }

            if(this.parent != null) {
               if(b != 3) {
                  return;
               }

               if(null != this.parent.flags) {
                  this.statusB = 1160242954;
               } else {
                  this.statusB = 0;
               }
            } else {
               this.statusB = 0;
            }
         }

         if(null != this.frameDurations) {
            if(b != 3) {
               throw new IllegalStateException();
            }

            // Zeroed first so that a repeated call recomputes the sum instead of adding to the old
            // one.
            this.totalWeight = 0;

            for(int index = 0; index < this.frameDurations.length; ++index) {
               // totalWeight is the sum of all frameDurations, kept in the same scaled form as the other
               // fields. Int arithmetic wraps silently on overflow.
               this.totalWeight += -1824143135 * this.frameDurations[index];
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.d(" + ')');
      }
   }

   /**
    * Returns true when there are no frames; otherwise it checks every frame without stopping early
    * and returns false if any group is missing. For example, frames {0x00030001, 0x00050002} need
    * groups 3 and 5 to be loaded; >>> keeps the group id non-negative even when the top bit is
    * set.
    */
   public boolean isReady(byte b) {
      try {
         if(this.frames == null) {
            return true;
         } else {
            boolean loaded = true;
            int[] ids = this.frames;

            for(int index = 0; index < ids.length; ++index) {
               int id = ids[index];
               if(this.store.getFrameGroupChecked(id >>> 16, -1045864555) == null) {
                  loaded = false;
               }
            }

            return loaded;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.y(" + ')');
      }
   }

   /**
    * Returns defaultValue when there is no table, and also when the key is missing and i is above
    * -1166370188; a found entry is cast to IntNode, so a key holding a string entry throws
    * ClassCastException, which is then wrapped.
    */
   public int getIntParam(int key, int defaultValue, int i) {
      try {
         if(this.extras == null) {
            return defaultValue;
         } else {
            IntNode node = (IntNode)this.extras.get(key);
            if(null == node) {
               if(i <= -1166370188) {
                  throw new IllegalStateException();
               } else {
                  return defaultValue;
               }
            } else {
               // The stored value is multiplied by 346095899 before it is returned, just as in
               // getParam.
               return 346095899 * node.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.z(" + ')');
      }
   }

   /**
    * A missing key returns defaultValue only when b is 8; a found entry is cast to CacheEntry, so
    * an int entry under that key throws.
    */
   public String getStringParam(int key, String defaultValue, byte b) {
      try {
         if(this.extras == null) {
            return defaultValue;
         } else {
            CacheEntry entry = (CacheEntry)this.extras.get(key);
            if(entry == null) {
               if(b != 8) {
                  throw new IllegalStateException();
               } else {
                  return defaultValue;
               }
            } else {
               return (String)entry.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.j(" + ')');
      }
   }

   /**
    * Gives statusA and statusB the values 2065423954 and 1160242954 when the parent has non-null
    * flags, and 0 otherwise, but only where they still read as -1, so values set by opcodes 9 and
    * 10 are kept.
    */
   void resolveStates() {
      if(this.statusA * -1641276135 == -1) {
         if(null != this.parent && this.parent.flags != null) {
            this.statusA = 2065423954;
         } else {
            this.statusA = 0;
         }
      }

      if(this.statusB * 1647971661 == -1) {
         if(this.parent != null && null != this.parent.flags) {
            this.statusB = 1160242954;
         } else {
            this.statusB = 0;
         }
      }

      if(null != this.frameDurations) {
         this.totalWeight = 0;

         for(int index = 0; index < this.frameDurations.length; ++index) {
            this.totalWeight += -1824143135 * this.frameDurations[index];
         }
      }

   }

   void decodeHeader(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)58);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, -1116580169);
      }
   }

   /**
    * Sets the starting value of each scalar field; the arrays, parent and extras stay null until
    * their opcodes appear.
    */
   ObjectDefinition2() {
      try {
         this.totalWeight = 0;
         this.loopStart = 670318737;
         this.brightness = 179937019;
         this.scale = -1446896575;
         this.opacity = -1272152675;
         this.shadow = -1894885507;
         this.statusA = 1114771671;
         this.statusB = -580121477;
         this.anchor = -493871122;
         this.translucent = false;
         this.occludes = false;
         this.depthLimit = 208961977;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.<init>(" + ')');
      }
   }

   void decodeBody(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)73);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, -257007757);
      }
   }

   /**
    * Parses the same opcode formats as readOpcode but without the checks on the extra argument;
    * opcodes 16 and 18, and any opcode not listed, read no payload.
    */
   void readField(PacketBuffer buffer, int opcode) {
      if(1 == opcode) {
         int count = buffer.readUnsignedShort(300420210);
         // Weights and required ids share one count. The stream holds count frameDurations, then count
         // low halves, then count high halves.
         this.frameDurations = new int[count];

         int index;
         for(index = 0; index < count; ++index) {
            this.frameDurations[index] = buffer.readUnsignedShort(1743933662);
         }

         this.frames = new int[count];

         // Low halves go into frames first, and the next loop adds each high half shifted left by
         // 16; for example, low 18 with high 3 gives 3*65536+18 = 196626.
         for(index = 0; index < count; ++index) {
            this.frames[index] = buffer.readUnsignedShort(-1988201934);
         }

         // the upper 16 bits carry the frame group id
         for(index = 0; index < count; ++index) {
            this.frames[index] = (buffer.readUnsignedShort(1028952006) << 16) + this.frames[index];
         }
      } else if(2 == opcode) {
         this.loopStart = buffer.readUnsignedShort(-748763975) * -670318737;
      } else if(5 == opcode) {
         this.brightness = buffer.readUnsignedByte((byte)81) * 894980863;
      } else if(6 == opcode) {
         this.scale = buffer.readUnsignedShort(1930631218) * 1446896575;
      } else if(opcode == 7) {
         this.opacity = buffer.readUnsignedShort(347720528) * 1272152675;
      } else if(opcode == 8) {
         this.shadow = buffer.readUnsignedByte((byte)110) * 674995871;
      } else if(9 == opcode) {
         this.statusA = buffer.readUnsignedByte((byte)28) * -1114771671;
      } else if(opcode == 10) {
         this.statusB = buffer.readUnsignedByte((byte)101) * 580121477;
      } else if(11 == opcode) {
         this.anchor = buffer.readUnsignedByte((byte)80) * -246935561;
      } else {
         int count;
         int index;
         if(12 == opcode) {
            // Here the count is a single byte, so at most 255 entries, where opcode 1 reads a
            // short; lows come first and then highs, the same packing as for frames.
            count = buffer.readUnsignedByte((byte)82);
            this.secondaryFrames = new int[count];

            for(index = 0; index < count; ++index) {
               this.secondaryFrames[index] = buffer.readUnsignedShort(-1740736686);
            }

            for(index = 0; index < count; ++index) {
               this.secondaryFrames[index] = (buffer.readUnsignedShort(1335050160) << 16) + this.secondaryFrames[index];
            }
         } else if(13 == opcode) {
            // The number of groups is an unsigned short; each group starts with its own length
            // byte.
            count = buffer.readUnsignedShort(1782912172);
            this.vertexGroups = new int[count][];

            for(index = 0; index < count; ++index) {
               int length = buffer.readUnsignedByte((byte)38);
               if(length > 0) {
                  this.vertexGroups[index] = new int[length];
                  this.vertexGroups[index][0] = buffer.readMedium((short)-28748);

                  for(int j = 1; j < length; ++j) {
                     this.vertexGroups[index][j] = buffer.readUnsignedShort(-1437277166);
                  }
               }
            }
         } else if(opcode == 14) {
            this.translucent = true;
         } else if(opcode == 15) {
            this.occludes = true;
         } else if(opcode != 16 && opcode != 18) {
            if(opcode == 19) {
               // vertexGroups must already hold data from an earlier opcode 13, because the alpha
               // array is sized from it; the first byte is the group index and the second is its
               // alpha.
               if(this.alphas == null) {
                  this.alphas = new int[this.vertexGroups.length];

                  for(index = 0; index < this.vertexGroups.length; ++index) {
                     this.alphas[index] = 255;
                  }
               }

               this.alphas[buffer.readUnsignedByte((byte)115)] = buffer.readUnsignedByte((byte)102);
            } else if(20 == opcode) {
               // Both arrays are created again when either one is null, each entry defaulting to
               // 256; then a group index byte is followed by the x and y shorts. This also needs
               // vertexGroups.
               if(null == this.xScales || this.yScales == null) {
                  this.xScales = new int[this.vertexGroups.length];
                  this.yScales = new int[this.vertexGroups.length];

                  for(index = 0; index < this.vertexGroups.length; ++index) {
                     this.xScales[index] = 256;
                     this.yScales[index] = 256;
                  }
               }

               index = buffer.readUnsignedByte((byte)32);
               this.xScales[index] = buffer.readUnsignedShort(1965285041);
               this.yScales[index] = buffer.readUnsignedShort(8579650);
            } else if(22 == opcode) {
               this.depthLimit = buffer.readUnsignedByte((byte)116) * -208961977;
            } else if(23 == opcode) {
               // The short is read only to move past it, so the opcodes after it stay aligned.
               buffer.readUnsignedShort(1600860235);
            } else if(24 == opcode) {
               int sequenceId = buffer.readUnsignedShort(-1749697620);
               // Resolves the parent through store.frameLoader, so store must be set before a
               // record with opcode 24 is decoded.
               this.parent = this.store.frameLoader.loadDefinition(sequenceId, 1299922425);
            } else if(opcode == 249) {
               // key/value parameter table: each entry is either a string or an int
               count = buffer.readUnsignedByte((byte)123);
               if(this.extras == null) {
                  // The table is created only on the first 249 and sized from that count, so a
                  // later 249 adds its entries to the same table and a repeated key goes to put
                  // again.
                  int capacity = MathUtils.nextPowerOfTwo(count, -1432078502);
                  this.extras = new ListenerList(capacity);
               }

               for(index = 0; index < count; ++index) {
                  boolean isString = buffer.readUnsignedByte((byte)73) == 1;
                  int key = buffer.readMedium((short)-19939);
                  AbstractBuffer param;
                  if(isString) {
                     param = new CacheEntry(buffer.readCString(-1382702894));
                  } else {
                     param = new IntNode(buffer.readIntBEu(1462517216));
                  }

                  this.extras.put(param, key);
               }
            }
         }
      }

   }

   /**
    * The dispatcher that every decode loop calls. The branches that return or throw when i is at
    * least 1717826425 never fire from those loops, because they pass 1453827981, -620671772,
    * -1116580169 and -257007757, all of which are below it.
    */
   void readOpcode(PacketBuffer buffer, int opcode, int i) {
      try {
         if(1 == opcode) {
            if(i >= 1717826425) {
               return;
            }

            int count = buffer.readUnsignedShort(-1378046041);
            this.frameDurations = new int[count];

            int index;
            for(index = 0; index < count; ++index) {
               this.frameDurations[index] = buffer.readUnsignedShort(-117902795);
            }

            this.frames = new int[count];

            for(index = 0; index < count; ++index) {
               if(i >= 1717826425) {
                  throw new IllegalStateException();
               }

               this.frames[index] = buffer.readUnsignedShort(-1481278242);
            }

            for(index = 0; index < count; ++index) {
               this.frames[index] = (buffer.readUnsignedShort(-879376275) << 16) + this.frames[index];
            }
         } else if(2 == opcode) {
            this.loopStart = buffer.readUnsignedShort(1304425771) * -670318737;
         } else if(5 == opcode) {
            this.brightness = buffer.readUnsignedByte((byte)118) * 894980863;
         } else if(6 == opcode) {
            this.scale = buffer.readUnsignedShort(-2116947568) * 1446896575;
         } else if(opcode == 7) {
            this.opacity = buffer.readUnsignedShort(348192562) * 1272152675;
         } else if(opcode == 8) {
            if(i >= 1717826425) {
               return;
            }

            this.shadow = buffer.readUnsignedByte((byte)96) * 674995871;
         } else if(9 == opcode) {
            this.statusA = buffer.readUnsignedByte((byte)61) * -1114771671;
         } else if(opcode == 10) {
            this.statusB = buffer.readUnsignedByte((byte)27) * 580121477;
         } else {
            int count;
            int index;
            int length;
            if(11 == opcode) {
               if(i >= 1717826425) {
                  throw new IllegalStateException();
               }

               this.anchor = buffer.readUnsignedByte((byte)19) * -246935561;
            } else if(12 == opcode) {
               count = buffer.readUnsignedByte((byte)26);
               this.secondaryFrames = new int[count];

               for(index = 0; index < count; ++index) {
                  if(i >= 1717826425) {
                     throw new IllegalStateException();
                  }

                  this.secondaryFrames[index] = buffer.readUnsignedShort(1294502288);
               }

               for(index = 0; index < count; ++index) {
                  if(i >= 1717826425) {
                     return;
                  }

                  this.secondaryFrames[index] = (buffer.readUnsignedShort(284457843) << 16) + this.secondaryFrames[index];
               }
            } else if(13 == opcode) {
               if(i >= 1717826425) {
                  throw new IllegalStateException();
               }

               count = buffer.readUnsignedShort(-1308385185);
               this.vertexGroups = new int[count][];

               for(index = 0; index < count; ++index) {
                  length = buffer.readUnsignedByte((byte)5);
                  if(length > 0) {
                     this.vertexGroups[index] = new int[length];
                     this.vertexGroups[index][0] = buffer.readMedium((short)-7631);

                     for(int j = 1; j < length; ++j) {
                        this.vertexGroups[index][j] = buffer.readUnsignedShort(-461346601);
                     }
                  }
               }
            } else if(opcode == 14) {
               if(i >= 1717826425) {
                  return;
               }

               this.translucent = true;
            } else if(opcode == 15) {
               this.occludes = true;
            } else if(opcode == 16) {
               if(i >= 1717826425) {
                  throw new IllegalStateException();
               }
            } else if(opcode == 18) {
               if(i >= 1717826425) {
                  return;
               }
            } else if(opcode == 19) {
               if(this.alphas == null) {
                  if(i >= 1717826425) {
                     throw new IllegalStateException();
                  }

                  this.alphas = new int[this.vertexGroups.length];

                  for(index = 0; index < this.vertexGroups.length; ++index) {
                     if(i >= 1717826425) {
                        throw new IllegalStateException();
                     }

                     this.alphas[index] = 255;
                  }
               }

               this.alphas[buffer.readUnsignedByte((byte)127)] = buffer.readUnsignedByte((byte)68);
            } else {
               if(20 == opcode) {
                  // The scale arrays are created unless both already exist; break label106 skips
                  // the creation when they do.
                  label106: {
                     if(null != this.xScales) {
                        if(i >= 1717826425) {
                           return;
                        }

                        if(this.yScales != null) {
                           break label106;
                        }
                     }

                     this.xScales = new int[this.vertexGroups.length];
                     this.yScales = new int[this.vertexGroups.length];

                     for(int j = 0; j < this.vertexGroups.length; ++j) {
                        this.xScales[j] = 256;
                        this.yScales[j] = 256;
                     }
                  }

                  index = buffer.readUnsignedByte((byte)90);
                  this.xScales[index] = buffer.readUnsignedShort(-899426049);
                  this.yScales[index] = buffer.readUnsignedShort(-2006203841);
                  // Opcode 20 ends here, so none of the later opcode tests run.
                  return;
               }

               if(22 == opcode) {
                  this.depthLimit = buffer.readUnsignedByte((byte)60) * -208961977;
               } else if(23 == opcode) {
                  buffer.readUnsignedShort(-1379341933);
               } else if(24 == opcode) {
                  if(i >= 1717826425) {
                     throw new IllegalStateException();
                  }

                  int sequenceId = buffer.readUnsignedShort(1174119702);
                  this.parent = this.store.frameLoader.loadDefinition(sequenceId, 1269805428);
               } else if(opcode == 249) {
                  if(i >= 1717826425) {
                     return;
                  }

                  // key/value parameter table: each entry is either a string or an int
                  count = buffer.readUnsignedByte((byte)78);
                  if(this.extras == null) {
                     int capacity = MathUtils.nextPowerOfTwo(count, -98615496);
                     this.extras = new ListenerList(capacity);
                  }

                  for(index = 0; index < count; ++index) {
                     boolean stringFlag;
                     // A flag byte of 1 marks a string value; any other byte means a 4-byte int
                     // follows the key.
                     if(buffer.readUnsignedByte((byte)96) == 1) {
                        if(i >= 1717826425) {
                           throw new IllegalStateException();
                        }

                        stringFlag = true;
                     } else {
                        stringFlag = false;
                     }

                     boolean isString = stringFlag;
                     int key = buffer.readMedium((short)-27886);
                     AbstractBuffer param;
                     if(isString) {
                        param = new CacheEntry(buffer.readCString(-1167643881));
                     } else {
                        param = new IntNode(buffer.readIntBEu(328935139));
                     }

                     this.extras.put(param, key);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.b(" + ')');
      }
   }

   /**
    * Unguarded version of isReady(byte).
    */
   public boolean allRequiredLoaded() {
      if(this.frames == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.frames;

         for(int index = 0; index < ids.length; ++index) {
            int id = ids[index];
            if(this.store.getFrameGroupChecked(id >>> 16, -1045864555) == null) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * getParam, getParamValue and getParamOr behave the same: a missing table or key gives
    * defaultValue, and otherwise the IntNode value times 346095899 is returned.
    */
   public int getParam(int key, int defaultValue) {
      if(this.extras == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.extras.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return 346095899 * node.value;
         }
      }
   }

   public int getParamValue(int key, int defaultValue) {
      if(this.extras == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.extras.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return 346095899 * node.value;
         }
      }
   }

   public int getParamOr(int key, int defaultValue) {
      if(this.extras == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.extras.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return 346095899 * node.value;
         }
      }
   }

   static final void pushComponentState(ScriptState state, int i) {
      try {
         // The popped id is used twice: id >> 16 selects the script block and the full id selects
         // the config entry; for example, 0x00020005 uses block 2.
         int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         TickLoops.setStringOperand(ConfigStateLogin.getConfigEntry(id, 575882260), ScriptHandler.scriptBlocks[id >> 16], state, 1842164898);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.oy(" + ')');
      }
   }

   static final void pushTrackedValue(ScriptState state, short s) {
      try {
         TileCursor queue;
         // Reads from secondaryQueue when state.secondary is set, and from primaryQueue otherwise.
         if(state.secondary) {
            if(s == 4096) {
               return;
            }

            queue = state.secondaryQueue;
         } else {
            queue = state.primaryQueue;
         }

         TileCursor cursor = queue;
         ComponentState current = cursor.current;
         // Pushes the scaled shadowRadius only when shadowOpacity does not read as -1, and
         // otherwise pushes 0; an s of 4096 returns without pushing in this branch and in the
         // secondary branch above.
         if(-1 != current.shadowOpacity * -888351425) {
            if(s == 4096) {
               return;
            }

            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1675491397 * current.shadowRadius;
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.qk(" + ')');
      }
   }

   static final void pushHeight(ScriptState state, int i) {
      try {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.inputHandler.height;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.yk(" + ')');
      }
   }

   static void notifyWidget(int id, boolean flag, byte b) {
      try {
         // Looks up the model for id and flag; when none is found nothing happens, and otherwise
         // it is unlinked.
         ModelCache2 model = DefinitionDecoder.getUnsignedFlagged(id, flag, -599091081);
         if(model == null) {
            return;
         }

         model.unlink(1849100414);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.o(" + ')');
      }
   }

   static final void pushEnabledState(ScriptState state, short s) {
      try {
         // Pushes the value returned by ParamDecoder.getRenderDelay as one new int slot.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ParamDecoder.getRenderDelay((byte)93);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "re.afz(" + ')');
      }
   }

   /**
    * When set, every animator advances its frame even while the sequence waits on a delay, as if
    * occludes were set on every sequence.
    */
   public static boolean forceAdvance;
}
