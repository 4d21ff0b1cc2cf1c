/*
 * Doubly linked node with prev and next links and a timestamp; detach, unlinkFromList,
 * removeFromList and unlinkNode all splice the node out in the same way.
 */
package unnamed;

public class LinkedNode extends BaseRenderer {

   public LinkedNode prev;
   public LinkedNode next;
   public long timestamp;


   public LinkedNode() {
   }

   public LinkedNode getPrevious() {
      return this.prev;
   }

   public static int getPackedSize(TransferState state) {
      return -2119087041 * state.lastY;
   }

   public void detach() {
      this.unlinkFromList();
   }

   /**
    * Acts only when next is set, and then needs prev to be non-null as well; it joins the two
    * neighbours and clears both links, so a second call does nothing.
    */
   public void unlinkFromList() {
      if(this.next != null) {
         ((LinkedNode)this.next).prev = this.prev;
         this.prev.next = this.next;
         this.prev = null;
         this.next = null;
      }
   }

   public void removeFromList() {
      if(this.next != null) {
         ((LinkedNode)this.next).prev = this.prev;
         this.prev.next = this.next;
         this.prev = null;
         this.next = null;
      }
   }

   public void unlinkNode() {
      if(this.next != null) {
         ((LinkedNode)this.next).prev = this.prev;
         this.prev.next = this.next;
         this.prev = null;
         this.next = null;
      }
   }
}
