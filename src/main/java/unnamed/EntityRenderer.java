/*
 * Builds per-slot groups of Frame3 entries from a header entry read out of an IndexedArchive, and
 * hands them back on request, shuffling the groups that are flagged for it. The constructor reads
 * entry 0 of group 0. It checks that the entry's codes match OrthoRenderer.getAllValues(). It then
 * fills frames, or leaves it empty when the header is missing, too old or mismatched. seqIndex,
 * stored scaled, decides whether a base frame leads each group. The frame accessors, makeGroup and
 * the presence checks all test it the same way. The file also holds unrelated static helpers: a
 * daemon starter, a component reordering routine and a script-stack reader.
 */
package unnamed;

import java.util.Random;

public class EntityRenderer {

   final IndexedArchive	archive;
   /**
    * Stored scaled: the field times 409156507 gives the base frame id, and a product of -1 means
    * there is no base frame. Every branch in this class that asks about the base frame uses that
    * test.
    */
   final int		seqIndex;
   /**
    * Indexed by group slot number; the length is 1 plus the header's slot count, or 0 when the
    * header is unusable, in which case every index takes the fallback path in the accessors.
    */
   final FrameGroup[]	frames;
   
   static final int 			NONE = 0;
   static int				cachedValue;
	
   /**
    * Builds an unshuffled fallback group: no frames without a base frame, otherwise one Frame3
    * built from the base id and the given width and height. With no base frame, a check of 16 or
    * more throws, and the error is rethrown through ErrorWrapper.
    */
   FrameGroup makeGroup(int w, int h, byte check)
   {
	   try
	   {
		   FrameGroup clone;
		   if(this.seqIndex * 409156507 == -1)
		   {
			   if (check >= 16)
			   {
				   throw new IllegalStateException();
			   }
			   
			   clone = new FrameGroup(false, new Frame3[0]);
		   }
		   else
		   {
			   Frame3 frame = new Frame3(this.seqIndex * 409156507, w, h);
			   clone = new FrameGroup(false, new Frame3[] { frame });
		   }
		   
		   return clone;
	   }
	   catch(RuntimeException exception)
	   {
		   throw ErrorWrapper.wrapError(exception, "zo.m(" + ')');
	   }
   }

   /**
    * Reads the header as: version byte, code count, one code byte per OrthoRenderer value, group
    * count, slot count, base id, base width and base height, then the group records.
    */
   public EntityRenderer(VariantType clientConfig, ClientSettings clientSettings, IndexedArchive indexedArchive)
   {
	   try
	   {
		   this.archive = indexedArchive;
		   
		   PacketBuffer packetBuffer = new PacketBuffer(
				   this.archive.getEntryBytes(0, 0, -703956724));
		   
		   boolean skip;
		   // A missing or empty entry yields -1, so it falls into the below-4 branch and the
		   // renderer ends up with no groups and no base frame.
		   int version = null != packetBuffer.buffer &&  packetBuffer
				.buffer.length >= 1
				? packetBuffer.readUnsignedByte((byte) 83)
				: -1;
		   
		   if (version < 4)
		   {
			   this.frames = new FrameGroup[0];
			   this.seqIndex = 144067949;
		   }
		   else
		   {
			   //--- check for consistency
			   
			   int checkCount = packetBuffer.readUnsignedByte((byte) 13);

			   OrthoRenderer[] rules = OrthoRenderer.getAllValues();

			   // The code count must equal the number of OrthoRenderer values before any code byte
			   // is compared; otherwise the renderer is left empty.
			   skip = rules.length == checkCount;

			   if(skip)
			   {
				   for(int i = 0; i < rules.length; ++i)
				   {
					   int countRules = packetBuffer.readUnsignedByte((byte) 74);

					   // The first mismatching code stops the loop; the remaining bytes stay
					   // unread, which does no harm because the buffer is not used on the empty
					   // path.
					   if (rules[i].code * -1113394003 != countRules)
					   {
						   skip = false;
						   break;
					   }
				   }
			   }

			   if (skip)
			   {
				   int groupCount = packetBuffer.readUnsignedByte((byte) 117);
				   int operation = packetBuffer.readUnsignedByte((byte) 114);
				   int baseWidth;
				   int baseHeight;

				   if(version > 2)
				   {
					   // The base frame's width is read as a 3-byte medium and its height as an
					   // unsigned short, the same widths used for the second and third fields of
					   // each group triple.
					   this.seqIndex = 
							   packetBuffer.readShortUnsigned(-1229388261) * -144067949;
					   baseWidth = packetBuffer.readMedium((short) -21446);
					   baseHeight = packetBuffer.readUnsignedShort(-1817436311);
				   }
				   else
				   {
					   this.seqIndex = 144067949;
					   baseWidth = 0;
					   baseHeight = 0;
				   }

				   this.frames = new FrameGroup[1 + operation];
				   for (int i = 0; i < groupCount; ++i)
				   {
					   // Each group record holds a slot byte, a shuffle flag that counts only when
					   // the byte equals 1, and a frame count, followed by that many short,
					   // medium, short triples.
					   int groupIndex = packetBuffer.readUnsignedByte((byte) 5);
					   boolean zeroIndexLike = packetBuffer
							   .readUnsignedByte((byte) 111) == 1;
					   int groupCountInGroup = packetBuffer.readUnsignedShort(-1473984344);

					   Frame3[] frames;
					   // Without a base frame a group holds just its triples. With one, slot 0
					   // holds the base frame and the triples follow, so a count of 2 gives an
					   // array of 3 frames.
					   if (-1 == this.seqIndex * 409156507)
					   {
						   frames = new Frame3[groupCountInGroup];
						   for (int j = 0; j < groupCountInGroup; ++j)
						   {
							   int first = packetBuffer
									   .readUnsignedShort(-480884945);
							   int second = packetBuffer.readMedium((short) -2204);
							   int third = packetBuffer.readUnsignedShort(1708398172);

							   frames[j] = new Frame3(first, second, third);
						   }

						   this.frames[groupIndex] = new FrameGroup(
								   zeroIndexLike, frames);
					   }
					   else
					   {
						   frames = new Frame3[1 + groupCountInGroup];
						   
						   frames[0] = new Frame3(this.seqIndex * 409156507, 
								   baseWidth, baseHeight);

						   for (int j = 0; j < groupCountInGroup; ++j)
						   {
							   int first = packetBuffer
									   .readUnsignedShort(942100228);
							   int second = packetBuffer.readMedium((short) -14300);
							   int third = packetBuffer
									   .readUnsignedShort(531836009);

							   frames[j + 1] = new Frame3(first, second, third);
						   }
					   }

					   this.frames[groupIndex] = new FrameGroup(
							   zeroIndexLike, frames);
				   }

				   // Slots that no record named get the makeGroup fallback, so every in-range
				   // index refers to a non-null group.
				   for(int i = 0; i < 1 + operation; ++i)
				   {
					   if(this.frames[i] == null)
					   {
						   this.frames[i] = makeGroup(
								   baseWidth, baseHeight, (byte)-73);
					   }
				   }
			   }
			   else
			   {
				   this.frames = new FrameGroup[0];
				   this.seqIndex = 144067949;
			   }
		   }
	   }
	   catch(RuntimeException e)
	   {
		   throw ErrorWrapper.wrapError(e, "zo.<init>(" + ')');
	   }
   }

   /**
    * Decodes entry 0 of the archive group groupIndex into a new ComponentSet.
    */
   public ComponentSet loadSet(int groupIndex, int setIndex)
   {
	   try {
        byte[] beatData = this.archive.getEntryBytes(groupIndex,
                0, -1358816244);
      
       ComponentSet set = new ComponentSet();
       set.readComponents(new PacketBuffer(beatData), (short)20898);
       return set;
	   }
	   catch (RuntimeException e) {
		      throw ErrorWrapper.wrapError(e, "zo.b(" + ')');
	   }
   }

   /**
    * Non-negative indexes need check equal to 499135371, or the call throws. An out-of-range index
    * returns a new fallback group's frames sized 0 by 0. Unflagged groups, and flagged ones with
    * at most one frame, return the group's own array. Other flagged groups return a shuffled copy.
    */
   public Frame3[] getFramesChecked(int index, int check)
   {
	   Frame3[] temp;
	   
	   try
	   {
		   if(index >= 0 && check != 499135371)
		   {
			   throw new IllegalStateException();
		   }

		   if(index < 0 || index >= this.frames.length)
		   {
			   temp = this.makeGroup(0, 0, (byte)-94).frames;
		   }
		   else
		   {
			   FrameGroup group = this.frames[index];

			   if(!group.shuffled)
			   {
				   temp = group.frames;
			   }
			   else if(group.frames.length <= 1)
			   {
				   temp = group.frames;
			   }
			   else
			   {
				   // Starting at 1 keeps the base frame fixed at slot 0, so only the frames read
				   // from the stream change places.
				   int animBase = -1 == this.seqIndex * 409156507 ? 0 : 1;
				   Random rng = new Random();
				   Frame3[] result = 
						   new Frame3[group.frames.length];

				   System.arraycopy(group.frames, 0, result, 0, result.length);

				   // Each position from animBase up is swapped with animBase plus a draw bounded
				   // by the frames after the base. With 4 frames and a base, positions 1 to 3 swap
				   // among themselves.
				   for(int i = animBase; i < result.length; ++i)
				   {
					   int index2 = NPCMasks.nextRandomInt(rng, 
							   result.length - animBase, -822234020) + animBase;
					   Frame3 tmp = result[i];

					   result[i] = result[index2];
					   result[index2] = tmp;
				   }

				   temp = result;
			   }
		   }
		   
		   return temp;
	   }
	   catch (RuntimeException e) {
		      throw ErrorWrapper.wrapError(e, "zo.d(" + ')');
	   }
   }

   /**
    * True when a base frame exists; in that case an f of 153031533 or more throws instead.
    */
   public boolean hasFrames(int f)
   {
	   try
	   {
		   boolean temp;
		   
		   if (-1 != this.seqIndex * 409156507)
		   {
			   if (f >= 153031533)
			   {
				   throw new IllegalStateException();
			   }
			   temp = true;
		   }
		   else
		   {
			   temp = false;
		   }
		   
		   return temp;
	   }
	   catch (RuntimeException e) {
		      throw ErrorWrapper.wrapError(e, "zo.y(" + ')');
	   }
   }

   /**
    * Same decoding as loadSet: entry 0 of archive group setIndex goes into a new ComponentSet.
    */
   public ComponentSet loadSetByIndex(int setIndex)
   {
       byte[] beatData = this.archive.getEntryBytes(setIndex, 0,  577271107);
      
       ComponentSet set = new ComponentSet();
       set.readComponents(new PacketBuffer(beatData), (short)1457);
       return set;
   }
   
   public ComponentSet loadSetRaw(int setIndex) {
       byte[] data = this.archive.getEntryBytes(setIndex, 0, 1928188423);
       ComponentSet set = new ComponentSet();
       set.readComponents(new PacketBuffer(data), (short)7110);
       return set;
   }

   /**
    * Same result as makeGroup without the check argument.
    */
   FrameGroup makeSingleGroup(int width, int height) {
       if (this.seqIndex * 409156507 == -1) {
           return new FrameGroup(false, new Frame3[0]);
       }
       Frame3 frame = new Frame3(this.seqIndex * 409156507, width, height);
       return new FrameGroup(false, new Frame3[] { frame });
   }

   /**
    * Same selection and shuffle as getFramesChecked, with no check argument guarding non-negative
    * indexes.
    */
   public Frame3[] getShuffledFrames(int index) {
       if (index < 0 || index >= this.frames.length) {
           return this.makeGroup(0, 0, (byte)-72).frames;
       }
       FrameGroup group = this.frames[index];
       if (!group.shuffled) {
           return group.frames;
       }
       if (group.frames.length <= 1) {
           return group.frames;
       }
       int start = -1 == this.seqIndex * 409156507 ? 0 : 1;
       Random rng = new Random();
       Frame3[] result = new Frame3[group.frames.length];
       System.arraycopy(group.frames, 0, result, 0, result.length);
       int i = start;
       while (i < result.length) {
           int j = NPCMasks.nextRandomInt(rng, result.length - start, -311480943) + start;
           Frame3 tmp = result[i];
           result[i] = result[j];
           result[j] = tmp;
           ++i;
       }
       return result;
   }

   /**
    * Despite the name, this returns the group's own array unless the group is flagged and has two
    * or more frames; only then is a shuffled copy made.
    */
   public Frame3[] getFramesCopy(int index) {
       if (index < 0 || index >= this.frames.length) {
           return this.makeGroup(0, 0, (byte)-64).frames;
       }
       FrameGroup group = this.frames[index];
       if (!group.shuffled) {
           return group.frames;
       }
       if (group.frames.length <= 1) {
           return group.frames;
       }
       int start = -1 == this.seqIndex * 409156507 ? 0 : 1;
       Random rng = new Random();
       Frame3[] result = new Frame3[group.frames.length];
       System.arraycopy(group.frames, 0, result, 0, result.length);
       int i = start;
       while (i < result.length) {
           int j = NPCMasks.nextRandomInt(rng, result.length - start, -591249439) + start;
           Frame3 tmp = result[i];
           result[i] = result[j];
           result[j] = tmp;
           ++i;
       }
       return result;
   }

   /**
    * True exactly when a base frame was read; isAvailable gives the same answer.
    */
   public boolean isPresent() {
       return -1 != this.seqIndex * 409156507;
   }

   public boolean isAvailable() {
       return -1 != this.seqIndex * 409156507;
   }

   /**
    * Returns false when IcmpNotifier reports it is unavailable or when asking throws. The
    * IllegalStateException raised for small c is caught by the same Throwable handler, so it also
    * ends as false. Otherwise it sets the single IcmpNotifier.instance, or throws if one exists,
    * and starts ThreadRunner on a daemon thread so the thread does not keep the JVM running.
    */
   public static boolean startDaemon(byte c) {
       try {
           try {
               if (!IcmpNotifier.available()) {
                   if (c <= 16) {
                       throw new IllegalStateException();
                   }
                   return false;
               }
           }
           catch (Throwable ex) {
               return false;
           }
           if (null != IcmpNotifier.instance) {
               throw new IllegalStateException("");
           }
           IcmpNotifier.instance = new IcmpNotifier();
           ThreadRunner r = new ThreadRunner();
           Thread t = new Thread((Runnable)r);
           t.setDaemon(true);
           t.start();
           return true;
       }
       catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "zo.y(" + ')');
       }
   }

   /**
    * Moves comp to the end of its list and keeps the order of the others. A component whose scaled
    * cacheSeed is -1 is moved inside the array from nodes.copyItems. Any other is moved inside its
    * parent's linkedDefs, where the scaled cacheSeed is its position. Nothing happens for a null
    * comp, for s equal to 2094513762, for a missing parent or when comp is not found.
    */
   static void removeNode(ClientFlags nodes, ComponentState comp, int s) {
       try {
           if (comp == null) {
               return;
           }
           if (s == 2094513762) {
               return;
           }
           if (-1 == comp.cacheSeed * -1058466545) {
               ComponentState[] stuff = nodes.copyItems(-964743097);
               int pos = 0;
               while (pos < stuff.length) {
                   if (comp != stuff[pos]) {
                       ++pos;
                       continue;
                   }
                   break;
               }
               if (pos >= stuff.length) {
                   return;
               }
               ArrayUtil.copy(stuff, pos + 1, stuff, pos, stuff.length - pos - 1);
               stuff[stuff.length - 1] = comp;
           }
           else {
               ComponentState parent = nodes.getComponent(comp.parentId * 953152811, 1482674584);
               if (null == parent) {
                   return;
               }
               // While linkedDefs is the same array as childObjects, a new array is built so
               // childObjects stays untouched. For children A, B, C with B at position 1,
               // linkedDefs becomes A, C, B.
               if (parent.childObjects == parent.linkedDefs) {
                   parent.linkedDefs = new ComponentState[parent.childObjects.length];
                   parent.linkedDefs[parent.linkedDefs.length - 1] = comp;
                   ArrayUtil.copy(parent.childObjects, 0, parent.linkedDefs, 0, comp.cacheSeed * -1058466545);
                   ArrayUtil.copy(parent.childObjects, 1 + comp.cacheSeed * -1058466545, parent.linkedDefs, comp.cacheSeed * -1058466545, parent.childObjects.length - comp.cacheSeed * -1058466545 - 1);
               }
               else {
                   int index = 0;
                   ComponentState[] pool = parent.linkedDefs;
                   while (index < pool.length) {
                       if (pool[index] != comp) {
                           ++index;
                           continue;
                       }
                       break;
                   }
                   if (index >= pool.length) {
                       return;
                   }
                   // The entries after comp shift down one place and comp goes in the freed last
                   // slot.
                   ArrayUtil.copy(pool, 1 + index, pool, index, pool.length - index - 1);
                   pool[parent.linkedDefs.length - 1] = comp;
               }
           }
       }
       catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "zo.f(" + ')');
       }
   }

   /**
    * Pops four ints from the script int stack into the node's scaleY, cornerY, animSlotB and
    * hasAnim fields, each stored scaled, then marks the node visible. The values are read from the
    * scaled stack position and the three slots after it, in push order.
    */
   static final void readNodePosition(ComponentState node, ClientFlags entries, ScriptState state, int n) {
       try {
           state.intStackSize -= 1996541484;
           node.scaleY = -1382775549 * state.intStack[1861835811 * state.intStackSize];
           node.cornerY = 843033281 * state.intStack[1861835811 * state.intStackSize + 1];
           node.animSlotB = state.intStack[1861835811 * state.intStackSize + 2] * -329026193;
           node.hasAnim = state.intStack[1861835811 * state.intStackSize + 3] * -749946961;
           WidgetUpdater.markVisible(node, (short)128);
       }
       catch (RuntimeException e) {
           throw ErrorWrapper.wrapError(e, "zo.dx(" + ')');
       }
   }
	

   /**
    * The PooledEvent pool's capacity, set by PooledEvent.setPoolSize: written * 754351697, read
    * * -603223375.
    */
   static int instanceCount;
}
