package unnamed;

/**
 * The name under which the archive code first called the queue of LinkedNodes (their prev/next
 * links, so a node can be in a queue and in a NodeTable at once). That list is DoublyLinkedList,
 * which the callers now name; this name stays for code that still uses it.
 */
public class NodeQueue extends DoublyLinkedList {
}
