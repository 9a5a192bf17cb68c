/*
 * Ties a scene component, read from a packet, to one sequence and one entry of
 * ArchiveLoader.groups. keepAlive, isReady, canSkip and canDraw each report whether that sequence
 * is ready. update, onStart, onStop and onTick each place tile objects at the position of that
 * entry. Two static helpers push values onto a script's int stack.
 */
package unnamed;
public class SequenceTexture extends ComponentBase {

   // Both fields hold multiplier-encoded values; reads multiply them back before use.
   int entryIndex;
   int bigSmartId;

   @Override
   boolean keepAlive() {
      // keepAlive, isReady, canSkip and canDraw use this same lookup, so all four return the same
      // readiness for the decoded id.
      ObjectDefinition2 sequence = Animator.sequenceStore.get(bigSmartId * -659259283, (byte) 16);
      return sequence.isReady((byte) 0);
   }

   @Override
   public void update(int dummy) {
      // The decoded entry index must fall within groups, or the lookup throws.
      PositionTracker loader = ArchiveLoader.groups[-1315922323 * entryIndex];
      // Passes the tracker's decoded position and definition fields with the sequence id and a
      // zero; update, onStart, onStop and onTick differ only in the trailing byte.
      SceneState.placeTileObjects(loader.tileX * 1094662133, loader.tileY * -1740668107, loader.level * -2132391063, loader.definition.level * -1490206579, loader.definition.id * 59394207, loader.plane * -479828383, bigSmartId * -659259283, 0,
            (byte) -40);
   }

   @Override
   boolean isReady(int dummy) {
      ObjectDefinition2 sequence = Animator.sequenceStore.get(bigSmartId * -659259283, (byte) 16);
      return sequence.isReady((byte) 0);
   }

   @Override
   public void onStop() {
      PositionTracker loader = ArchiveLoader.groups[-1315922323 * entryIndex];
      SceneState.placeTileObjects(loader.tileX * 1094662133, loader.tileY * -1740668107, loader.level * -2132391063, loader.definition.level * -1490206579, loader.definition.id * 59394207, loader.plane * -479828383, bigSmartId * -659259283, 0,
            (byte) -92);
   }

   @Override
   public void onStart() {
      PositionTracker loader = ArchiveLoader.groups[-1315922323 * entryIndex];
      SceneState.placeTileObjects(loader.tileX * 1094662133, loader.tileY * -1740668107, loader.level * -2132391063, loader.definition.level * -1490206579, loader.definition.id * 59394207, loader.plane * -479828383, bigSmartId * -659259283, 0,
            (byte) 46);
   }

   @Override
   public void onTick() {
      PositionTracker loader = ArchiveLoader.groups[-1315922323 * entryIndex];
      SceneState.placeTileObjects(loader.tileX * 1094662133, loader.tileY * -1740668107, loader.level * -2132391063, loader.definition.level * -1490206579, loader.definition.id * 59394207, loader.plane * -479828383, bigSmartId * -659259283, 0,
            (byte) -33);
   }

   SequenceTexture(PacketBuffer buffer) {
      super(buffer);
      // Stores each raw value pre-multiplied so the getters' constants recover it; reading an
      // unsigned short then a big smart must match the packet layout.
      this.entryIndex = buffer.readUnsignedShort(798252589) * 1085021029;
      this.bigSmartId = buffer.readBigSmart(-1614295382) * -1796503195;
   }

   @Override
   boolean canSkip() {
      ObjectDefinition2 sequence = Animator.sequenceStore.get(bigSmartId * -659259283, (byte) 16);
      return sequence.isReady((byte) 0);
   }

   @Override
   boolean canDraw() {
      ObjectDefinition2 sequence = Animator.sequenceStore.get(bigSmartId * -659259283, (byte) 16);
      return sequence.isReady((byte) 0);
   }

   static final void pushPlayerStat(ScriptState state, int dummy) {
      // Advances the encoded stack size, then writes at the decoded size minus one, which is the
      // new top slot.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.sceneDetailSetting.getStateByValueD(-789743724);
   }

   static final void pushNpcStat(ScriptState state, int dummy) {
      // The cast means a script state whose connection is not an NpcEntity throws
      // ClassCastException here.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ((NpcEntity) state.connection).definition.modelSeed * 726063839;
   }
}
