/*
 * Keeps a LinkList of Bounds nodes, each starting at a left position, and finds the node that
 * covers a given position while removing nodes the walk has passed. addRange inserts or updates
 * nodes by their left value under a count limit taken from Runtime.panel. Both lookups use the
 * level router, whose length is part of each node's span end. disableRepaint turns off AWT repaint
 * events on a canvas through reflection.
 */
package unnamed;

import java.awt.Canvas;

public class CanvasSetup extends LinkedNode {

	public boolean hasEntries() {
		return list.isEmpty(556600798);
	}

	/**
	 * Walks from the node nextCursor returns. While the following node also starts at or before
	 * position, the current node is removed, so earlier nodes are consumed. The last remaining
	 * node is returned if its end (left plus scaled bottom plus scaled level.length) lies beyond
	 * position; otherwise it is removed too and null results. An empty list, or a first node that
	 * starts after position, gives null with nothing removed.
	 */
	public Bounds findNear(int position) {
		Bounds bounds = (Bounds) list.nextCursor(1695780134);
		if (null != bounds && bounds.left * 1380385033 <= position) {
			for (Bounds next = (Bounds) list.previousCursor(-369090526); next != null && 1380385033 * next.left <= position; next = (Bounds) list.previousCursor(-990155681)) {
				bounds.removeNode((short) 32342);
				bounds = next;
			}
			if (bounds.left * 1380385033 + 543865163 * bounds.bottom + -1809419611 * level.length > position)
				return bounds;
			bounds.removeNode((short) 30664);
			return null;
		}
		return null;
	}

	/**
	 * Scans every node and counts them. A node whose left equals the new left ends the call, and
	 * is updated in place only in the matching mode. In that mode, the last node starting at or
	 * before left becomes the anchor; in any other mode, such a node ends the call.
	 */
	public void addRange(int left, int bottom, int top, int right, int mode) {
		try {
			Bounds bounds = null;
			int count = 0;
			for (Bounds current = (Bounds) list.nextCursor(2090798656); current != null; current = (Bounds) list.previousCursor(1494158921)) {
				count++;
				if (left == 1380385033 * current.left) {
					if (1410034240 == mode) {
						current.setBounds(left, bottom, top, right, 1002514010);
						return;
					}
					return;
				}
				if (1380385033 * current.left <= left) {
					if (1410034240 == mode)
						bounds = current;
					else
						return;
				}
			}
			// Without an anchor, a node is appended only while the count is below the
			// panel-derived limit. With an anchor, the new node is linked relative to it, and once
			// the limit is reached the node nextCursor returns is removed.
			if (bounds == null) {
				if (count < 1261453715 * Runtime.panel.originY) {
					if (1410034240 == mode)
						list.addLastChecked(new Bounds(left, bottom, top, right), 1213421111);
				}
			} else {
				ScriptVarAdapter.linkNode(new Bounds(left, bottom, top, right), bounds, (byte) 98);
				if (count >= 1261453715 * Runtime.panel.originY)
					list.nextCursor(-633277739).removeNode((short) 7074);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aft.z(" + ')');
		}
	}

	public CanvasSetup(CommandRouter programHandler) {
		try {
			list = new LinkList();
			level = programHandler;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aft.<init>(" + ')');
		}
	}

	/**
	 * Same walk as findNear, except that on a non-empty list a check value other than the expected
	 * constant raises IllegalStateException, which ErrorWrapper then wraps.
	 */
	public Bounds findAt(int position, int check) {
		try {
			Bounds bounds = (Bounds) list.nextCursor(-771855444);
			if (null != bounds) {
				if (check != 1018721611)
					throw new IllegalStateException();
				if (bounds.left * 1380385033 <= position) {
					for (Bounds next = (Bounds) list.previousCursor(1888340618); next != null && 1380385033 * next.left <= position; next = (Bounds) list.previousCursor(-732178380)) {
						if (check != 1018721611)
							throw new IllegalStateException();
						bounds.removeNode((short) 20095);
						bounds = next;
					}
					if (bounds.left * 1380385033 + 543865163 * bounds.bottom + level.length * -1809419611 > position)
						return bounds;
					bounds.removeNode((short) 11377);
					return null;
				}
				return null;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aft.j(" + ')');
		}
	}

	public boolean isEmpty(int i) {
		try {
			return this.list.isEmpty(1065316907);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aft.g(" + ')');
		}
	}

	/**
	 * Looks up Canvas.setIgnoreRepaint by reflection and calls it with true. Any exception from
	 * the lookup or the call is ignored, and the canvas stays as it was.
	 */
	public static void disableRepaint(Canvas canvas, int i) {
		try {
			try {
				java.lang.reflect.Method method = Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", Boolean.TYPE);
				method.invoke(canvas, Boolean.TRUE);
			} catch (Exception exception) { /* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aft.n(" + ')');
		}
	}

	/**
	 * Router whose length, scaled, is added to each node's span end in both lookups.
	 */
	public CommandRouter level;

	LinkList list;
}
