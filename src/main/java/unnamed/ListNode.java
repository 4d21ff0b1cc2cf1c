package unnamed;

/** A node of a queue of notices (a NodeList); a PendingLoginEntry is one. */
public class ListNode extends BaseRenderer {
}
