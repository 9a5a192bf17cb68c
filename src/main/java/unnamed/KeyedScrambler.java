/*
 * Produces pseudo-random 32-bit words from an array of key words. The constructor copies the key
 * into outputBuffer, and seeding mixes it into stateBuffer in two passes over eight lanes. One
 * churn pass then turns stateBuffer into a full block of 256 output words. Readers index
 * outputBuffer through the scaled cursor; when that index reaches zero they churn a new block and
 * reset the cursor. The fields accumulator, mixState and counter carry over from pass to pass, so
 * each block depends on every earlier one. The two static helpers at the end share no state with
 * the generator.
 */
package unnamed;

// Keyed pseudo-random word generator: outputBuffer holds the key words on construction
// and the generated words after each churn pass.
public final class KeyedScrambler {
    /**
     * Keeps bits 2 to 9 of a word, and a right shift by 2 then gives a table index from 0 to 255:
     * 0xABC & 1020 = 700, and 700 >> 2 = 175.
     */
    final static int INDEX_MASK = 1020;
    /**
     * Length of both buffers. INDEX_MASK only yields indices up to 255, and the seeding loops step
     * by 8, so this must stay at least 256 and a multiple of 8.
     */
    final static int TABLE_SIZE = 256;
    /**
     * Number of seeding lanes, s0 to s7. Only scramble uses this name; the other seeding loops
     * write 8 directly.
     */
    final static int LANE_COUNT = 8;

    /**
     * Internal table that seeding fills and every churn pass rewrites in place; readers never see
     * it directly.
     */
    int[] stateBuffer;
    /**
     * Readers take words from here. Seeding reads the key from it, then its final churn pass
     * overwrites all 256 entries with output.
     */
    int[] outputBuffer;
    /**
     * Read position in scaled form: readers multiply it by -648051385 to get the index, and a zero
     * product means the block is used up.
     */
    int cursor;
    /**
     * Running value of the churn pass, rebuilt at every slot from shifts of itself and one table
     * word. No seeding method resets it, or accumulator or counter, so they start at zero only in
     * a new instance.
     */
    int mixState;
    /**
     * Set from each output word and folded into the next slot's new state word, linking slots
     * within a pass and across passes.
     */
    int accumulator;
    /**
     * Changed by a fixed amount at the start of every pass and folded into accumulator, so
     * consecutive passes start differently.
     */
    int counter;

    /**
     * Re-seeds stateBuffer from whatever outputBuffer holds now and then churns a fresh block,
     * using the same steps as the constructor's seeding. After construction outputBuffer holds
     * generated words, so this rekeys from the last block.
     */
    final void initState() {
        // All eight lanes start from one constant, so only the mixing rounds below make them
        // differ.
        int s0 = -1640531527;
        int s1 = -1640531527;
        int s2 = -1640531527;
        int s3 = -1640531527;
        int s4 = -1640531527;
        int s5 = -1640531527;
        int s6 = -1640531527;
        int s7 = -1640531527;

        int round;
        // Four rounds with no input, so the lanes are no longer equal before any key word is
        // added.
        for (round = 0; round < 4; ++round) {
            // Each step xors a lane with a shifted copy of the next lane down, adds the result
            // into the lane three below (wrapping from s0 to s7), then adds the next-lower lane
            // into that neighbour. The shifts alternate left and right.
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
        }

        // First pass: adds eight key words at a time from outputBuffer into s7 down to s0, mixes,
        // and stores the lanes into the same eight slots of stateBuffer.
        for (round = 0; round < TABLE_SIZE; round += 8) {
            s7 += outputBuffer[round];
            s6 += outputBuffer[1 + round];
            s5 += outputBuffer[round + 2];
            s4 += outputBuffer[round + 3];
            s3 += outputBuffer[round + 4];
            s2 += outputBuffer[5 + round];
            s1 += outputBuffer[round + 6];
            s0 += outputBuffer[round + 7];
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
            // Lanes go back in the order they were loaded, so slot round + k receives lane s(7 -
            // k).
            this.stateBuffer[round] = s7;
            this.stateBuffer[round + 1] = s6;
            this.stateBuffer[2 + round] = s5;
            this.stateBuffer[round + 3] = s4;
            this.stateBuffer[round + 4] = s3;
            this.stateBuffer[5 + round] = s2;
            this.stateBuffer[round + 6] = s1;
            this.stateBuffer[round + 7] = s0;
        }

        // Second pass over stateBuffer itself. It spreads key words that the first pass had not
        // reached yet into the early slots as well.
        for (round = 0; round < TABLE_SIZE; round += 8) {
            s7 += this.stateBuffer[round];
            s6 += this.stateBuffer[round + 1];
            s5 += this.stateBuffer[round + 2];
            s4 += this.stateBuffer[round + 3];
            s3 += this.stateBuffer[4 + round];
            s2 += this.stateBuffer[round + 5];
            s1 += this.stateBuffer[round + 6];
            s0 += this.stateBuffer[round + 7];
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
            this.stateBuffer[round] = s7;
            this.stateBuffer[1 + round] = s6;
            this.stateBuffer[round + 2] = s5;
            this.stateBuffer[round + 3] = s4;
            this.stateBuffer[round + 4] = s3;
            this.stateBuffer[round + 5] = s2;
            this.stateBuffer[round + 6] = s1;
            this.stateBuffer[7 + round] = s0;
        }

        // One churn pass turns the seeded table into the first output block. The negative argument
        // stays below the limit at which churnChecked throws.
        this.churnChecked(-142962849);
        // Resets the cursor to the start value every refill uses, so the next reads come from the
        // new block.
        this.cursor = 345274112;
    }

    /**
     * One full pass over all 256 slots: it rewrites each stateBuffer word and writes the matching
     * outputBuffer word. churnBuffer, churnTwo, churnThree and churnFour have the same body, and
     * churnChecked adds only its argument check.
     */
    final void churn() {
        // Moving counter before the loop gives each pass a different accumulator start, even if
        // stateBuffer came out the same.
        this.counter -= 191012285;
        this.accumulator += -1586215323 * this.counter;

        // Slots are updated in ascending order, so later slots can look up words already replaced
        // earlier in this pass.
        for(int i = 0; i < TABLE_SIZE; ++i) {
            // Old value of slot i. It chooses the first lookup and is added into the output word.
            int stateValue = this.stateBuffer[i];
            // i mod 4 picks the shift folded into mixState: 0 shifts left 13, 1 right 6, 2 left 2
            // and 3 right 16. For example, i = 6 has bit 2 set and bit 1 clear, so it takes the
            // left shift by 2.
            if ((i & 2) == 0) {
                if (0 == (i & 1)) {
                    // Multiplication binds before the shift and the shift before the xor, so this
                    // is (m*c) xor ((c*m) << 13), and the whole is then multiplied again.
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                } else {
                    // The unsigned shift fills with zeros, so the top six bits of the shifted copy
                    // are zero whatever the sign.
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
            } else {
                this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
            }

            // Adds the slot half a table away, index (128 + i) & 255. For i = 200 that is 328 &
            // 255 = 72, so the upper half wraps into the lower half.
            this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
            // First lookup index from bits 2 to 9 of the old value, always 0 to 255.
            int tableIndex = (stateValue & INDEX_MASK) >> 2;
            // New state word is the scaled accumulator plus the first lookup plus the scaled
            // mixState. All sums wrap silently in 32 bits.
            int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
            // Stored before the second lookup, so that lookup sees the new word if it lands on
            // slot i.
            this.stateBuffer[i] = converged;
            // Second lookup uses bits 10 to 17 of the new word. The signed shift copies the sign
            // bit down, but the mask drops those bits, so the index stays 0 to 255.
            tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
            // Output mixes the old slot value with the second lookup, so it depends on the table
            // both before and after this slot's update.
            int outputValue = stateValue + this.stateBuffer[tableIndex];
            // The output also becomes the accumulator, linking slot i to slot i + 1 and the last
            // slot to the next pass.
            this.accumulator = outputValue * 877794927;
            this.outputBuffer[i] = this.accumulator * 1789790351;
        }
    }

    /**
     * Returns the word just below the cursor without moving the cursor, so repeated calls return
     * the same word. The argument is ignored.
     */
    public final int nextValue(int unused) {
        try {
            // Refill check. Without it, a zero scaled cursor would make the read below use index
            // -1 and throw.
            if (0 == this.cursor * -648051385) {
                this.churnChecked(-1939918850);
                this.cursor = 345274112;
            }

            return this.outputBuffer[-648051385 * this.cursor - 1];
        } catch (RuntimeException var2) {
            // Any runtime failure, such as an index outside the buffer, goes to
            // ErrorWrapper.wrapError with a fixed tag, and the result is thrown.
            throw ErrorWrapper.wrapError(var2, "xy.b(" + ')');
        }
    }

    /**
     * Consumes a word: it moves the cursor by a fixed step and then reads. The argument is
     * ignored.
     */
    public final int nextWord(int unused) {
        try {
            // Same refill rule as nextValue: a zero scaled cursor means the block is used up.
            if (this.cursor * -648051385 == 0) {
                this.churnChecked(-349383452);
                this.cursor = 345274112;
            }

            // The compound assignment stores the moved cursor first, so the index is computed from
            // the updated value.
            return this.outputBuffer[(this.cursor -= 504665207) * -648051385];
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapError(var2, "xy.m(" + ')');
        }
    }

    /**
     * The constructor's seeding, with the same warm-up, two passes and final churn as initState
     * and reinitState, but with failures wrapped with a tag. The argument is ignored.
     */
    final void scramble(int unused) {
        try {
            int s0 = -1640531527;
            int s1 = -1640531527;
            int s2 = -1640531527;
            int s3 = -1640531527;
            int s4 = -1640531527;
            int s5 = -1640531527;
            int s6 = -1640531527;
            int s7 = -1640531527;

            int round;
            for(round = 0; round < 4; ++round) {
                s7 ^= s6 << 11;
                s4 += s7;
                s6 += s5;
                s6 ^= s5 >>> 2;
                s3 += s6;
                s5 += s4;
                s5 ^= s4 << 8;
                s2 += s5;
                s4 += s3;
                s4 ^= s3 >>> 16;
                s1 += s4;
                s3 += s2;
                s3 ^= s2 << 10;
                s0 += s3;
                s2 += s1;
                s2 ^= s1 >>> 4;
                s7 += s2;
                s1 += s0;
                s1 ^= s0 << 8;
                s6 += s1;
                s0 += s7;
                s0 ^= s7 >>> 9;
                s5 += s0;
                s7 += s6;
            }

            // Reads whatever outputBuffer holds. On construction, slots past the key are still
            // zero, and they are mixed in like any other word.
            for(round = 0; round < TABLE_SIZE; round += LANE_COUNT) {
                s7 += this.outputBuffer[round];
                s6 += this.outputBuffer[round + 1];
                s5 += this.outputBuffer[2 + round];
                s4 += this.outputBuffer[3 + round];
                s3 += this.outputBuffer[4 + round];
                s2 += this.outputBuffer[5 + round];
                s1 += this.outputBuffer[round + 6];
                s0 += this.outputBuffer[round + 7];
                s7 ^= s6 << 11;
                s4 += s7;
                s6 += s5;
                s6 ^= s5 >>> 2;
                s3 += s6;
                s5 += s4;
                s5 ^= s4 << 8;
                s2 += s5;
                s4 += s3;
                s4 ^= s3 >>> 16;
                s1 += s4;
                s3 += s2;
                s3 ^= s2 << 10;
                s0 += s3;
                s2 += s1;
                s2 ^= s1 >>> 4;
                s7 += s2;
                s1 += s0;
                s1 ^= s0 << 8;
                s6 += s1;
                s0 += s7;
                s0 ^= s7 >>> 9;
                s5 += s0;
                s7 += s6;
                this.stateBuffer[round] = s7;
                this.stateBuffer[1 + round] = s6;
                this.stateBuffer[round + 2] = s5;
                this.stateBuffer[round + 3] = s4;
                this.stateBuffer[round + 4] = s3;
                this.stateBuffer[round + 5] = s2;
                this.stateBuffer[round + 6] = s1;
                this.stateBuffer[round + 7] = s0;
            }

            // The second pass over stateBuffer lets the early slots also depend on later key
            // words.
            for(round = 0; round < TABLE_SIZE; round += LANE_COUNT) {
                s7 += this.stateBuffer[round];
                s6 += this.stateBuffer[1 + round];
                s5 += this.stateBuffer[2 + round];
                s4 += this.stateBuffer[round + 3];
                s3 += this.stateBuffer[4 + round];
                s2 += this.stateBuffer[round + 5];
                s1 += this.stateBuffer[round + 6];
                s0 += this.stateBuffer[round + 7];
                s7 ^= s6 << 11;
                s4 += s7;
                s6 += s5;
                s6 ^= s5 >>> 2;
                s3 += s6;
                s5 += s4;
                s5 ^= s4 << 8;
                s2 += s5;
                s4 += s3;
                s4 ^= s3 >>> 16;
                s1 += s4;
                s3 += s2;
                s3 ^= s2 << 10;
                s0 += s3;
                s2 += s1;
                s2 ^= s1 >>> 4;
                s7 += s2;
                s1 += s0;
                s1 ^= s0 << 8;
                s6 += s1;
                s0 += s7;
                s0 ^= s7 >>> 9;
                s5 += s0;
                s7 += s6;
                this.stateBuffer[round] = s7;
                this.stateBuffer[round + 1] = s6;
                this.stateBuffer[round + 2] = s5;
                this.stateBuffer[round + 3] = s4;
                this.stateBuffer[round + 4] = s3;
                this.stateBuffer[round + 5] = s2;
                this.stateBuffer[round + 6] = s1;
                this.stateBuffer[round + 7] = s0;
            }

            // Produces the first block and resets the cursor, so reads work right after
            // construction.
            this.churnChecked(-529666629);
            this.cursor = 345274112;
        } catch (RuntimeException var19) {
            throw ErrorWrapper.wrapError(var19, "xy.y(" + ')');
        }
    }

    /**
     * Allocates both buffers and copies the key before seeding. A key longer than 256 words makes
     * the copy throw, and a null key throws on its length; both are wrapped. A two-word key seeds
     * from those two words plus 254 zeros.
     */
    public KeyedScrambler(int[] keyWords) {
        try {
            this.stateBuffer = new int[TABLE_SIZE];
            this.outputBuffer = new int[TABLE_SIZE];

            int i;
            for(i = 0; i < keyWords.length; ++i) {
                this.outputBuffer[i] = keyWords[i];
            }

            // Must follow the copy, because seeding reads the key from outputBuffer. It returns
            // with a full output block and a reset cursor.
            this.scramble(1590332493);

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "xy.<init>(" + ')');
        }
    }

    /**
     * Same pass as churn, with no argument and no wrapping.
     */
    final void churnBuffer() {
        this.counter -= 191012285;
        this.accumulator += -1586215323 * this.counter;

        for(int i = 0; i < TABLE_SIZE; ++i) {
            int stateValue = this.stateBuffer[i];
            if ((i & 2) == 0) {
                if (0 == (i & 1)) {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                } else {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
            } else {
                this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
            }

            this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
            int tableIndex = (stateValue & INDEX_MASK) >> 2;
            int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
            this.stateBuffer[i] = converged;
            tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
            int outputValue = stateValue + this.stateBuffer[tableIndex];
            this.accumulator = outputValue * 877794927;
            this.outputBuffer[i] = this.accumulator * 1789790351;
        }

    }

    /**
     * Same pass as churn.
     */
    final void churnTwo() {
        this.counter -= 191012285;
        this.accumulator += -1586215323 * this.counter;

        for(int i = 0; i < TABLE_SIZE; ++i) {
            int stateValue = this.stateBuffer[i];
            if ((i & 2) == 0) {
                if (0 == (i & 1)) {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                } else {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
            } else {
                this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
            }

            this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
            int tableIndex = (stateValue & INDEX_MASK) >> 2;
            int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
            this.stateBuffer[i] = converged;
            tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
            int outputValue = stateValue + this.stateBuffer[tableIndex];
            this.accumulator = outputValue * 877794927;
            this.outputBuffer[i] = this.accumulator * 1789790351;
        }

    }

    /**
     * The pass that every seeding and refill call in this file uses. The argument only gates a
     * check: at 381078780 or above it throws IllegalStateException at i = 0, after counter and
     * accumulator have moved but before any slot changes. Every call here passes a negative value,
     * so the full pass runs.
     */
    final void churnChecked(int unused) {
        try {
            this.counter -= 191012285;
            this.accumulator += -1586215323 * this.counter;

            for(int i = 0; i < TABLE_SIZE; ++i) {
                int stateValue = this.stateBuffer[i];
                if ((i & 2) == 0) {
                    if (381078780 <= unused) {
                        throw new IllegalStateException();
                    }

                    if (0 == (i & 1)) {
                        this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                    } else {
                        this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                    }
                } else if ((i & 1) == 0) {
                    if (381078780 <= unused) {
                        break;
                    }

                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
                } else {
                    this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
                }

                this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
                int tableIndex = (stateValue & INDEX_MASK) >> 2;
                int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
                this.stateBuffer[i] = converged;
                tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
                int outputValue = stateValue + this.stateBuffer[tableIndex];
                this.accumulator = outputValue * 877794927;
                this.outputBuffer[i] = this.accumulator * 1789790351;
            }

        } catch (RuntimeException var5) {
            // Failures in the pass are wrapped with a fixed tag and rethrown.
            throw ErrorWrapper.wrapError(var5, "xy.d(" + ')');
        }
    }

    /**
     * Same pass as churn.
     */
    final void churnThree() {
        this.counter -= 191012285;
        this.accumulator += -1586215323 * this.counter;

        for(int i = 0; i < TABLE_SIZE; ++i) {
            int stateValue = this.stateBuffer[i];
            if ((i & 2) == 0) {
                if (0 == (i & 1)) {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                } else {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
            } else {
                this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
            }

            this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
            int tableIndex = (stateValue & INDEX_MASK) >> 2;
            int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
            this.stateBuffer[i] = converged;
            tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
            int outputValue = stateValue + this.stateBuffer[tableIndex];
            this.accumulator = outputValue * 877794927;
            this.outputBuffer[i] = this.accumulator * 1789790351;
        }

    }

    /**
     * Same pass as churn.
     */
    final void churnFour() {
        this.counter -= 191012285;
        this.accumulator += -1586215323 * this.counter;

        for(int i = 0; i < TABLE_SIZE; ++i) {
            int stateValue = this.stateBuffer[i];
            if ((i & 2) == 0) {
                if (0 == (i & 1)) {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 13) * 1042580215;
                } else {
                    this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 6) * 1042580215;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -1454055737 ^ -1454055737 * this.mixState << 2) * 1042580215;
            } else {
                this.mixState = 1042580215 * (this.mixState * -1454055737 ^ -1454055737 * this.mixState >>> 16);
            }

            this.mixState += this.stateBuffer[(TABLE_SIZE >> 1) + i & TABLE_SIZE - 1] * 1042580215;
            int tableIndex = (stateValue & INDEX_MASK) >> 2;
            int converged = this.accumulator * 1789790351 + (this.stateBuffer[tableIndex] + mixState * -1454055737);
            this.stateBuffer[i] = converged;
            tableIndex = (converged >> 8 & INDEX_MASK) >> 2;
            int outputValue = stateValue + this.stateBuffer[tableIndex];
            this.accumulator = outputValue * 877794927;
            this.outputBuffer[i] = this.accumulator * 1789790351;
        }

    }

    /**
     * Same seeding as initState: it rebuilds stateBuffer from the current outputBuffer and leaves
     * a fresh block with the cursor reset.
     */
    final void reinitState() {
        int s0 = -1640531527;
        int s1 = -1640531527;
        int s2 = -1640531527;
        int s3 = -1640531527;
        int s4 = -1640531527;
        int s5 = -1640531527;
        int s6 = -1640531527;
        int s7 = -1640531527;

        int round;
        for (round = 0; round < 4; ++round) {
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
        }

        for (round = 0; round < TABLE_SIZE; round += 8) {
            s7 += this.outputBuffer[round];
            s6 += this.outputBuffer[round + 1];
            s5 += this.outputBuffer[2 + round];
            s4 += this.outputBuffer[round + 3];
            s3 += this.outputBuffer[round + 4];
            s2 += this.outputBuffer[5 + round];
            s1 += this.outputBuffer[round + 6];
            s0 += this.outputBuffer[round + 7];
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
            this.stateBuffer[round] = s7;
            this.stateBuffer[round + 1] = s6;
            this.stateBuffer[2 + round] = s5;
            this.stateBuffer[round + 3] = s4;
            this.stateBuffer[round + 4] = s3;
            this.stateBuffer[5 + round] = s2;
            this.stateBuffer[round + 6] = s1;
            this.stateBuffer[round + 7] = s0;
        }

        for (round = 0; round < TABLE_SIZE; round += 8) {
            s7 += this.stateBuffer[round];
            s6 += this.stateBuffer[round + 1];
            s5 += this.stateBuffer[round + 2];
            s4 += this.stateBuffer[round + 3];
            s3 += this.stateBuffer[4 + round];
            s2 += this.stateBuffer[round + 5];
            s1 += this.stateBuffer[round + 6];
            s0 += this.stateBuffer[round + 7];
            s7 ^= s6 << 11;
            s4 += s7;
            s6 += s5;
            s6 ^= s5 >>> 2;
            s3 += s6;
            s5 += s4;
            s5 ^= s4 << 8;
            s2 += s5;
            s4 += s3;
            s4 ^= s3 >>> 16;
            s1 += s4;
            s3 += s2;
            s3 ^= s2 << 10;
            s0 += s3;
            s2 += s1;
            s2 ^= s1 >>> 4;
            s7 += s2;
            s1 += s0;
            s1 ^= s0 << 8;
            s6 += s1;
            s0 += s7;
            s0 ^= s7 >>> 9;
            s5 += s0;
            s7 += s6;
            this.stateBuffer[round] = s7;
            this.stateBuffer[1 + round] = s6;
            this.stateBuffer[round + 2] = s5;
            this.stateBuffer[round + 3] = s4;
            this.stateBuffer[round + 4] = s3;
            this.stateBuffer[round + 5] = s2;
            this.stateBuffer[round + 6] = s1;
            this.stateBuffer[7 + round] = s0;
        }

        this.churnChecked(-1537149681);
        this.cursor = 345274112;
    }

    /**
     * Same as nextValue without the error wrapping: it returns the word below the cursor and
     * leaves the cursor unchanged.
     */
    public final int next() {
        if (0 == this.cursor * -648051385) {
            this.churnChecked(-1291705224);
            this.cursor = 345274112;
        }

        return this.outputBuffer[-648051385 * this.cursor - 1];
    }

    /**
     * Draws one of five sprite kinds at a screen position, chosen by overlayId 1008 to 1012; any
     * other id draws nothing. Ids 1009 and 1012 draw only when pass is 16 and return quietly
     * otherwise, while 1008 and 1010 draw on any pass.
     */
    static void renderOverlay(int overlayId, int screenX, int screenY, byte pass) {
        try {
                if (1008 == overlayId) {
                    ExpiringCache.drawSprite(RenderConstants2.KIND_10, screenX, screenY, (byte) -103);
                    return;
                }

            if (overlayId == 1009) {
                if (pass != 16) {
                    return;
                }

                ExpiringCache.drawSprite(RenderConstants2.KIND_11, screenX, screenY, (byte) 22);
                return;
            }

            if (1010 == overlayId) {
                ExpiringCache.drawSprite(RenderConstants2.KIND_12, screenX, screenY, (byte) -19);
                return;
            }

            if (1011 == overlayId) {
                if (pass != 16) {
                    throw new IllegalStateException();
                }

                ExpiringCache.drawSprite(RenderConstants2.KIND_13, screenX, screenY, (byte) -12);
                return;
            }

            if (1012 == overlayId) {
                if (pass != 16) {
                    return;
                }

                ExpiringCache.drawSprite(RenderConstants2.KIND_14, screenX, screenY, (byte) 3);
                return;
            }
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "xy.ee(" + ')');
        }
    }

    /**
     * Returns an entry of SceneLocation.masks when objType equals the scaled id of
     * ObjectType.FIRST or ObjectType.THIRD, and otherwise the entry at the same position in
     * SceneLocation.bitValues. dim is not read.
     */
    static int pickTable(int objType, int extraParam, int dim) {
        try {
            // extraParam & 3 keeps the index between 0 and 3 even for negative input: 6 gives 2,
            // and -1 gives 3.
            return ObjectType.FIRST.id * 59394207 != objType && ObjectType.THIRD.id * 59394207 != objType ? SceneLocation.bitValues[extraParam & 3] : SceneLocation.masks[extraParam & 3];
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "xy.br(" + ')');
        }
    }
}
