/*
 * Keeps AbstractBuffer nodes in a circular doubly linked list around a sentinel node: adders link
 * a node at the sentinel.next end and pollFirst takes from the sentinel.prev end, so nodes added
 * only through linkLast or its copies leave in the order they arrived. Many methods repeat
 * another's body under a new name or with an extra int or byte argument, and the calls made inside
 * this class pass values that keep to the plain path. The cursor field carries a walk across
 * calls: pollFromCursor starts at the oldest node and steps along prev, advanceCursor starts at
 * the newest and steps along next, and each direction has its own step methods. Counts and array
 * copies are linear walks, while lookup, removal by value and bulk operations throw. The class
 * also holds static helpers that act on client, session, script and rendering state.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implements raw Iterable and Collection; add, size, isEmpty, clear, iterator, toArray, equals and
 * hashCode do work, and the other Collection methods throw.
 */
public class ListHandle implements Iterable,Collection {

	static int tickCounter;

	// Position of the iteration started by pollFromCursor or advanceCursor.
	AbstractBuffer cursor;

	// Head of the circular list; an empty list links it to itself.
	public AbstractBuffer sentinel;

	static TimeUtil[] nodePool;

	public static IndexedArchive fontHolder;

	/**
	 * Throws a plain RuntimeException on every call, without the ErrorWrapper step that contains
	 * uses.
	 */
	public boolean containsObject(Object object) {
		throw new RuntimeException();
	}

	/**
	 * Empties the list by unlinking the oldest node until sentinel.prev points back to the
	 * sentinel, so the loop only ends if each unlink call takes its node out of the ring. The int
	 * argument is not read, and cursor is left as it was.
	 */
	public void unlinkAll(int dummy) {
		try {
			while(this.sentinel != this.sentinel.prev) {
				this.sentinel.prev.unlink(1172836763);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.m(" + ')');
		}
	}

	/**
	 * Places node between the sentinel and its old next node, making it the newest; the four
	 * assignments must run in this order because the last two reach neighbours through the
	 * node.next and node.prev just set. A node with a non-null next link is unlinked first, but
	 * only when dummy is the value addNode and enqueue pass; any other value returns and leaves
	 * that node where it was.
	 */
	public void linkLast(AbstractBuffer node, int dummy) {
		try {
			if(null != node.next) {
				if(dummy != -1364105110) {
					return;
				}

				node.unlink(1197432998);
			}

			node.next = this.sentinel.next;
			node.prev = this.sentinel;
			node.next.prev = node;
			node.prev.next = node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.b(" + ')');
		}
	}

	/**
	 * Removes and returns the oldest node (sentinel.prev), or null when empty; after linkLast(a)
	 * then linkLast(b) it returns a, then b, then null.
	 */
	public AbstractBuffer pollFirst(int dummy) {
		try {
			AbstractBuffer node = this.sentinel.prev;
			if(node == this.sentinel) {
				return null;
			} else {
				node.unlink(2071484257);
				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.z(" + ')');
		}
	}

	/**
	 * Cuts the run of nodes from the newest one (sentinel.next) along next links up to and
	 * including node, then links that run, order kept, onto target's newest end, so target's
	 * earlier nodes become older than every moved one. Every caller passes sentinel.prev, so the
	 * run is the whole list and sentinel.next becomes node.next, the sentinel itself, leaving this
	 * list empty. With node equal to the sentinel nothing changes, and the if keeps that run from
	 * being relinked.
	 */
	void spliceFrom(ListHandle target, AbstractBuffer node, int dummy) {
		try {
			AbstractBuffer last = this.sentinel.next;
			this.sentinel.next = node.next;
			node.next.prev = this.sentinel;
			if(this.sentinel != node) {
				node.next = target.sentinel.next;
				node.next.prev = node;
				last.prev = target.sentinel;
				target.sentinel.next = last;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.j(" + ')');
		}
	}

	/**
	 * Moves all nodes to target, not just one; the emptiness test keeps spliceFrom from being
	 * handed the sentinel alone.
	 */
	public void moveFirstTo(ListHandle target, int dummy) {
		try {
			if(this.sentinel != this.sentinel.prev) {
				this.spliceFrom(target, this.sentinel.prev, -721746018);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.g(" + ')');
		}
	}

	/**
	 * Constant-time: the ring is empty only when the sentinel's prev link points to itself.
	 */
	public boolean isEmptyFast() {
		return this.sentinel.prev == this.sentinel;
	}

	/**
	 * Writes nodes oldest first from index 0 with no length check: a shorter array throws
	 * ArrayIndexOutOfBoundsException after filling what fits, and a longer one keeps its trailing
	 * entries unchanged.
	 */
	public Object[] copyInto(Object[] array) {
		int index = 0;

		for(AbstractBuffer node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
			array[index++] = node;
		}

		return array;
	}

	/**
	 * Returns the newest node without removing it and starts a walk toward older nodes that
	 * pollCursorBack and its copies continue; null when empty.
	 */
	public AbstractBuffer firstNode(int dummy) {
		try {
			return this.advanceCursor(null, 143957224);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.o(" + ')');
		}
	}

	/**
	 * Starts at start, or at the newest node when start is null, and leaves node.next in cursor so
	 * each step moves one node older. With a then b added: returns b with cursor at a,
	 * pollCursorBack returns a with cursor at the sentinel, and the next step returns null and
	 * clears cursor.
	 */
	AbstractBuffer advanceCursor(AbstractBuffer start, int dummy) {
		try {
			AbstractBuffer node;
			if(start == null) {
				if(dummy == 855617006) {
					throw new IllegalStateException();
				}

				node = this.sentinel.next;
			} else {
				node = start;
			}

			if(node == this.sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.r(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new ListCursor(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.iterator(" + ')');
		}
	}

	@Override
	public void clear() {
		try {
			this.unlinkAll(1217853734);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.clear(" + ')');
		}
	}

	/**
	 * Walks the whole ring from the oldest node, so the cost grows with the list's length. The
	 * byte check sits inside the loop and is reached only on a non-empty list; every caller in
	 * this class passes a negative byte.
	 */
	public int countNodes(byte dummy) {
		try {
			int count = 0;

			for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
				if(dummy >= 7) {
					throw new IllegalStateException();
				}

				++count;
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.s(" + ')');
		}
	}

	/**
	 * Same constant-time test as isEmptyFast; the int threshold is examined only when the list is
	 * empty, and the callers here pass values below it.
	 */
	public boolean checkEmpty(int dummy) {
		try {
			boolean empty;
			if(this.sentinel.prev == this.sentinel) {
				if(dummy >= 1223209460) {
					throw new IllegalStateException();
				}

				empty = true;
			} else {
				empty = false;
			}

			return empty;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.f(" + ')');
		}
	}

	/**
	 * Sizes the array by a counting pass and fills it oldest first in a second pass, so every slot
	 * is filled as long as the list does not change between the passes.
	 */
	AbstractBuffer[] toNodeArray(int dummy) {
		try {
			AbstractBuffer[] nodes = new AbstractBuffer[this.countNodes((byte) -7)];
			int index = 0;

			for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
				nodes[index++] = node;
			}

			return nodes;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.v(" + ')');
		}
	}

	/**
	 * Does nothing unless GameClient.overlayPrimary is set. setBounds gets four values read from
	 * Config, each a field times a fixed factor, while setClip gets the first two and then the
	 * first plus the third and the second plus the fourth; with products 10, 20, 300, 200 that is
	 * bounds (10, 20, 300, 200) and clip (10, 20, 310, 220).
	 */
	static void renderOverlay(RenderSurface surface, int dummy) {
		try {
			if(GameClient.overlayPrimary != null) {
				surface.attachSource(GameClient.overlayPrimary);
				surface.attachOverlay(GameClient.overlaySecondary);
				surface.setClip(666322841 * Config.minPitch, -697182279 * Config.maxPitch, Config.minPitch * 666322841 + Config.yawOffset * -784911997, Config.maxPitch * -697182279 + Config.pitchOffset * -564219723);
				surface.setBounds(666322841 * Config.minPitch, Config.maxPitch * -697182279, Config.yawOffset * -784911997, Config.pitchOffset * -564219723);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.c(" + ')');
		}
	}

	/**
	 * Returns the oldest node without removing it and starts a walk toward newer nodes that
	 * next(int) and the other prev-direction steps continue; null when empty.
	 */
	public AbstractBuffer first(int dummy) {
		try {
			return this.pollFromCursor(null, 1480651894);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.x(" + ')');
		}
	}

	/**
	 * Same linear count as countNodes, without its argument check.
	 */
	public int countAll() {
		int count = 0;

		for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
			++count;
		}

		return count;
	}

	/**
	 * Linear in the list's length, because it counts by walking.
	 */
	@Override
	public int size() {
		try {
			return this.countNodes((byte) -27);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.size(" + ')');
		}
	}

	/**
	 * Returns the node under cursor and moves cursor one node newer along prev; at the sentinel it
	 * clears cursor and returns null, or throws when dummy is the one value tested. It must follow
	 * a start call such as first, since with cursor null the dereference fails and the
	 * NullPointerException goes through ErrorWrapper.wrapError.
	 */
	public AbstractBuffer next(int dummy) {
		try {
			AbstractBuffer node = this.cursor;
			if(node == this.sentinel) {
				if(dummy == -1770666069) {
					throw new IllegalStateException();
				} else {
					this.cursor = null;
					return null;
				}
			} else {
				this.cursor = node.prev;
				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.h(" + ')');
		}
	}

	public int countLoop() {
		int count = 0;

		for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
			++count;
		}

		return count;
	}

	@Override
	public boolean isEmpty() {
		try {
			return this.checkEmpty(-532479036);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.isEmpty(" + ')');
		}
	}

	/**
	 * Casts to AbstractBuffer, so any other type fails with ClassCastException before anything is
	 * linked; a successful add always returns true.
	 */
	@Override
	public boolean add(Object object) {
		try {
			return this.addNode((AbstractBuffer)object, -642793908);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.add(" + ')');
		}
	}

	@Override
	public Object[] toArray() {
		try {
			return this.toNodeArray(-1459277933);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.toArray(" + ')');
		}
	}

	/**
	 * Passes linkLast the value that lets an already linked node be moved here, so adding the same
	 * node twice leaves it once, as the newest.
	 */
	boolean addNode(AbstractBuffer node, int dummy) {
		try {
			this.linkLast(node, -1364105110);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.l(" + ')');
		}
	}

	// Removal, lookup and bulk operations are not supported.
	@Override
	public boolean remove(Object object) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.remove(" + ')');
		}
	}

	@Override
	public boolean retainAll(Collection collection) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.retainAll(" + ')');
		}
	}

	@Override
	public boolean contains(Object object) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.contains(" + ')');
		}
	}

	@Override
	public boolean addAll(Collection collection) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.addAll(" + ')');
		}
	}

	@Override
	public boolean containsAll(Collection collection) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.containsAll(" + ')');
		}
	}

	@Override
	public boolean removeAll(Collection collection) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.removeAll(" + ')');
		}
	}

	/**
	 * Identity hash from Object, since the class extends nothing else; equals below is identity
	 * too, so two lists holding the same nodes are not equal.
	 */
	@Override
	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.equals(" + ')');
		}
	}

	/**
	 * The sentinel is a new node linked to itself both ways, the empty state that every loop and
	 * test here stops on.
	 */
	public ListHandle() {
		try {
			this.sentinel = new AbstractBuffer();
			this.sentinel.prev = this.sentinel;
			this.sentinel.next = this.sentinel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.<init>(" + ')');
		}
	}

	/**
	 * Starts at start, or at the oldest node when start is null, and leaves node.prev in cursor so
	 * each step moves one node newer; nothing is removed. With a then b added: returns a with
	 * cursor at b, a step returns b with cursor at the sentinel, and the next step returns null.
	 */
	AbstractBuffer pollFromCursor(AbstractBuffer start, int dummy) {
		try {
			AbstractBuffer node;
			if(start == null) {
				if(dummy == 16711935) {
					throw new IllegalStateException();
				}

				node = this.sentinel.prev;
			} else {
				node = start;
			}

			if(node == this.sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.prev;
				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.w(" + ')');
		}
	}

	/**
	 * Step for walks begun by advanceCursor: returns the node under cursor and moves cursor one
	 * older along next; at the sentinel it clears cursor and returns null, and a further call
	 * dereferences that null.
	 */
	public AbstractBuffer pollCursorBack(byte dummy) {
		try {
			AbstractBuffer node = this.cursor;
			if(node == this.sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.p(" + ')');
		}
	}

	/**
	 * Places node between anchor and anchor.next, so in the oldest-first order pollFromCursor
	 * walks it comes just before anchor; with the sentinel as anchor this matches adding at the
	 * newest end. A node with a non-null next link is unlinked first, so it can move between
	 * lists.
	 */
	public static void insertBefore(AbstractBuffer node, AbstractBuffer anchor) {
		if(node.next != null) {
			node.unlink(774139724);
		}

		node.next = anchor.next;
		node.prev = anchor;
		node.next.prev = node;
		node.prev.next = node;
	}

	/**
	 * Removes and returns the oldest node like pollFirst, without the ErrorWrapper step.
	 */
	public AbstractBuffer firstOrNull() {
		AbstractBuffer node = this.sentinel.prev;
		if(node == this.sentinel) {
			return null;
		} else {
			node.unlink(1309929009);
			return node;
		}
	}

	/**
	 * Moves all nodes to target's newest end, as moveFirstTo does.
	 */
	public void transferFirst(ListHandle target) {
		if(this.sentinel != this.sentinel.prev) {
			this.spliceFrom(target, this.sentinel.prev, -1176664863);
		}
	}

	public AbstractBuffer pollHead() {
		AbstractBuffer node = this.sentinel.prev;
		if(node == this.sentinel) {
			return null;
		} else {
			node.unlink(1449038303);
			return node;
		}
	}

	/**
	 * Newest node, not removed; starts the walk along next.
	 */
	public AbstractBuffer nextStart() {
		return this.advanceCursor(null, 505250051);
	}

	public AbstractBuffer nextHead() {
		return this.advanceCursor(null, 1467925871);
	}

	/**
	 * Step of the walk along next, same as pollCursorBack.
	 */
	public AbstractBuffer pollCursorAlt() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void reset() {
		this.unlinkAll(-276674669);
	}

	/**
	 * Step of the walk along prev begun by pollFromCursor; returns the node without removing it.
	 */
	public AbstractBuffer takeCursorNode() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as advanceCursor without its argument check or error wrapping.
	 */
	AbstractBuffer nextAfterNode(AbstractBuffer start) {
		AbstractBuffer node;
		if(start == null) {
			node = this.sentinel.next;
		} else {
			node = start;
		}

		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public int countItems() {
		return this.countNodes((byte) -66);
	}

	public boolean isEmptyCheck() {
		return this.checkEmpty(380966944);
	}

	public void resetAgain() {
		this.unlinkAll(143963199);
	}

	public void transferHead(ListHandle target) {
		if(this.sentinel != this.sentinel.prev) {
			this.spliceFrom(target, this.sentinel.prev, -1341529174);
		}
	}

	public int nodeCount() {
		return this.countNodes((byte) -61);
	}

	public int elementCount() {
		return this.countNodes((byte) -22);
	}

	/**
	 * Lowers context.intStackSize by a fixed step and reads the int at the resulting scaled index
	 * as id. The full id selects the config entry and id >> 16 selects the
	 * ScriptHandler.scriptBlocks entry; an id whose shifted value falls outside scriptBlocks
	 * throws ArrayIndexOutOfBoundsException, which is wrapped.
	 */
	static final void dispatchOp(ScriptState context, int dummy) {
		try {
			context.intStackSize -= 499135371;
			int id = context.intStack[context.intStackSize * 1861835811];
			CacheFile.popStringOperand(ConfigStateLogin.getConfigEntry(id, 908437119), ScriptHandler.scriptBlocks[id >> 16], context, 1297636986);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.mo(" + ')');
		}
	}

	public int totalCount() {
		return this.countNodes((byte) -82);
	}

	public boolean isEmptyChecked() {
		return this.checkEmpty(-898637540);
	}

	/**
	 * Sends at most one packet: option is compared with 1 to 10 in turn, and a match builds the
	 * ACTIONBUTTON packet of that number with session.cipher, passes it with x, y and the scaled
	 * component.shadowOpacity to CharDecoder.configureLayout, then hands it to
	 * session.preparePacket. Any other option sends nothing. For options 2, 5, 6, 7 and 10 a
	 * non-negative dummy throws before building, for 8 it returns without sending, and 1, 3, 4 and
	 * 9 ignore dummy.
	 */
	static void queueActions(SessionManager session, ComponentState component, int option, int x, int y, byte dummy) {
		try {
			Packet packet;
			if(option == 1) {
				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON1, session.cipher, 2143602430);
				CharDecoder.configureLayout(packet, x, y, component.shadowOpacity * -888351425, 1981606647);
				session.preparePacket(packet, -1985661080);
			}

			if(option == 2) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON2, session.cipher, 2099798504);
				CharDecoder.configureLayout(packet, x, y, -888351425 * component.shadowOpacity, 163808666);
				session.preparePacket(packet, -716518191);
			}

			if(option == 3) {
				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON3, session.cipher, 2091769412);
				CharDecoder.configureLayout(packet, x, y, component.shadowOpacity * -888351425, 1173436116);
				session.preparePacket(packet, 1603837968);
			}

			if(option == 4) {
				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON4, session.cipher, 2014785475);
				CharDecoder.configureLayout(packet, x, y, component.shadowOpacity * -888351425, 1807589293);
				session.preparePacket(packet, 124816837);
			}

			if(option == 5) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON5, session.cipher, 2039565422);
				CharDecoder.configureLayout(packet, x, y, -888351425 * component.shadowOpacity, -297678259);
				session.preparePacket(packet, 98044970);
			}

			if(6 == option) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON6, session.cipher, 2080269110);
				CharDecoder.configureLayout(packet, x, y, -888351425 * component.shadowOpacity, 1943244376);
				session.preparePacket(packet, -579561911);
			}

			if(7 == option) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON7, session.cipher, 2041184065);
				CharDecoder.configureLayout(packet, x, y, -888351425 * component.shadowOpacity, 2027264816);
				session.preparePacket(packet, -147601834);
			}

			if(8 == option) {
				if(dummy >= 0) {
					return;
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON8, session.cipher, 2010963782);
				CharDecoder.configureLayout(packet, x, y, component.shadowOpacity * -888351425, 1603570409);
				session.preparePacket(packet, -130699824);
			}

			if(9 == option) {
				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON9, session.cipher, 2004141802);
				CharDecoder.configureLayout(packet, x, y, -888351425 * component.shadowOpacity, 937599907);
				session.preparePacket(packet, -1546900734);
			}

			if(10 == option) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				packet = PacketFactory.createBuffer(OutgoingPacket.ACTIONBUTTON10, session.cipher, 2032825402);
				CharDecoder.configureLayout(packet, x, y, component.shadowOpacity * -888351425, 1829920483);
				session.preparePacket(packet, 1501303945);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.kz(" + ')');
		}
	}

	/**
	 * Reads a slot index the way dispatchOp reads its id, asks client.modelHeaders at that slot
	 * for its type index, then adds the same step back to intStackSize and stores 1 when the type
	 * index is 1, otherwise 0, at one below the new scaled size.
	 */
	static final void checkSlotState(ScriptState context, byte dummy) {
		try {
			context.intStackSize -= 499135371;
			int slot = context.intStack[context.intStackSize * 1861835811];
			int state = client.modelHeaders[slot].getTypeIndex(1651466842);
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1 == state?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.aao(" + ')');
		}
	}

	/**
	 * With reload false it only sets IntFormatter.sessionActive. With reload true and dummy above
	 * 100 it clears the current root interface's flag, walks client.openInterfaces refreshing
	 * tasks, swaps in a new ListenerList(8), calls TimeFormatterBinder.initArrays, takes the new
	 * root id from Runtime.panel.spawnY and, when that id passes the -1 test, updates client
	 * state, marks slots dirty and loads the root's archive. A dummy of 100 or less returns before
	 * sessionActive is set.
	 */
	static void resetWorld(boolean reload, byte dummy) {
		try {
			if(reload) {
				if(dummy <= 100) {
					return;
				}

				if(-1 != -1365515457 * client.rootInterfaceId) {
					if(dummy <= 100) {
						return;
					}

					AnimSpec.clearFlag(-1365515457 * client.rootInterfaceId, 1024675734);
				}

				for(RenderTask task = (RenderTask)client.openInterfaces.first((byte) 6); task != null; task = (RenderTask)client.openInterfaces.next(140246825)) {
					if(dummy <= 100) {
						throw new IllegalStateException();
					}

					// A task that is unlinked sends the walk back to the head of the list, and
					// the head task is refreshed in its place. An empty list at that point ends
					// the walk.
					if(!task.hasNextNode((byte) -18)) {
						if(dummy <= 100) {
							return;
						}

						task = (RenderTask)client.openInterfaces.first((byte) 6);
						if(task == null) {
							if(dummy <= 100) {
								throw new IllegalStateException();
							}
							break;
						}
					}

					ScriptBridge.refreshLinkedEntities(task, true, false, (byte) 91);
				}

				client.rootInterfaceId = -450202815;
				client.openInterfaces = new ListenerList(8);
				TimeFormatterBinder.initArrays(-1135535979);
				client.rootInterfaceId = -415343731 * Runtime.panel.spawnY;
				if(-1 != client.rootInterfaceId * -1365515457) {
					if(dummy <= 100) {
						return;
					}

					MenuState.updateClientState(false, 1836599210);
					ConstantKind.markAllSlotsDirty(-823682454);
					CacheSettings.loadCachedArchive(client.rootInterfaceId * -1365515457, null, (byte) 9);
				}
			}

			IntFormatter.sessionActive = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.fj(" + ')');
		}
	}

	/**
	 * The byte argument is not read; both assignments run on every call.
	 */
	static void clearFlags(byte dummy) {
		try {
			DevConsole.consoleOpen = false;
			ConstantKind.markAllSlotsDirty(238782950);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.y(" + ')');
		}
	}

	/**
	 * Step of the walk along prev, same as next(int) without its argument check.
	 */
	public AbstractBuffer pollCursorNode() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public void clearNodes() {
		this.unlinkAll(954961607);
	}

	public int length() {
		return this.countNodes((byte) -75);
	}

	public boolean removeObject(Object object) {
		throw new RuntimeException();
	}

	public AbstractBuffer pollCursorEntry() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Fills from index 0 oldest first with no length check, so no larger array is ever made and a
	 * short one throws partway, wrapped by ErrorWrapper.
	 */
	@Override
	public Object[] toArray(Object[] array) {
		try {
			int index = 0;

			for(AbstractBuffer node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
				array[index++] = node;
			}

			return array;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wf.toArray(" + ')');
		}
	}

	public Object[] asArray() {
		return this.toNodeArray(-1459277933);
	}

	/**
	 * Identity comparison, as in equals.
	 */
	public boolean sameAs(Object object) {
		return super.equals(object);
	}

	public boolean containsEvery(Collection collection) {
		throw new RuntimeException();
	}

	public boolean addEvery(Collection collection) {
		throw new RuntimeException();
	}

	public boolean containsElement(Object object) {
		throw new RuntimeException();
	}

	public boolean removeElement(Object object) {
		throw new RuntimeException();
	}

	public boolean containsItem(Object object) {
		throw new RuntimeException();
	}

	public Object[] copyIntoArray(Object[] array) {
		int index = 0;

		for(AbstractBuffer node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
			array[index++] = node;
		}

		return array;
	}

	public Object[] toObjectArray() {
		return this.toNodeArray(-1459277933);
	}

	/**
	 * Same relinking as spliceFrom without error wrapping; node must lie on this list's ring, and
	 * sentinel.prev moves every node to target.
	 */
	void splice(ListHandle target, AbstractBuffer node) {
		AbstractBuffer last = this.sentinel.next;
		this.sentinel.next = node.next;
		node.next.prev = this.sentinel;
		if(this.sentinel != node) {
			node.next = target.sentinel.next;
			node.next.prev = node;
			last.prev = target.sentinel;
			target.sentinel.next = last;
		}
	}

	public Iterator nodeIterator() {
		return new ListCursor(this);
	}

	public int identityHash() {
		return super.hashCode();
	}

	public int baseHash() {
		return super.hashCode();
	}

	public int objectHash() {
		return super.hashCode();
	}

	/**
	 * Same as linkLast except that an already linked node is always unlinked first.
	 */
	public void append(AbstractBuffer node) {
		if(null != node.next) {
			node.unlink(1838752384);
		}

		node.next = this.sentinel.next;
		node.prev = this.sentinel;
		node.next.prev = node;
		node.prev.next = node;
	}

	public void addLast(AbstractBuffer node) {
		if(null != node.next) {
			node.unlink(637920510);
		}

		node.next = this.sentinel.next;
		node.prev = this.sentinel;
		node.next.prev = node;
		node.prev.next = node;
	}

	public AbstractBuffer pollCursorBackNode() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as insertBefore: node goes between anchor and anchor.next.
	 */
	public static void linkBefore(AbstractBuffer node, AbstractBuffer anchor) {
		if(node.next != null) {
			node.unlink(1843053734);
		}

		node.next = anchor.next;
		node.prev = anchor;
		node.next.prev = node;
		node.prev.next = node;
	}

	public AbstractBuffer takeFirst() {
		AbstractBuffer node = this.sentinel.prev;
		if(node == this.sentinel) {
			return null;
		} else {
			node.unlink(1348592893);
			return node;
		}
	}

	/**
	 * Moves all nodes to target, as moveFirstTo does.
	 */
	public void moveHead(ListHandle target) {
		if(this.sentinel != this.sentinel.prev) {
			this.spliceFrom(target, this.sentinel.prev, -873685166);
		}
	}

	/**
	 * Oldest node, not removed; starts the walk along prev.
	 */
	public AbstractBuffer headNode() {
		return this.pollFromCursor(null, -1634277962);
	}

	public AbstractBuffer oldestNode() {
		return this.pollFromCursor(null, 1546304185);
	}

	public AbstractBuffer firstEntry() {
		return this.pollFromCursor(null, 892868088);
	}

	/**
	 * The cast fails for anything but an AbstractBuffer, and the result is always true.
	 */
	public boolean addElement(Object object) {
		return this.addNode((AbstractBuffer)object, -708660763);
	}

	public AbstractBuffer pollCursorBackEntry() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public boolean removeEvery(Collection collection) {
		throw new RuntimeException();
	}

	/**
	 * Newest node, not removed; starts the walk along next.
	 */
	public AbstractBuffer newestNode() {
		return this.advanceCursor(null, 205192485);
	}

	public AbstractBuffer pollCursorBackItem() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * New array, oldest first, sized by a count; later changes to the list leave it as it is.
	 */
	public Object[] snapshot() {
		return this.toNodeArray(-1459277933);
	}

	public AbstractBuffer pollCursorBackElement() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	AbstractBuffer[] nodes() {
		AbstractBuffer[] nodes = new AbstractBuffer[this.countNodes((byte) -86)];
		int index = 0;

		for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
			nodes[index++] = node;
		}

		return nodes;
	}

	public boolean hasNoNodes() {
		return this.sentinel.prev == this.sentinel;
	}

	AbstractBuffer[] nodeArray() {
		AbstractBuffer[] nodes = new AbstractBuffer[this.countNodes((byte) -99)];
		int index = 0;

		for(AbstractBuffer node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
			nodes[index++] = node;
		}

		return nodes;
	}

	public boolean isEmptyList() {
		return this.sentinel.prev == this.sentinel;
	}

	public Object[] fillArray(Object[] array) {
		int index = 0;

		for(AbstractBuffer node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
			array[index++] = node;
		}

		return array;
	}

	public boolean retainEvery(Collection collection) {
		throw new RuntimeException();
	}

	public boolean containsAllOf(Collection collection) {
		throw new RuntimeException();
	}

	public boolean addAllOf(Collection collection) {
		throw new RuntimeException();
	}

	public boolean removeAllOf(Collection collection) {
		throw new RuntimeException();
	}

	public boolean retainAllOf(Collection collection) {
		throw new RuntimeException();
	}

	public boolean containsAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	public boolean addAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	public boolean removeAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	public AbstractBuffer pollCursorBackLink() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public boolean retainAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	public AbstractBuffer pollCursorElement() {
		AbstractBuffer node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Adds at the newest end, the same as append, so pollFirst still returns the oldest node
	 * rather than this one.
	 */
	public void pushBack(AbstractBuffer node) {
		if(null != node.next) {
			node.unlink(2102534441);
		}

		node.next = this.sentinel.next;
		node.prev = this.sentinel;
		node.next.prev = node;
		node.prev.next = node;
	}

	public boolean offer(Object object) {
		return this.addNode((AbstractBuffer)object, 618831164);
	}

	/**
	 * Adds at the newest end like every adder here while pollFirst takes the oldest, so push and
	 * pollFirst do not give last-in-first-out order.
	 */
	public boolean push(Object object) {
		return this.addNode((AbstractBuffer)object, 1347110404);
	}

	public boolean addItem(Object object) {
		return this.addNode((AbstractBuffer)object, 109562650);
	}

	/**
	 * Queues node at the newest end (the login reply queues its player-update payloads on
	 * client.eventQueue this way).
	 */
	public void enqueue(AbstractBuffer node, int dummy) {
		// The int argument is not passed on; linkLast always gets the value that lets an already
		// linked node be relinked here.
		linkLast(node, -1364105110);
	}

	/**
	 * Whether the list holds no node; the byte argument is not read (GameConstants' ground item
	 * piles).
	 */
	public boolean isEmpty(byte dummy) {
		// Goes through isEmpty and checkEmpty, so this is the same constant-time test.
		return isEmpty();
	}
}
