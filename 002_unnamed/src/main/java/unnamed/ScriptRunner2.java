/*
 * Decodes a list of entries from a PacketBuffer and replays them onto a RunnerTarget. The buffer
 * holds two longs, then kind bytes, each followed by that entry's payload, ended by a zero byte.
 * Before applying any entry, each apply method requires the target's two times to match this
 * runner's. It then applies every entry in list order and advances the target's timeB. The static
 * helpers pop and push script stack values, roll a random number, open a cursor, reset a component
 * and total weights.
 */
package unnamed;

public class ScriptRunner2 {
  /**
   * Both times hold the buffer value times a fixed multiplier, and checks against a target scale
   * both sides again before comparing.
   */
  long timeB;
  static final int KIND_FOURTH = 4;
  ListHandle entries;
  static final int KIND_FIFTH = 5;
  static final int KIND_SECOND = 2;
  static final int KIND_THIRD = 3;
  static final int KIND_FIRST = 1;
  long timeA;

  /**
   * Reads the same layout as readFrom, without its limit cutoff. Each entry decodes its payload
   * before it is appended. A kind outside 1 to 5 throws, and entries already added stay in the
   * list. Example: kind 3, its payload, then 0 yields one ScriptArgs entry.
   */
  void readEntries(PacketBuffer buf) {
    this.timeA = buf.readLongLE((byte) 127) * -2520332237845840797L;
    this.timeB = buf.readLongLE((byte) 99) * -8230856991823869261L;
    for (int kind = buf.readUnsignedByte((byte) 16); kind != 0; kind = buf.readUnsignedByte((byte) 124)) {
      RunnerEntry entry;
      if (1 == kind) {
        entry = new FirstKindEntry(this);
      } else if (kind == 4) {
        entry = new FourthKindEntry(this);
      } else if (3 == kind) {
        entry = new ScriptArgs(this);
      } else if (kind == 2) {
        entry = new SecondKindEntry(this);
      } else {
        if (5 != kind) {
          throw new RuntimeException("");
        }

        entry = new FifthKindEntry(this);
      }

      entry.decode(buf, 2145175378);
      this.entries.add(entry, -1364105110);
    }
  }

  /**
   * Throws unless both target times match. After applying, it adds an odd constant to the target's
   * timeB. Times the odd multiplier, that is an odd, so nonzero, shift of the scaled value, so a
   * second apply of this runner to the same target throws.
   */
  public void applyPlain(RunnerTarget state) {
    if (state.timeA * -7079834572201697215L == 2907980115476260171L * this.timeA && state.timeB * -2762090875860067247L == -175449084956150661L * this.timeB) {
      RunnerEntry entry;
      for (entry = (RunnerEntry) this.entries.first(-943655812); entry != null; entry = (RunnerEntry) this.entries.next(-327828470)) {
        entry.apply(state, (byte) 103);
      }

      state.timeB += 3074193132142423217L;
    } else {
      throw new RuntimeException("");
    }
  }

  /**
   * Every RuntimeException is rewrapped by ErrorWrapper. A timeA mismatch throws whatever gate is.
   * With timeA matching, gate -505384325 returns before any entry runs or timeB changes.
   */
  public void applyChecked(RunnerTarget state, int gate) {
    try {
      if (state.timeA * -7079834572201697215L == 2907980115476260171L * this.timeA) {
        if (gate == -505384325) {
          return;
        }

        if (state.timeB * -2762090875860067247L == -175449084956150661L * this.timeB) {
          RunnerEntry entry;
          for (entry = (RunnerEntry) this.entries.first(-943655812); entry != null; entry = (RunnerEntry) this.entries.next(2110494256)) {
            entry.apply(state, (byte) 59);
          }

          state.timeB += 3074193132142423217L;
        } else {
          if (gate == -505384325) {
            return;
          }

          throw new RuntimeException("");
        }
      } else {
        throw new RuntimeException("");
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.b(" + ')');
    }
  }

  /**
   * Same as applyPlain except for the byte handed to each entry's apply; applyShifted and
   * applyReversed differ in the same way.
   */
  public void applyGrouped(RunnerTarget state) {
    if (state.timeA * -7079834572201697215L == 2907980115476260171L * this.timeA && state.timeB * -2762090875860067247L == -175449084956150661L * this.timeB) {
      RunnerEntry entry;
      for (entry = (RunnerEntry) this.entries.first(-943655812); entry != null; entry = (RunnerEntry) this.entries.next(-1552073721)) {
        entry.apply(state, (byte) 114);
      }

      state.timeB += 3074193132142423217L;
    } else {
      throw new RuntimeException("");
    }
  }

  public void applyShifted(RunnerTarget state) {
    if (state.timeA * -7079834572201697215L == 2907980115476260171L * this.timeA && state.timeB * -2762090875860067247L == -175449084956150661L * this.timeB) {
      RunnerEntry entry;
      for (entry = (RunnerEntry) this.entries.first(-943655812); entry != null; entry = (RunnerEntry) this.entries.next(-963587964)) {
        entry.apply(state, (byte) -109);
      }

      state.timeB += 3074193132142423217L;
    } else {
      throw new RuntimeException("");
    }
  }

  public void applyReversed(RunnerTarget state) {
    if (state.timeA * -7079834572201697215L == 2907980115476260171L * this.timeA && state.timeB * -2762090875860067247L == -175449084956150661L * this.timeB) {
      RunnerEntry entry;
      for (entry = (RunnerEntry) this.entries.first(-943655812); entry != null; entry = (RunnerEntry) this.entries.next(-1551192121)) {
        entry.apply(state, (byte) -8);
      }

      state.timeB += 3074193132142423217L;
    } else {
      throw new RuntimeException("");
    }
  }

  public ScriptRunner2(PacketBuffer buf) {
    try {
      this.timeB = 8230856991823869261L;
      // The list must exist before readFrom appends to it. The limit -858255989 is above
      // -925216468, so kinds 2 and 5 decode normally here.
      this.entries = new ListHandle();
      this.readFrom(buf, -858255989);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.<init>(" + ')');
    }
  }

  /**
   * With limit at most -925216468, a kind 2 or 5 byte stops reading. Earlier entries stay, and buf
   * is left just past that byte with its payload unread. Kinds 1, 3 and 4 decode whatever limit
   * is.
   */
  void readFrom(PacketBuffer buf, int limit) {
    try {
      this.timeA = buf.readLongLE((byte) 57) * -2520332237845840797L;
      this.timeB = buf.readLongLE((byte) 89) * -8230856991823869261L;

      for (int kind = buf.readUnsignedByte((byte) 83); kind != 0; kind = buf.readUnsignedByte((byte) 74)) {
        RunnerEntry entry;
        if (1 == kind) {
          entry = new FirstKindEntry(this);
        } else if (kind == 4) {
          entry = new FourthKindEntry(this);
        } else if (3 == kind) {
          entry = new ScriptArgs(this);
        } else if (kind == 2) {
          if (limit <= -925216468) {
            return;
          }

          entry = new SecondKindEntry(this);
        } else {
          if (5 != kind) {
            throw new RuntimeException("");
          }

          if (limit <= -925216468) {
            return;
          }

          entry = new FifthKindEntry(this);
        }

        entry.decode(buf, 1883452681);
        this.entries.add(entry, -1364105110);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.m(" + ')');
    }
  }

  static final void openCursor(ScriptState state, int unused) {
    try {
      TileCursor cursor;
      // The secondary flag selects which cursor supplies the position.
      cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
      UiManager.openAt(cursor.current, cursor.level, state, -370097622);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.fx(" + ')');
    }
  }

  /**
   * Mode, cycle stamp and counter are reset on every call. The refresh runs only when the scaled
   * cache seed is -1 and items is not read-only.
   */
  static final void handleFrame(ComponentState component, ClientFlags items, ScriptState state, byte unused) {
    try {
      component.mode = -538096621;
      component.lastCycle = client.cycle * -28096621;
      component.counter = 0;
      if (-1 == component.cacheSeed * -1058466545 && !items.readOnly) {
        ScriptHelper.refresh(-1460120143 * component.packedId, -320458071);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.ig(" + ')');
    }
  }

  // Pops two strings from the object stack and hands them on together.
  static final void handleStringPair(ScriptState state, byte unused) {
    try {
      // After count is lowered, the slot at the new count is the first argument and the next slot
      // up the second, keeping the order they were pushed in.
      state.count -= -1719695526;
      TextPairHandler.handle((String) state.values[801282085 * state.count], (String) state.values[1 + state.count * 801282085], 1221092636);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.alx(" + ')');
    }
  }

  static final void runRandom(ScriptState state, int unused) {
    try {
      // The result goes into the slot the bound was popped from, so stack size ends unchanged. The
      // cast truncates toward zero: bound 6 gives 0 to 5, 0 gives 0, and -6 gives -5 to 0.
      int bound = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) (Math.random() * (double) bound);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.aap(" + ')');
    }
  }

  static final void pushSourceValue(ScriptState state, short unused) {
    try {
      // The index, and with it the size increase, is evaluated before currentValue runs. If that
      // call throws, the stack has still grown by one.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.valueSource.currentValue(-901860064);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.auw(" + ')');
    }
  }

  /**
   * A null definition gives 0. Negative ids and ids at or past the definition count are skipped.
   * Each other id adds valueFor(level, registry base for level), times amounts at the same index
   * when weighted, so amounts must cover every index of ids. Example: ids {3, -1, 7}, amounts {2,
   * 5, 1}, values 10 and 4 give 24 weighted and 14 unweighted. Sums wrap on overflow.
   */
  public static int computeWeight(int id, int level, boolean weighted, boolean flagged, int limit) {
    try {
      ModelCache2 def = DefinitionDecoder.getUnsignedFlagged(id, flagged, -449623695);
      if (null == def) {
        return 0;
      }
      int total;
      total = 0;
      for (int idx = 0; idx < def.ids.length; idx++) {
        // A limit at or below 949243323 throws on the first index, so then only a null definition
        // or an empty ids array returns normally.
        if (limit <= 949243323) {
          throw new IllegalStateException();
        }
        if (def.ids[idx] >= 0) {
          if (limit <= 949243323) {
            throw new IllegalStateException();
          }
          if (def.ids[idx] < VariantType.definitions.count * 750854287) {
            int weight = VariantType.definitions.getSpriteEntry(def.ids[idx], (byte) -101).valueFor(level, ServiceLocator.registry.get(level, -2125885154).baseValue * 1840191635, 1805308746);
            if (weighted) total += def.amounts[idx] * weight;
            else total += weight;
          }
        }
      }
      return total;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "im.z(" + ')');
    }
  }
}
