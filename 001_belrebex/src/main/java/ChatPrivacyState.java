/*
 * Defines six fixed chat privacy states, each with an id, a sort key and flags for private and
 * public chat. The three IntValued getters all return the stored state id. Static helpers
 * alongside them run script actions, send a one-byte packet and load cached effect definitions.
 */
package unnamed;
public class ChatPrivacyState implements IntValued {
   static ChatPrivacyState STATE_3;
   static ChatPrivacyState STATE_1;
   public boolean allowsPublic;
   int stateId;
   static ChatPrivacyState STATE_2;
   static ChatPrivacyState STATE_5;
   /**
    * STATE_0 is built in its field initializer and the others in the static block. Both run in
    * textual order during class initialization.
    */
   static ChatPrivacyState STATE_0 = new ChatPrivacyState(0, -1, true, false, true);
   public int sortKey;
   public boolean allowsPrivate;
   static ChatPrivacyState STATE_4;

   static {
      STATE_1 = new ChatPrivacyState(1, 0, true, true, true);
      STATE_2 = new ChatPrivacyState(2, 1, true, true, false);
      STATE_3 = new ChatPrivacyState(3, 8, false, true, true);
      STATE_4 = new ChatPrivacyState(4, 9, false, false, true);
      STATE_5 = new ChatPrivacyState(5, 10, false, true, true);
   }

   @Override
   public int getCodeFor(int unused) {
      return -575852783 * this.stateId;
   }

   @Override
   public int getId() {
      return this.stateId * -575852783;
   }

   @Override
   public int getCode() {
      return -575852783 * this.stateId;
   }

   ChatPrivacyState(int stateId, int sortKey, boolean unusedFlag, boolean allowsPrivate, boolean allowsPublic) {
      this.stateId = stateId * -376593935;
      this.sortKey = sortKey * 151233073;
      this.allowsPrivate = allowsPrivate;
      this.allowsPublic = allowsPublic;
   }

    static final void runScriptWithOptions(ScriptState state, short unused) {
        int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 619644439);
        // Uses the top 16 bits of the component id as the index into the flags table.
        ClientFlags flags = HandlerTable.flagsTable[componentId >> 16];
        MinimapState.setPendingCommand(component, flags, state, -639434454);
    }


    /**
     * Writes a single zero byte into a ZERO_PACKET and queues it on the connection's send context.
     */
    public static final void sendPacketZero(int unused) {
       PacketSendContext sendContext = ConnectionUtil.getPacketSender(-884637865);
       Packet packet = PacketFactory.createBuffer(OutgoingPacket.ZERO_PACKET, sendContext.channel, 2017245934);
       packet.layout.writeByte(0, -1536924803);
       sendContext.preparePacket(packet, 38309491);
    }
    
    /**
     * Returns the cached definition when there is one. Otherwise it reads the file data for id,
     * decodes it, recomputes the tint and caches the result. Missing data still yields a default
     * definition that is tinted and cached, so later calls do not go back to the archive.
     */
    public static EffectDef loadCachedDefinition(int id, int unused) {
       EffectDef definition = (EffectDef)ObjectDefinition.definitionCache.get(id);
       if(definition != null) {
          return definition;
       } else {
          byte[] data = EffectDef.archive.getFileData(0, id, -323322303);
          definition = new EffectDef();
          if(data != null) {
             definition.decodeAttributes(new PacketBuffer(data), (byte) 15);
          }

          definition.recomputeTint(1225991203);
          ObjectDefinition.definitionCache.put(definition, id);
          return definition;
       }
    }

    static final void runStringPairAction(ScriptState state, int unused) {
        int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.count -= -1719695526;
        String first = (String)state.values[state.count * 801282085];
        String second = (String)state.values[1 + state.count * 801282085];
        // Strings longer than 500 characters are dropped without sending anything. The int and
        // object stacks have already been popped either way.
        if (first.length() <= 500 && second.length() <= 500) {
            LocationObjectFinder.sendNamePacket(value, first, second, (byte)-1);
        }
    }

}
