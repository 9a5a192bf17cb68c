package unnamed;
public abstract class HeapNode extends AbstractBuffer {

    HeapNode() {
  }

    // Pops an id from the int stack and pushes the value of the definition it names.
    static final void pushLookupField(ScriptState scriptState, int ignored) {
    // The result goes into the slot the id came from, so the stack size ends where it started.
    int fieldId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 393757691 * DefinitionLoaders.definitionLoader
        .getDefinition(fieldId, (byte) -116).value;
  }
}
