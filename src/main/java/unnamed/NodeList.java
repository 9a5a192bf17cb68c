/*
 * Keeps nodes in a circular doubly linked list around a sentinel head, so an empty list is the
 * head pointing to itself and a linked node never has a null link. Insertion methods first detach
 * a node from any list it is in, then splice it next to the head. Iteration takes two steps:
 * takeHead or a sibling returns the first node and stores its successor in cursor, then
 * cursorNext-style calls walk forward until they reach the head and return null.
 */
package unnamed;
public class NodeList {
  LinkedNode head;

  LinkedNode cursor;

  static int count;

  /**
   * The sentinel carries no data, and pointing it at itself is what lets every emptiness check be
   * a single comparison.
   */
  public NodeList() {
    this.head = new LinkedNode();
    this.head.next = this.head;
    this.head.prev = this.head;
  }

  /**
   * Removes nodes from the front one by one until only the sentinel remains, then clears cursor so
   * a later walk cannot resume at a detached node.
   */
  public void flush() {
    while (true) {
      LinkedNode linkedNode = this.head.next;
      if (linkedNode == this.head) {
        break;
      }
      linkedNode.remove((short) 7940);
    }
    cursor = null;
  }

  /**
   * A non-null prev marks a node as linked, so it is detached first to leave its old neighbours
   * joined. The node then goes between the old last node and the head, becoming the last node.
   */
  public void linkAtTail(LinkedNode node) {
    if (node.prev != null)
      node.remove((short) 25687);
    node.prev = this.head.prev;
    node.next = this.head;
    node.prev.next = node;
    node.next.prev = node;
  }

  /**
   * Unlinks nothing: it returns the first node and primes cursor with the second, or clears cursor
   * and returns null when the list is empty.
   */
  public LinkedNode takeHead() {
    LinkedNode linkedNode = this.head.next;
    if (linkedNode == this.head) {
      cursor = null;
      return null;
    }
    cursor = linkedNode.next;
    return linkedNode;
  }

  /**
   * Needs cursor set by an earlier head call. With nodes A and B it yields A, then B, then null
   * once cursor reaches the head, leaving cursor null.
   */
  public LinkedNode cursorNext() {
    LinkedNode linkedNode = this.cursor;
    if (linkedNode == this.head) {
      this.cursor = null;
      return null;
    }
    this.cursor = linkedNode.next;
    return linkedNode;
  }

  /**
   * Splices node directly after ref, so ref becomes its predecessor.
   */
  public static void insertBefore(LinkedNode node, LinkedNode ref) {
    if (node.prev != null)
      node.remove((short) 3345);
    node.prev = ref;
    node.next = ref.next;
    node.prev.next = node;
    node.next.prev = node;
  }

  public boolean isQueueEmpty() {
    if (this.head == this.head.next) {
      return true;
    }
    return false;
  }

  public boolean isEmpty(int ignored) {
    if (this.head == this.head.next) {
      return true;
    }
    return false;
  }

  /**
   * Example: low = -1 sign-extends to all ones, so the key is -1 whatever high is.
   */
  public static void enqueueMessage(int low, int high, int unused) {
    // high fills the upper 32 bits; low is sign-extended before the OR
    ScriptObject node = ObjectFactory.lookupCached(17, (long) high << 32 | low);
    node.release(-582036267);
  }

  public void insertLast(LinkedNode node) {
    if (node.prev != null)
      node.remove((short) 1840);
    node.prev = this.head.prev;
    node.next = this.head;
    node.prev.next = node;
    node.next.prev = node;
  }

  /**
   * Unlike takeHead, this detaches the first node and leaves cursor untouched.
   */
  public LinkedNode removeFirst() {
    LinkedNode linkedNode = this.head.next;
    if (this.head == linkedNode) {
      return null;
    }
    linkedNode.remove((short) 29839);
    return linkedNode;
  }

  public void removeAll() {
    while (true) {
      LinkedNode linkedNode = this.head.next;
      if (linkedNode == this.head) {
        break;
      }
      linkedNode.remove((short) 9349);
    }
    cursor = null;
  }

  public void clearAndReset() {
    while (true) {
      LinkedNode linkedNode = this.head.next;
      if (linkedNode == this.head) {
        break;
      }
      linkedNode.remove((short) 28723);
    }
    cursor = null;
  }

  public LinkedNode pollHead(int ignored) {
    LinkedNode linkedNode = this.head.next;
    if (linkedNode == this.head) {
      return null;
    }
    linkedNode.remove((short) 10646);
    return linkedNode;
  }

  public LinkedNode nextCursorNoArg() {
    LinkedNode linkedNode = this.cursor;
    if (linkedNode == this.head) {
      this.cursor = null;
      return null;
    }
    this.cursor = linkedNode.next;
    return linkedNode;
  }

  public void clear(int unused) {
    while (true) {
      LinkedNode linkedNode = this.head.next;
      if (linkedNode == this.head) {
        break;
      }
      linkedNode.remove((short) 31189);
    }
    this.cursor = null;
  }

  public LinkedNode pollHeadCursor() {
    LinkedNode linkedNode = this.head.next; if (linkedNode == this.head) { this.cursor = null; return null; } this.cursor = linkedNode.next; return linkedNode;
  }

  public LinkedNode nextCursor(int ignored) {
    LinkedNode linkedNode = this.cursor;
    if (this.head == linkedNode) {
      cursor = null;
      return null;
    }
    cursor = linkedNode.next;
    return linkedNode;
  }

  public LinkedNode pollHeadAdvancing(int unused) {
    LinkedNode linkedNode = this.head.next;
    if (linkedNode == this.head) {
      cursor = null;
      return null;
    }
    cursor = linkedNode.next;
    return linkedNode;
  }

  public void emptyOut() {
    while (true) {
      LinkedNode linkedNode = this.head.next;
      if (linkedNode == this.head) {
        break;
      }
      linkedNode.remove((short) 13741);
    }
    cursor = null;
  }

  /**
   * Linking after the sentinel makes node the new first element.
   */
  public void addFirst(LinkedNode node, int ignored) {
    if (node.prev != null)
      node.remove((short) 21760);
    node.prev = this.head;
    node.next = this.head.next;
    node.prev.next = node;
    node.next.prev = node;
  }

  public boolean hasNoEntries() {
    if (this.head == this.head.next) {
      return true;
    }
    return false;
  }

  public void addLast(LinkedNode node, int ignored) {
    if (node.prev != null)
      node.remove((short) 26826);
    node.prev = this.head.prev;
    node.next = this.head;
    node.prev.next = node;
    node.next.prev = node;
  }

  /**
   * Writes a static field, so the archive is shared by every reader of Model.loader rather than
   * held per list.
   */
  public static void setSession(IndexedArchive archive, int ignored) {
    Model.loader = archive;
  }

  public boolean isListEmpty() {
    if (this.head == this.head.next) {
      return true;
    }
    return false;
  }

  public void appendAtEnd(LinkedNode node) {
    if (node.prev != null)
      node.remove((short) 8817);
    node.prev = this.head.prev;
    node.next = this.head;
    node.prev.next = node;
    node.next.prev = node;
  }

  public void insertAfterHead(LinkedNode node) {
    if (node.prev != null)
      node.remove((short) 1958);
    node.prev = this.head;
    node.next = this.head.next;
    node.prev.next = node;
    node.next.prev = node;
  }

  public boolean isEmptyCheck() {
    if (this.head == this.head.next) {
      return true;
    }
    return false;
  }
}
