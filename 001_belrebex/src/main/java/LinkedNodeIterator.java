/*
 * Walks a circular list whose head node acts as a sentinel: iteration starts at head.next and ends
 * when the cursor comes back to head. nextNode is the cursor and lastReturned is the node the
 * removal methods unlink; each removal clears lastReturned, so a second removal without an
 * intervening next or stepForward throws IllegalStateException. Several public methods are aliases
 * of rewind, next and remove. The class also carries static helpers that push a register byte onto
 * a script's int stack, score how two byte rows overlap, and step an entity along its queued path
 * while writing shared movement state.
 */
package unnamed;
import java.util.Iterator;

public class LinkedNodeIterator implements Iterator
{

    /**
     * nextNode is the next node to hand out and equals list.head once the end is reached;
     * lastReturned is null before the first next, after a removal and after a rewind.
     */
    LinkedNode nextNode, lastReturned;
    CircularList list;

    public LinkedNodeIterator(CircularList list)
    {
        lastReturned = null;
        this.list = list;
        // The list and its head must be non-null here; when head.next is head itself the list is
        // empty and hasNext is false at once.
        nextNode = this.list.head.next;
        lastReturned = null;
    }

    public LinkedNode restartAndNextNode()
    {
        // Rewinding first makes this return the list's first node, or null when the list is empty.
        rewindIndexed(-1175010184);
        return (LinkedNode) next();
    }

    void rewindIndexed(int i)
    {
        nextNode = list.head.next;
        lastReturned = null;
    }

    public LinkedNode restartAndNextIndexed(int i)
    {
        rewindIndexed(-1175010184);
        return (LinkedNode) next();
    }

    public void deleteCurrentNode()
    {
        // Only the node returned by the latest next or stepForward can be removed; clearing
        // lastReturned afterwards stops the same node being unlinked twice.
        if(lastReturned == null)
            throw new IllegalStateException();
        lastReturned.unlink((byte) 74);
        lastReturned = null;
    }

    public void deleteNode()
    {
        if(lastReturned == null)
            throw new IllegalStateException();
        lastReturned.unlink((byte) -10);
        lastReturned = null;
    }

    /**
     * Same test as hasNext: any node other than the sentinel is still to come.
     */
    public boolean hasMoreNodes()
    {
        if(list.head != nextNode)
            return true;
        else
            return false;
    }

    public LinkedNode restartAndNext()
    {
        rewindIndexed(-1175010184);
        return (LinkedNode) next();
    }

    void rewind()
    {
        nextNode = list.head.next;
        lastReturned = null;
    }

    public void deleteLastReturned()
    {
        if(lastReturned == null)
            throw new IllegalStateException();
        lastReturned.unlink((byte) 40);
        lastReturned = null;
    }

    /**
     * Steps exactly as next does, including returning null at the sentinel.
     */
    public Object stepForward()
    {
        LinkedNode node;
        if(nextNode == list.head)
        {
            node = null;
            nextNode = null;
        }
        else
        {
            node = nextNode;
            nextNode = nextNode.next;
        }
        lastReturned = node;
        return node;
    }

    @Override
    public boolean hasNext()
    {
        if(list.head != nextNode)
            return true;
        else
            return false;
    }

    @Override
    public Object next()
    {
        LinkedNode node;
        // At the sentinel this returns null instead of throwing, and nextNode is set to null.
        if(nextNode == list.head)
        {
            node = null;
            nextNode = null;
        }
        else
        {
            // The cursor moves to the following node before this one is returned, so it no longer
            // refers to the node that remove would unlink.
            node = nextNode;
            nextNode = nextNode.next;
        }
        lastReturned = node;
        return node;
    }

    @Override
    public void remove()
    {
        if(lastReturned == null)
            throw new IllegalStateException();
        lastReturned.unlink((byte) -9);
        lastReturned = null;
    }

    static final void pushRegisterByte(ScriptState scriptState, int i)
    {
        // Writes registerData.byteValue into the slot indexed from the adjusted intStackSize.
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = scriptState.registerData.byteValue;
    }

    // Smallest combined value of the two rows over the range where they overlap, negated.
    static int computeOverlapCost(byte rowsB[][], byte rowsA[][], int offsets[], byte limits[], int lengths[], int i, int j, int k)
    {
        // Each row covers positions from offsets[k] up to offsets[k] + lengths[k], end excluded;
        // for example offsets 2 and 4 with lengths 5 and 6 cover 2..7 and 4..10.
        int startA = offsets[i];
        int endA = lengths[i] + startA;
        int startB = offsets[j];
        int endB = startB + lengths[j];
        // The overlap runs from the later start to the earlier end, 4 to 7 in the example; when
        // the ranges do not meet, overlapStart is at least overlapEnd and the loop below does not
        // run.
        int overlapStart = startA;
        if(startB > startA)
            overlapStart = startB;
        int overlapEnd = endA;
        if(endB < endA)
            overlapEnd = endB;
        // Limits are read as unsigned bytes (0 to 255), so the starting minimum is the smaller of
        // limits[i] and limits[j].
        int min = 255 & limits[i];
        if((255 & limits[j]) < min)
            min = 255 & limits[j];
        byte rowA[] = rowsA[i];
        byte rowB[] = rowsB[j];
        // Converts the overlap start into each row's local index; in the example indexA starts at
        // 2 and indexB at 0.
        int indexA = overlapStart - startA;
        int indexB = overlapStart - startB;
        for(int pos = overlapStart; pos < overlapEnd; pos++)
        {
            // Row entries are signed bytes, so each sum lies between -256 and 254 and can fall
            // below either limit.
            int sum = rowA[indexA++] + rowB[indexB++];
            if(sum < min)
                min = sum;
        }

        // With no overlap the result is just the negated smaller limit, e.g. limits 10 and 30 give
        // -10.
        return -min;
    }

    // Moves the entity toward the last queued tile, updating its facing and the shared movement state.
    static final void updateMovement(Entity actor, boolean noCatchUp, int i)
    {
        // Fetched up front because its acceleration decides below whether the step size follows a
        // speed curve.
        AnimationState state = actor.getAnimationState(-549437293);
        // A non-empty path means there is a queued tile to move toward; otherwise the else branch
        // resets stallCounter and reports a stationary tick.
        if(actor.pathLength * -1991202637 != 0)
        {
            // While the actor's own sequence is still running, movement stalls if its statusA is
            // zero with pending steps left, or if its statusB is zero with none left.
            if(actor.sequencePlayer.hasSequence((byte) 62) && !actor.sequencePlayer.isSequenceFinished(831279788))
            {
                ObjectDefinition2 sequence = actor.sequencePlayer.getSequence(194702484);
                if(actor.pendingSteps * -1122820503 > 0 && sequence.statusA * -1641276135 == 0)
                {
                    // Every exit from this method writes both RenderTarget.pendingTicks and
                    // SceneObject.movementFlags, so callers can read them after any call; these
                    // early returns come before position is obtained and so need no release.
                    actor.stallCounter += 566180763;
                    RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                    SceneObject.movementFlags = 0;
                    return;
                }
                if(actor.pendingSteps * -1122820503 <= 0 && sequence.statusB * 1647971661 == 0)
                {
                    actor.stallCounter += 566180763;
                    RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                    SceneObject.movementFlags = 0;
                    return;
                }
            }
            // Each path node whose movementId is not -1 and whose sequence player reports finished
            // is checked the same way, using the animation of its movement sequence when that
            // sequence uses one.
            for(int index = 0; index < actor.pathNodes.length; index++)
            {
                if(-1 != (actor.pathNodes[index].movementId * 963292523) && actor.pathNodes[index].sequencePlayer.isSequenceFinished(798165113))
                {
                    MovementSequence movementSequence = Loaders.movementSequences.getMovementSequence((actor.pathNodes[index].movementId * 963292523), 1866600950);
                    if(movementSequence.usesAnimation && -1 != (-1188375767 * movementSequence.animationId))
                    {
                        ObjectDefinition2 sequence = AnimationCache.sequences.getSequenceData(-1188375767 * movementSequence.animationId, (byte) 16);
                        if(actor.pendingSteps * -1122820503 > 0 && sequence.statusA * -1641276135 == 0)
                        {
                            actor.stallCounter += 566180763;
                            RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
                            SceneObject.movementFlags = 0;
                            return;
                        }
                        if(actor.pendingSteps * -1122820503 <= 0 && 1647971661 * sequence.statusB == 0)
                        {
                            actor.stallCounter += 566180763;
                            RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
                            SceneObject.movementFlags = 0;
                            return;
                        }
                    }
                }
            }
            // pathX and pathY hold the position before this step; they choose the facing and the
            // direction of travel, while the arrival check below reads the updated position.
            Vector3 position = Vector3.fromPoint(actor.getPathPoint().destination);
            int pathX = (int) position.x;
            int pathY = (int) position.y;
            // The target is the last queued tile times 512 plus 256 per size-offset unit; tile 10
            // with a size offset of 1 gives 5376.
            int dstX = 512 * actor.walkingQueueX[-1991202637 * actor.pathLength - 1] + actor.getSizeOffset(1835668195) * 256;
            int dstY = 512 * actor.walkingQueueY[-1991202637 * actor.pathLength - 1] + actor.getSizeOffset(261869134) * 256;
            // The signs of the x and y differences pick one of eight facing values, such as 10240
            // when the target has both larger x and larger y; when both coordinates already match,
            // the facing is left unchanged.
            if(pathX < dstX)
            {
                if(pathY < dstY)
                    actor.faceDirection(10240, -1870192656);
                else if(pathY > dstY)
                    actor.faceDirection(14336, -996040864);
                else
                    actor.faceDirection(12288, -1283903221);
            }
            else if(pathX > dstX)
            {
                if(pathY < dstY)
                    actor.faceDirection(6144, -700011907);
                else if(pathY > dstY)
                    actor.faceDirection(2048, -1012992726);
                else
                    actor.faceDirection(4096, -944720552);
            }
            else if(pathY < dstY)
                actor.faceDirection(8192, -1693113871);
            else if(pathY > dstY)
                actor.faceDirection(0, -1732636014);
            // The last queued tile's move type later scales the step and becomes the reported
            // pending ticks for steps under 32.
            int flag = actor.moveTypes[actor.pathLength * -1991202637 - 1];
            // Unless noCatchUp is set, a gap of more than 1024 units, two tiles of 512, on either
            // axis places the actor directly on the target instead of walking.
            if(!noCatchUp && (dstX - pathX > 1024 || dstX - pathX < -1024 || dstY - pathY > 1024 || dstY - pathY < -1024))
            {
                actor.setPosition(dstX, position.z, dstY);
                actor.setMovementState(actor.stepOffset * -1524001715, false, -538018250);
                // Same pathLength and pendingSteps update as on a normal arrival below.
                actor.pathLength -= 1785349755;
                if(-1122820503 * actor.pendingSteps > 0)
                    actor.pendingSteps -= -1890823719;
                RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
                SceneObject.movementFlags = 0;
                position.release();
                return;
            }
            // Step size in position units: 16 by default; a rotatable actor drops to 8 when
            // remaining is non-zero, faceEntity is -1 and interactionFlag is set, and longer paths
            // raise it to 24 or 32 unless noCatchUp is set.
            int amount = 16;
            boolean canRotate = true;
            if(actor instanceof NpcEntity)
                canRotate = ((NpcEntity) actor).definition.rotatable;
            if(canRotate)
            {
                int remaining = -1524001715 * actor.stepOffset - -400616779 * actor.actorAnimation.length;
                if(remaining != 0 && actor.faceEntity * 1171687229 == -1 && actor.interactionFlag * -1190359945 != 0)
                    amount = 8;
                if(!noCatchUp && -1991202637 * actor.pathLength > 2)
                    amount = 24;
                if(!noCatchUp && -1991202637 * actor.pathLength > 3)
                    amount = 32;
            }
            else
            {
                // Non-rotatable NPCs reach 24 and 32 one queued tile sooner than rotatable actors
                // do.
                if(!noCatchUp && -1991202637 * actor.pathLength > 1)
                    amount = 24;
                if(!noCatchUp && actor.pathLength * -1991202637 > 2)
                    amount = 32;
            }
            // A positive stallCounter with more than one tile queued forces the largest base step
            // and reverses one of the increments made when stalling, so a stalled actor catches up
            // afterwards.
            if(actor.stallCounter * 548254355 > 0 && actor.pathLength * -1991202637 > 1)
            {
                amount = 32;
                actor.stallCounter -= 566180763;
            }
            // Applied after the caps above, so a step can reach 64: a rotatable actor with four
            // tiles queued gets 32, and running doubles it.
            if(flag == MovementType.RUN.id)
                amount <<= 1;
            else if(flag == MovementType.WALK_SLOW.id)
                amount >>= 1;
            // With an acceleration set, the step is scaled by 512 and currentSpeed moves toward it
            // gradually; the result is shifted back down and held at 1 or more so the actor always
            // makes progress.
            if(-1 != 1015287689 * state.acceleration)
            {
                amount <<= 9;
                if(-1991202637 * actor.pathLength == 1)
                {
                    // On the final tile the squared speed is compared with thresholds derived from
                    // the remaining distance, so the actor slows before arriving instead of
                    // stopping at full speed.
                    int speed = -1981064651 * actor.currentSpeed * (actor.currentSpeed * -1981064651);
                    int distX = ((int) position.x > dstX ? (int) position.x - dstX : dstX - (int) position.x) << 9;
                    int distY = ((int) position.y > dstY ? (int) position.y - dstY : dstY - (int) position.y) << 9;
                    int dist = distX > distY ? distX : distY;
                    int threshold = 2030575378 * state.acceleration * dist;
                    if(speed > threshold)
                    {
                        Entity entityAlias = actor;
                        actor.currentSpeed = entityAlias.currentSpeed * -1981064651 / 2 * 2098505757;
                    }
                    else if(speed / 2 > dist)
                    {
                        actor.currentSpeed -= state.acceleration * -1596216699;
                        if(-1981064651 * actor.currentSpeed < 0)
                            actor.currentSpeed = 0;
                    }
                    else if(actor.currentSpeed * -1981064651 < amount)
                    {
                        actor.currentSpeed += state.acceleration * -1596216699;
                        if(-1981064651 * actor.currentSpeed > amount)
                            actor.currentSpeed = 2098505757 * amount;
                    }
                }
                else if(actor.currentSpeed * -1981064651 < amount)
                {
                    actor.currentSpeed += -1596216699 * state.acceleration;
                    if(-1981064651 * actor.currentSpeed > amount)
                        actor.currentSpeed = 2098505757 * amount;
                }
                else if(-1981064651 * actor.currentSpeed > 0)
                {
                    actor.currentSpeed -= -1596216699 * state.acceleration;
                    if(-1981064651 * actor.currentSpeed < 0)
                        actor.currentSpeed = 0;
                }
                // Converts back from the 512-scaled speed; a speed below 512 still yields a
                // one-unit step.
                amount = actor.currentSpeed * -1981064651 >> 9;
                if(amount < 1)
                    amount = 1;
            }
            // Bits ORed into movementFlags record the directions moved in this call: 4 for larger
            // x, 8 for smaller x, 1 for larger y, 2 for smaller y.
            SceneObject.movementFlags = 0;
            if(pathX == dstX && dstY == pathY)
                RenderTarget.pendingTicks = MovementType.STATIONARY.id * 466524947;
            else
            {
                if(pathX < dstX)
                {
                    // Each axis is clamped at the target, so a large step never overshoots it.
                    position.x += amount;
                    SceneObject.movementFlags = (SceneObject.movementFlags * 1032555737 | 4) * 970208105;
                    if(position.x > dstX)
                        position.x = dstX;
                }
                else if(pathX > dstX)
                {
                    position.x -= amount;
                    SceneObject.movementFlags = 970208105 * (1032555737 * SceneObject.movementFlags | 8);
                    if(position.x < dstX)
                        position.x = dstX;
                }
                if(pathY < dstY)
                {
                    position.y += amount;
                    SceneObject.movementFlags = (SceneObject.movementFlags * 1032555737 | 1) * 970208105;
                    if(position.y > dstY)
                        position.y = dstY;
                }
                else if(pathY > dstY)
                {
                    position.y -= amount;
                    SceneObject.movementFlags = (1032555737 * SceneObject.movementFlags | 2) * 970208105;
                    if(position.y < dstY)
                        position.y = dstY;
                }
                actor.updatePosition(position);
                // A step of 32 or more is reported as a run whatever the tile's move type.
                if(amount >= 32)
                    RenderTarget.pendingTicks = MovementType.RUN.id * 466524947;
                else
                    RenderTarget.pendingTicks = flag * 466524947;
            }
            // A tile is consumed in the same call that lands on it, even when the actor got there
            // in this step.
            if((int) position.x == dstX && (int) position.y == dstY)
            {
                actor.pathLength -= 1785349755;
                if(actor.pendingSteps * -1122820503 > 0)
                    actor.pendingSteps -= -1890823719;
            }
            // release is reached on every path that obtained position.
            position.release();
        }
        else
        {
            actor.stallCounter = 0;
            RenderTarget.pendingTicks = 466524947 * MovementType.STATIONARY.id;
            SceneObject.movementFlags = 0;
        }
    }
}
