/*
 * Holds integer left, top, right and bottom edges tied to one Scroller.
 */
package unnamed;

public class ViewRect {
   public int left;
   public int top;
   public int right;
   public int bottom;
   public final Scroller scroller;

   public ViewRect(Scroller scroller) {
      this.scroller = scroller;
   }
}
