/*
 * Holds an integer x and y position tied to one Scroller.
 */
package unnamed;

public class TouchPoint {
   public int x = 0;
   public int y = 0;
   public final Scroller scroller;

   public TouchPoint(Scroller scroller) {
      this.scroller = scroller;
   }
}
