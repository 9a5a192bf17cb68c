package unnamed;
import java.util.Iterator;

/**
 * The same sentinel-based circular list as NodeList. The cursor holds the next node to hand out
 * during a walk.
 */
public class LinkedList2
	implements Iterable
{

	/**
	 * A marker used to implement the linked list
	 */
	public ListNode head;

	/**
	 * The current node in the linked list
	 */
	ListNode cursor;

	public static int count;

	/**
	 * Creates an empty linked list
	 */
	public LinkedList2()
	{
		this.head = new ListNode();
		this.head.next = this.head;
		this.head.prev = this.head;
	}

	public Iterator createIterator()
	{
		return new LinkedNodeIterator(this);
	}

	public void drain()
	{
		// Ends only once unlinking the first node moves head.next. The cursor is left unchanged.
		while (this.head.next != this.head)
			this.head.next.unlink((byte) 31);
	}

	public void clearList(int ignored) {
      while(this.head.next != this.head) {
         this.head.next.unlink((byte)-46);
      }
   }

	public ListNode nextNode(byte ignored) {
      ListNode node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

	public ListNode cursorNext()
	{
		ListNode node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = node.next;
		return node;
	}

	public ListNode advanceCursor()
	{
		ListNode node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = node.next;
		return node;
	}

	/**
	 * Get the number of entries in the list
	 */
	public int size(int ignored) {
      int total = 0;

      // Walks the whole ring on every call, so cost grows with length. An empty list gives 0.
      for(ListNode node = this.head.next; node != this.head; node = node.next) {
         ++total;
      }

      return total;
   }

	/**
	 * Returns an iterator over the nodes of this list.
	 */
	@Override
	public Iterator iterator()
	{
		return new LinkedNodeIterator(this);
	}

	/**
	 * Get the first node on the list
	 *
	 * @return The head of the linked list, null if there are no nodes.
	 */
	public ListNode peekFirst()
	{
		return findNode(null, 2093489183);
	}

	/**
	 * Method used to inspect the head of the linked list without
	 * iterating through it internally.  This method is the same as
	 * peekFirst.
	 */
	public ListNode findFirstNode(int ignored)
	{
		return findNode(null, 1021941559);
	}

	/**
	 * Returns the given node, or the first node when start is null, and
	 * moves the cursor to the node after it.
	 */
	ListNode findNode(ListNode start, int ignored)
	{
		// Null means start from the front. Passing the sentinel, or finding an empty list, gives
		// null and clears the cursor.
		if (start == null)
			start = this.head.next;
		if (start == this.head)
		{
			this.cursor = null;
			return null;
		}
		// The cursor now names the node after start, so cursorNext continues from there without
		// removing anything.
		this.cursor = start.next;
		return start;
	}

	ListNode findNodeFrom(ListNode start)
	{
		if (start == null)
			start = this.head.next;
		if (start == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = start.next;
		return start;
	}

	/**
	 * Same as peekFirst.
	 */
	public ListNode peekLast()
	{
		return findNode(null, 1464250001);
	}

	public ListNode peekTail()
	{
		return findNode(null, 1453533949);
	}

	public ListNode peekBack()
	{
		return findNode(null, 649458858);
	}

	public ListNode peekRear()
	{
		return findNode(null, 44446260);
	}

	ListNode findNodeIn(ListNode start)
	{
		if (start == null)
			start = this.head.next;
		if (start == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = start.next;
		return start;
	}

	/**
	 * Places element directly after ref. With ref as the sentinel it becomes the first node.
	 */
	public static void linkBefore(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) 13);
		element.prev = ref;
		element.next = ref.next;
		element.prev.next = element;
		element.next.prev = element;
	}

	/**
	 * Same placement as linkBefore: element ends up after ref.
	 */
	public static void linkAfter(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) 5);
		element.prev = ref;
		element.next = ref.next;
		element.prev.next = element;
		element.next.prev = element;
	}

	ListNode findNodeOther(ListNode start)
	{
		if (start == null)
			start = this.head.next;
		if (start == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = start.next;
		return start;
	}

	ListNode findNodeAt(ListNode start)
	{
		if (start == null)
			start = this.head.next;
		if (start == this.head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = start.next;
		return start;
	}

	/**
	 * Remove and return the head of the list.
	 *
	 * @return The first node from the beginning of the list, null if there
	 * are no list nodes.
	 */
	public ListNode pollFirst(int ignored)
	{
		ListNode listNode = this.head.next;
		if (listNode == this.head)
			return null;
		else
		{
			listNode.unlink((byte) -6);
			return listNode;
		}
	}

	/**
	 * Appends at the tail, between the last node (head.prev) and the sentinel.
	 */
	public void addFront(ListNode listNode)
	{
		if (listNode.prev != null)
			listNode.unlink((byte) -124);
		listNode.prev = this.head.prev;
		listNode.next = this.head;
		listNode.prev.next = listNode;
		listNode.next.prev = listNode;
	}

	/**
	 * Method used to link a node to this list.  The node will be added
	 * to the end of the list.
	 *
	 * @param listNode The node being added to the list
	 */
	public void addTail(ListNode listNode)
	{
		if (listNode.prev != null)
			listNode.unlink((byte) 66);
		listNode.prev = this.head.prev;
		listNode.next = this.head;
		listNode.prev.next = listNode;
		listNode.next.prev = listNode;
	}

	/**
	 * Method used to link a node to this list.  The node will be added
	 * to the end of the list.
	 *
	 * @param listNode The node being added to the list
	 */
	public void pushBack(ListNode listNode)
	{
		if (listNode.prev != null)
			listNode.unlink((byte) 35);
		listNode.prev = this.head.prev;
		listNode.next = this.head;
		listNode.prev.next = listNode;
		listNode.next.prev = listNode;
	}

	/**
	 * Method used to link a node to this list.  The node will be added
	 * to the end of the list.
	 *
	 * @param listNode The node being added to the list
	 */
	public void linkAtFront(ListNode listNode, byte ignored)
	{
		if (listNode.prev != null)
			listNode.unlink((byte) 33);
		listNode.prev = this.head.prev;
		listNode.next = this.head;
		listNode.prev.next = listNode;
		listNode.next.prev = listNode;
	}

	/**
	 * Get and remove the head of the list.
	 *
	 * @return The first element of the linked list.
	 */
	public ListNode takeLast()
	{
		// Takes from the front, since head.next is the first node.
		ListNode first = this.head.next;
		if (first == this.head)
		{
			return null;
		}
		else
		{
			first.unlink((byte) 25);
			return first;
		}
	}

	/**
	 * Removes and returns the first node of the list.
	 *
	 * @return The removed node, null if there are no remaining nodes.
	 */
	public ListNode removeLastNode()
	{
		ListNode oldTail = this.head.next;
		if (oldTail == this.head)
		{
			return null;
		}
		else
		{
			oldTail.unlink((byte) -61);
			return oldTail;
		}
	}

	/**
	 * Removes and returns the first node of the list.
	 *
	 * @return The removed node, null if there are no remaining
	 * elements in the list.
	 */
	public ListNode pollLast()
	{
		ListNode first = this.head.next;
		if (first == this.head)
		{
			return null;
		}
		else
		{
			first.unlink((byte) -61);
			return first;
		}
	}

	/**
	 * Places element directly before ref. With ref as the sentinel this appends at the tail.
	 */
	public static void insertBeforeTail(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) 15);
		element.prev = ref.prev;
		element.next = ref;
		element.prev.next = element;
		element.next.prev = element;
	}

	public static void attachBefore(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) 7);
		element.prev = ref.prev;
		element.next = ref;
		element.prev.next = element;
		element.next.prev = element;
	}

	public static void attachAfter(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) -44);
		element.prev = ref.prev;
		element.next = ref;
		element.prev.next = element;
		element.next.prev = element;
	}

	public static void insertAt(ListNode element, ListNode ref)
	{
		if (element.prev != null)
			element.unlink((byte) 54);
		element.prev = ref.prev;
		element.next = ref;
		element.prev.next = element;
		element.next.prev = element;
	}

}
