/*
 * Walks a CircularList whose sentinel node marks both its start and its end, returning LinkNode2
 * entries and letting the caller unlink the one most recently returned. nextNode is the entry the
 * next call yields, and lastNode is the only one that may be removed. The reset and nextEntry
 * variants rewind to the node after the sentinel. Three static helpers share the class: one pushes
 * an input value onto a script's int stack, one finds the lowest pairwise sum where two byte rows
 * overlap, and stepMovement moves an entity one tick along its queued waypoints, popping each one
 * it reaches.
 */
package unnamed;

import java.util.Iterator;

public class RingIterator implements Iterator {
    /**
     * The entry the next call to next or fetchNext returns. It becomes null once the sentinel has
     * been reached.
     */
    LinkNode2 nextNode;
    CircularList nodeList;
    /**
     * The entry most recently returned. Removal needs it to be non-null and clears it, so each
     * entry can be removed at most once.
     */
    LinkNode2 lastNode;

    /**
     * Rewinds to the head and returns the first entry, or null when the list holds only its
     * sentinel.
     */
    public LinkNode2 nextEntry() {
        resetCursor(-1175010184);
        return (LinkNode2) this.next();
    }

    void reset() {
        nextNode = ((LinkNode2) this.nodeList.sentinel).next;
        this.lastNode = null;
    }

    /**
     * Throws IllegalStateException if nothing has been returned since the last rewind or removal.
     * Otherwise it unlinks that entry.
     */
    public void discardCurrent() {
        if (null == this.lastNode) {
            throw new IllegalStateException();
        }
        this.lastNode.unlinkDual((byte) 40);
        this.lastNode = null;
    }

    /**
     * Does the same as next but without the error wrapping: it returns null when the cursor sits
     * on the sentinel, and otherwise advances to the following node.
     */
    public Object fetchNext() {
        LinkNode2 node = this.nextNode;
        if (node == this.nodeList.sentinel) {
            node = null;
            this.nextNode = null;
        } else {
            this.nextNode = node.next;
        }
        this.lastNode = node;
        return node;
    }

    /**
     * This is true while the cursor has not reached the sentinel. After next has returned null,
     * nextNode is null and no longer equals the sentinel.
     */
    @Override
    public boolean hasNext() {
        try {
            return this.nodeList.sentinel != this.nextNode;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.hasNext(").append(')')
                            .toString());
        }
    }

    /**
     * The Iterator form of discardCurrent, with any exception wrapped by ErrorWrapper.
     */
    @Override
    public void remove() {
        try {
            if (null == this.lastNode)
                throw new IllegalStateException();
            this.lastNode.unlinkDual((byte) -9);
            this.lastNode = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.remove(").append(')')
                            .toString());
        }
    }

    public boolean hasMore() {
        return this.nodeList.sentinel != this.nextNode;
    }

    /**
     * The argument is ignored. It rewinds to the head and returns the first entry, the same as
     * nextEntry.
     */
    public LinkNode2 nextEntryAt(int i) {
        try {
            resetCursor(-1175010184);
            return (LinkNode2) this.next();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.g(").append(')').toString());
        }
    }

    /**
     * Records the node it returns in lastNode, so a following remove call unlinks exactly that
     * node.
     */
    @Override
    public Object next() {
        try {
            LinkNode2 node = this.nextNode;
            if (node == this.nodeList.sentinel) {
                node = null;
                this.nextNode = null;
            } else {
                this.nextNode = node.next;
            }
            this.lastNode = node;
            return node;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.next(").append(')')
                            .toString());
        }
    }

    public void discardCurrentAlt() {
        if (null == this.lastNode) {
            throw new IllegalStateException();
        }
        this.lastNode.unlinkDual((byte) 74);
        this.lastNode = null;
    }

    public void discardCurrentAlt2() {
        if (null == this.lastNode) {
            throw new IllegalStateException();
        }
        this.lastNode.unlinkDual((byte) -10);
        this.lastNode = null;
    }

    /**
     * Starts on the node after the sentinel, so an empty list begins with nextNode equal to the
     * sentinel and hasNext false.
     */
    public RingIterator(CircularList list) {
        try {
            this.lastNode = null;
            this.nodeList = list;
            this.nextNode = ((LinkNode2) this.nodeList.sentinel).next;
            this.lastNode = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.<init>(").append(')')
                            .toString());
        }
    }

    public LinkNode2 nextEntryAlt() {
        resetCursor(-1175010184);
        return (LinkNode2) this.next();
    }

    /**
     * The argument is ignored. Clearing lastNode here means that after a rewind, removal throws
     * until next has been called again.
     */
    void resetCursor(int i) {
        try {
            this.nextNode = ((LinkNode2) this.nodeList.sentinel).next;
            this.lastNode = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.j(").append(')').toString());
        }
    }

    /**
     * Grows intStackSize and writes the handler's currentValue into the slot just below the new
     * size, which is the new top of the stack.
     */
    static final void pushLocalValue(ScriptState script, int i) {
        try {
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] =
                    script.inputHandler.currentValue;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception,
                    new StringBuilder().append("wc.yv(").append(')').toString());
        }
    }

    /**
     * Returns the negated minimum taken over levels[a], levels[b] and every rowsA[a][i] plus
     * rowsB[b][j] sum where the two spans overlap. For example, a with start 2 and length 5 covers
     * 2 to 7 and b with start 4 and length 6 covers 4 to 10, so positions 4 to 6 are compared
     * starting at offsets 2 and 0.
     */
    static int minSpan(byte[][] rowsB, byte[][] rowsA, int[] starts, byte[]
            levels, int[] lengths, int a, int b, int flags) {
        try {
            int startA = starts[a];
            int endA = lengths[a] + startA;
            int startB = starts[b];
            int endB = startB + lengths[b];
            // The overlap runs from the later start to the earlier end. When the spans do not
            // overlap, the loop is skipped and only the levels decide the result.
            int minStart = startA;
            if (startB > startA) {
                if (flags >= 348040447) throw new IllegalStateException();
                minStart = startB;
            }
            int minEnd = endA;
            if (endB < endA) {
                if (flags >= 348040447) throw new IllegalStateException();
                minEnd = endB;
            }
            // The levels are read as 0 to 255, but the row bytes stay signed, so a sum can be
            // negative and win the minimum.
            int minValue = levels[a] & 0xff;
            if ((levels[b] & 0xff) < minValue) {
                minValue = levels[b] & 0xff;
            }
            {
                byte[] rowA = rowsA[a];
                byte[] rowB = rowsB[b];
                int offsetA = minStart - startA;
                int offsetB = minStart - startB;
                for (int pos = minStart; pos < minEnd; pos++) {
                    int sum = rowA[offsetA++] + rowB[offsetB++];
                    if (sum < minValue) {
                        if (flags >= 348040447) throw new IllegalStateException();
                        minValue = sum;
                    }
                }
                return -minValue;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("wc.d(").append(')').toString());
        }
    }

    /**
     * Each call advances the entity toward the last entry of pathX and pathY, the waypoint at
     * index stallCounter-1. It either holds the entity, jumps it there, or moves it by a computed
     * step, and it reports the outcome through RenderTarget.pendingTicks and
     * MapLayer.pendingTotal.
     */
    static final void stepMovement(RenderState state, boolean snap, int guard) {
        try {
            ObjectDefinition3 definition = state.currentDefinition(-549437293);
            // With no waypoints queued, it clears pathLength, reports stationary and returns
            // before reading any path array.
            if (0 == -1991202637 * state.stallCounter) {
                if (guard <= 994074706) throw new IllegalStateException();
                state.pathLength = 0;
                RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                MapLayer.pendingTotal = 0;
                return;
            }
            // While the path animation is loaded and not delayed, a sequence whose status for the
            // current pathCounter sign is 0 holds movement this tick. Only pathLength is bumped and
            // the position is left unchanged.
            if (state.soundCursor.isLoaded((byte) 62)) {
                if (guard <= 994074706) throw new IllegalStateException();
                if (!state.soundCursor.hasDelay(831279788)) {
                    ObjectDefinition2 definition2 = state.soundCursor.getSequence(194702484);
                    if (-1122820503 * state.pathCounter > 0 && 0 == definition2.statusA * -1641276135) {
                        if (guard <= 994074706) throw new IllegalStateException();
                        state.pathLength += 566180763;
                        RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                        MapLayer.pendingTotal = 0;
                        return;
                    }
                    if (state.pathCounter * -1122820503 <= 0 && 0 == definition2.statusB * 1647971661) {
                        state.pathLength += 566180763;
                        RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                        MapLayer.pendingTotal = 0;
                        return;
                    }
                }
            }
            // Each layer whose flags are not -1 and whose renderer has a delay is checked with the
            // same hold rule as above, using the sequence named by its model's animationIndex.
            // This happens only when the model has alpha and the index is not -1.
            for (int index = 0; index < state.widgetLayers.length; index++) {
                if (-1 != state.widgetLayers[index].flags * 963292523) {
                    if (guard <= 994074706) return;
                    if (state.widgetLayers[index].renderer.hasDelay(798165113)) {
                        if (guard <= 994074706) throw new IllegalStateException();
                        ModelDefinition model = ObjectRegion.pendingMenu.get(963292523 * state.widgetLayers[index].flags, 1866600950);
                        if (model.hasAlpha) {
                            if (guard <= 994074706) return;
                            if (-1 != -1188375767 * model.animationIndex) {
                                ObjectDefinition2 definition2 = ChatState.pendingRef.get(-1188375767 * model.animationIndex, (byte) 16);
                                if (state.pathCounter * -1122820503 > 0 && 0 == definition2.statusA * -1641276135) {
                                    state.pathLength += 566180763;
                                    RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
                                    MapLayer.pendingTotal = 0;
                                    return;
                                }
                                if (state.pathCounter * -1122820503 <= 0) {
                                    if (guard <= 994074706) throw new IllegalStateException();
                                    if (0 == 1647971661 * definition2.statusB) {
                                        state.pathLength += 566180763;
                                        RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                                        MapLayer.pendingTotal = 0;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The position is a copy that is released on every path that gets past this point. x
            // and z give the ground coordinates.
            Vector3 position = Vector3.copy(state.getModelState().transform);
            int curX = (int) position.x;
            int curY = (int) position.z;
            // The size centres the footprint: pathX 3 with size 1 gives 3*512+1*256 = 1792.
            int destX = 512 * state.pathX[-1991202637 * state.stallCounter - 1] + state.getSize(1835668195) * 256;
            int destY = state.pathY[-1991202637 * state.stallCounter - 1] * 512 + state.getSize(261869134) * 256;
            // Picks one of eight headings spaced 2048 apart, from the signs of the x and z
            // offsets. When the entity already stands on the destination, the yaw is left
            // unchanged.
            if (curX < destX) {
                if (curY < destY) {
                    state.setTargetYaw(10240, -1870192656);
                } else if (curY > destY) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    state.setTargetYaw(14336, -996040864);
                } else {
                    state.setTargetYaw(12288, -1283903221);
                }
            } else if (curX > destX) {
                if (guard <= 994074706) throw new IllegalStateException();
                if (curY < destY) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    state.setTargetYaw(6144, -700011907);
                } else if (curY > destY) {
                    state.setTargetYaw(2048, -1012992726);
                } else {
                    state.setTargetYaw(4096, -944720552);
                }
            } else if (curY < destY) {
                if (guard <= 994074706) throw new IllegalStateException();
                state.setTargetYaw(8192, -1693113871);
            } else if (curY > destY) {
                state.setTargetYaw(0, -1732636014);
            }
            // The movement type stored with the waypoint. It can later double or halve the step
            // and is reported when the step stays below 32.
            byte direction = state.pathDir[state.stallCounter * -1991202637 - 1];
            l1:
            {
                // Without snap, a destination more than 1024 away on either axis is reached at
                // once. The entity is placed on it, turned there immediately, and the waypoint is
                // popped. With snap, this jump never happens.
                if (!snap) {
                    if (guard <= 994074706) return;
                    if (destX - curX <= 1024) {
                        if (guard <= 994074706) return;
                        if (destX - curX >= -1024 && destY - curY <= 1024) {
                            if (guard <= 994074706) throw new IllegalStateException();
                            if (destY - curY >= -1024) {
                                break l1;
                            }
                            if (guard <= 994074706) throw new IllegalStateException();
                        }
                    }
                    state.setTranslateLocal(destX, position.y, destY);
                    state.setTargetYawNow(state.targetYaw * -1524001715, false, -538018250);
                    state.stallCounter -= 1785349755;
                    // pathCounter is lowered only while it is positive, so it never drops below
                    // zero here.
                    if (-1122820503 * state.pathCounter > 0) {
                        state.pathCounter -= -1890823719;
                    }
                    RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
                    MapLayer.pendingTotal = 0;
                    position.release();
                    return;
                }
            }
            // The base step is 16. The rules below overwrite it in order, so a later rule wins. A
            // turning entity gets 8, but the waypoint-count rules that follow can raise this to 24
            // or 32.
            int step = 16;
            boolean movable = true;
            // Only an NPC can be non-movable, through its definition's canMove. Other entities
            // keep the movable rules.
            if (state instanceof NpcEntity) {
                if (guard <= 994074706) throw new IllegalStateException();
                movable = ((NpcEntity) state).definition.canMove;
            }
            if (movable) {
                if (-1524001715 * state.targetYaw - -400616779 * state.yawScroller.position != 0) {
                    if (guard <= 994074706) return;
                    if (state.ramp * 1171687229 == -1 && state.turnSpeed * -1190359945 != 0) {
                        if (guard <= 994074706) return;
                        step = 8;
                    }
                }
                if (!snap) {
                    if (guard <= 994074706) return;
                    if (state.stallCounter * -1991202637 > 2) {
                        if (guard <= 994074706) return;
                        step = 24;
                    }
                }
                if (!snap && -1991202637 * state.stallCounter > 3) {
                    step = 32;
                }
            } else {
                // Non-movable entities reach 24 and 32 one waypoint sooner: with more than 1 and
                // more than 2 queued, instead of more than 2 and more than 3.
                if (!snap && -1991202637 * state.stallCounter > 1) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    step = 24;
                }
                if (!snap && state.stallCounter * -1991202637 > 2) {
                    if (guard <= 994074706) return;
                    step = 32;
                }
            }
            // A pending owed step with more than one waypoint forces step 32 and consumes one unit
            // of pathLength.
            if (state.pathLength * 548254355 > 0 && state.stallCounter * -1991202637 > 1) {
                if (guard <= 994074706) throw new IllegalStateException();
                step = 32;
                state.pathLength -= 566180763;
            }
            // RUN doubles the step and WALK_SLOW halves it, so 24 becomes 48 or 12.
            if (direction == MovementType.RUN.id) {
                if (guard <= 994074706) return;
                step <<= 1;
            } else if (direction == MovementType.WALK_SLOW.id) {
                step >>= 1;
            }
            // When lightIntensity is set, speed is integrated instead of used directly. maxSpeed
            // is the step times 512, so a step of 24 caps speed at 12288.
            if (-1 != 1015287689 * definition.lightIntensity) {
                if (guard <= 994074706) return;
                int maxSpeed = step << 9;
                // On the final waypoint, the speed is compared with the larger axis distance times
                // 512. If it is too high for the distance it is halved, if it is still high it is
                // lowered with a floor of 0, and otherwise it rises toward maxSpeed.
                if (-1991202637 * state.stallCounter == 1) {
                    int speedSq = -1981064651 * state.speed * (-1981064651 * state.speed);
                    int dx;
                    if ((int) position.x > destX) {
                        if (guard <= 994074706) return;
                        dx = (int) position.x - destX;
                    } else {
                        dx = destX - (int) position.x;
                    }
                    int scaledDx = dx << 9;
                    int scaledDy = ((int) position.z > destY ? (int) position.z - destY : destY - (int) position.z) << 9;
                    int scaledMax = scaledDx > scaledDy ? scaledDx : scaledDy;
                    if (speedSq > 2030575378 * definition.lightIntensity * scaledMax) {
                        if (guard <= 994074706) throw new IllegalStateException();
                        state.speed = -1981064651 * state.speed / 2 * 2098505757;
                    } else if (speedSq / 2 > scaledMax) {
                        if (guard <= 994074706) return;
                        state.speed -= definition.lightIntensity * -1596216699;
                        if (-1981064651 * state.speed < 0) {
                            if (guard <= 994074706) throw new IllegalStateException();
                            state.speed = 0;
                        }
                    } else if (-1981064651 * state.speed < maxSpeed) {
                        state.speed += definition.lightIntensity * -1596216699;
                        if (-1981064651 * state.speed > maxSpeed) {
                            if (guard <= 994074706) throw new IllegalStateException();
                            state.speed = 2098505757 * maxSpeed;
                        }
                    }
                } else if (-1981064651 * state.speed < maxSpeed) {
                    state.speed += -1596216699 * definition.lightIntensity;
                    if (-1981064651 * state.speed > maxSpeed) {
                        state.speed = 2098505757 * maxSpeed;
                    }
                } else if (-1981064651 * state.speed > 0) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    state.speed -= -1596216699 * definition.lightIntensity;
                    if (-1981064651 * state.speed < 0) {
                        if (guard <= 994074706) throw new IllegalStateException();
                        state.speed = 0;
                    }
                }
                // Converts the speed back to a distance per tick: 12288 gives 24. A minimum of 1
                // keeps a stopped entity creeping forward so it never stalls.
                step = state.speed * -1981064651 >> 9;
                if (step < 1) {
                    step = 1;
                }
            }
            // pendingTotal collects direction bits for this tick: 4 for +x, 8 for -x, 1 for +z and
            // 2 for -z. A diagonal move sets two bits.
            MapLayer.pendingTotal = 0;
            l2:
            {
                // When the entity already stands on the destination, it reports stationary and
                // skips setPosition. The arrival check below still pops the waypoint.
                if (curX == destX) {
                    if (curY == destY) {
                        RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
                        break l2;
                    }
                    if (guard <= 994074706) throw new IllegalStateException();
                }
                // Each axis moves by the full step and is clamped so it cannot overshoot. For
                // example, x 1780 with step 32 toward 1792 ends at 1792, not 1812.
                if (curX < destX) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    position.x += (float) step;
                    MapLayer.pendingTotal = (MapLayer.pendingTotal * 1032555737 | 4) * 970208105;
                    if (position.x > destX) {
                        if (guard <= 994074706) return;
                        position.x = destX;
                    }
                } else if (curX > destX) {
                    if (guard <= 994074706) return;
                    position.x -= (float) step;
                    MapLayer.pendingTotal = 970208105 * (1032555737 * MapLayer.pendingTotal | 8);
                    if (position.x < destX) {
                        position.x = destX;
                    }
                }
                if (curY < destY) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    position.z += (float) step;
                    MapLayer.pendingTotal = (MapLayer.pendingTotal * 1032555737 | 1) * 970208105;
                    if (position.z > destY) {
                        if (guard <= 994074706) return;
                        position.z = destY;
                    }
                } else if (curY > destY) {
                    position.z -= (float) step;
                    MapLayer.pendingTotal = (1032555737 * MapLayer.pendingTotal | 2) * 970208105;
                    if (position.z < destY) {
                        position.z = destY;
                    }
                }
                state.setPosition(position);
                // Steps of 32 or more report RUN. Otherwise the waypoint's own direction is used.
                if (step >= 32) {
                    if (guard <= 994074706) throw new IllegalStateException();
                    RenderTarget.pendingTicks = MovementType.RUN.id * 466524947;
                } else {
                    RenderTarget.pendingTicks = direction * 466524947;
                }
            }
            // Reaching the destination on both axes pops the waypoint and lowers a positive
            // pathCounter, so the next call aims at the previous path entry.
            if ((int) position.x == destX) {
                if (guard <= 994074706) throw new IllegalStateException();
                if ((int) position.z == destY) {
                    state.stallCounter -= 1785349755;
                    if (state.pathCounter * -1122820503 > 0) {
                        if (guard <= 994074706) return;
                        state.pathCounter -= -1890823719;
                    }
                }
            }
            position.release();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("wc.hp(").append(')').toString());
        }
    }
}
