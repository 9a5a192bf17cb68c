/*
 * Walks the payloads of a BinaryHeapQueue's heap array from index 0 up to numElements, and fails
 * fast if the queue's modification count changes after the iterator was built. next and
 * nextElement share that logic, as do hasNext and hasRemaining, but only next and hasNext wrap
 * runtime failures through ErrorWrapper. The class also holds the shared localPlayer reference.
 * Its script handlers read component, item and status values, open interfaces, pass a vector to
 * the scene loader and apply scene marker changes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class GameContext2 implements Iterator {

    BinaryHeapQueue list;

    /**
     * Queue modification count captured at construction; next and nextElement compare the live
     * count against it.
     */
    int expectedModCount;

    /**
     * Heap array position of the next payload to return; only next and nextElement advance it.
     */
    int index;

    /**
     * Shared player reference; ScriptOps6.dispatchEvent plays animations on it.
     */
    public static Player2 localPlayer;

    public void throwUnsupportedY() {
        throw new UnsupportedOperationException();
    }

    GameContext2(BinaryHeapQueue list) {
        try {
            index = 0;
            this.list = list;
            expectedModCount = this.list.modifications * 1614577813;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.<init>()");
        }
    }

    @Override
    public Object next() {
        try {
            // A change to the queue after construction throws ConcurrentModificationException even
            // when entries remain, because this check runs before the bounds test.
            if (list.modifications * 843558661 != expectedModCount * 445491377) {
                throw new ConcurrentModificationException();
            } else if (index * 38304491 < list.numElements * -1871515665) {
                Object head = list.heap[index * 38304491].payload;
                index += 464084419;
                return head;
            } else {
                // Calling past the end throws NoSuchElementException rather than returning null.
                throw new NoSuchElementException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.next()");
        }
    }

    @Override
    public void remove() {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.remove()");
        }
    }

    public boolean hasRemaining() {
        return index * 38304491 < list.numElements * -1871515665;
    }

    public void throwUnsupportedD() {
        throw new UnsupportedOperationException();
    }

    public void throwUnsupportedZ() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same checks and advance as next, but exceptions propagate unwrapped.
     */
    public Object nextElement() {
        if (list.modifications * 843558661 != expectedModCount * 445491377) {
            throw new ConcurrentModificationException();
        } else if (index * 38304491 < list.numElements * -1871515665) {
            Object head = list.heap[index * 38304491].payload;
            index += 464084419;
            return head;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean hasNext() {
        try {
            return index * 38304491 < list.numElements * -1871515665;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.hasNext()");
        }
    }

    /**
     * Overwrites the component id at the stack top with the component's graphicId, then restores
     * the size so the depth stays the same.
     */
    static final void getComponentTime(ScriptState context, byte dummy) {
        try {
            context.intStackSize -= 499135371;
            int componentId = context.intStack[context.intStackSize * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 630577966);
            context.intStack[context.intStackSize * 1861835811] = component.graphicId * 717967223;
            context.intStackSize += 499135371;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.ss()");
        }
    }

    /**
     * Takes an item id from the int stack and pushes the definition's name onto the separate
     * values stack.
     */
    static final void pushItemName(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int itemId = context.intStack[context.intStackSize * 1861835811];
            String itemName = VariantType.definitions.getSpriteEntry(itemId, (byte) -29).name;
            context.values[context.count * 801282085] = itemName;
            context.count += 1287635885;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.acy()");
        }
    }

    /**
     * Builds a vector with size on all three axes and passes it to the scene loader. release runs
     * only if setPositionChecked returns normally, so a thrown exception leaves the vector
     * unreleased.
     */
    static final void drawTestMesh(ScriptState context, int dummy) throws GenericLoadException {
        try {
            context.intStackSize -= 998270742;
            int size = context.intStack[1861835811 * context.intStackSize];
            Vector3 mesh = Vector3.of(size, size, size);
            CameraManager.sceneLoader.setPositionChecked(mesh, (short) -264);
            mesh.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.ajy()");
        }
    }

    static final void pushStatusCode(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int statusCodeType = context.intStack[context.intStackSize * 1861835811];
            // While statusFlag is unset the pushed result is 3 whatever type was taken; otherwise
            // the status table decides.
            if (!ScriptConstants.statusFlag.isSet()) {
                context.intStackSize += 499135371;
                context.intStack[1861835811 * context.intStackSize - 1] = 3;
            } else {
                context.intStackSize += 499135371;
                context.intStack[1861835811 * context.intStackSize - 1] = Config.statusTable.entries.lookupCode(statusCodeType, (byte) 95);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.ath()");
        }
    }

    static final void openInterfaceAt(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int widgetId = context.intStack[context.intStackSize * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(widgetId, 620826297);
            // The id's high 16 bits select the script block, so 0x00A40005 uses block 164.
            InterfaceOpener.openInterface(component,
                    ScriptHandler.scriptBlocks[widgetId >> 16],
                    context, -211277279);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.ja()");
        }
    }

    /**
     * Applies a pending scene marker. An expired marker is applied with its heightOffset,
     * colorIndex and frameIndex and then unlinked. A marker needing an update is applied with its
     * spanX, orientation and spanY instead. With modShiftHeld, applyObjectAction runs in place of
     * addLocSpawn.
     */
    static final void handleMoveEvent(SceneMarker event, boolean modShiftHeld, byte dummy) {
        try {
            // dummy 6 throws here, so the expired path works only with any other value.
            if (event.expired) {
                if (dummy == 6) {
                    throw new IllegalStateException();
                }
                // A negative heightOffset skips the visibility test and goes straight to the spawn
                // or action.
                if (1143254687 * event.heightOffset >= 0) {
                    if (dummy == 6) {
                        return;
                    }
                    if (!ShortHolder.isTileVisible(client.world.getLocTypes(369700097),
                            event.heightOffset * 1143254687, event.frameIndex * 2012906511, 1389080794
                    )) {
                        return;
                    }
                }
                if (!modShiftHeld) {
                    SceneMarker.addLocSpawn(event.level * -390082665, event.type * 1291147529, event.tileX * 353760041,
                            event.tileY * -160796523, event.heightOffset * 1143254687, 470103755 * event.colorIndex, 2012906511 * event.frameIndex,
                            -1, 0
                    );
                } else {
                    AppletHolder3.applyObjectAction(event.level * -390082665, 1291147529 * event.type, 353760041 * event.tileX, -160796523 * event.tileY,
                            null, (byte) 109
                    );
                }
                event.unlink(649657598);
            } else if (event.needsUpdate && 353760041 * event.tileX >= 1) {
                if (dummy == 6) {
                    return;
                }
                if (event.tileY * -160796523 >= 1) {
                    if (dummy == 6) {
                        throw new IllegalStateException();
                    }
                    // Only tiles from 1 to size minus 2 qualify, so the outer ring is skipped:
                    // with sizeX 104, tileX must lie in 1 to 102. A negative spanX bypasses the
                    // visibility test.
                    if (event.tileX * 353760041 <= client.world.getSizeX(818397798) - 2
                            && event.tileY * -160796523 <= client.world.getSizeY(-1338731973) - 2 && (event.spanX * -91261467 < 0 || ShortHolder.isTileVisible(client.world.getLocTypes(-1193689397),
                            event.spanX * -91261467, -1571963925 * event.spanY, 1993405085
                    ))) {
                        if (!modShiftHeld) {
                            SceneMarker.addLocSpawn(event.level * -390082665, event.type * 1291147529, event.tileX * 353760041, -160796523 * event.tileY,
                                    -91261467 * event.spanX, event.orientation * -1871970939, -1571963925 * event.spanY, -1, 0
                            );
                        } else {
                            AppletHolder3.applyObjectAction(-390082665 * event.level, 1291147529 * event.type, 353760041 * event.tileX, -160796523 * event.tileY,
                                    event.model, (byte) 122
                            );
                        }
                        // needsUpdate is cleared once the marker is applied, so later calls skip
                        // it unless the flag is set again.
                        event.needsUpdate = false;
                        // When spanX and heightOffset are both -1, the marker is unlinked and the
                        // method returns.
                        if (!modShiftHeld && -91261467 * event.spanX == 1143254687 * event.heightOffset) {
                            if (dummy == 6) {
                                throw new IllegalStateException();
                            }
                            if (1143254687 * event.heightOffset == -1) {
                                event.unlink(1217020521);
                                return;
                            }
                        }
                        // When all three applied values equal their stored counterparts, the
                        // marker is unlinked. Under modShiftHeld neither unlink in this branch
                        // happens, so the marker stays linked.
                        if (!modShiftHeld && 1143254687 * event.heightOffset == -91261467 * event.spanX && 470103755 * event.colorIndex == -1871970939 * event.orientation
                                && 2012906511 * event.frameIndex == -1571963925 * event.spanY) {
                            event.unlink(1764499541);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kx.j()");
        }
    }
}
