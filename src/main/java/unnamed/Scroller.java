package unnamed;

import com.rabbit.gbd.Gbd;

/**
 * Scroll state: position, content extent, min/max bounds and velocity, all held as public fields.
 */
public class Scroller implements TouchHandler {
   // Scroll positions and velocities are 16.16 fixed point.
   public int scrollX;
   public int scrollY;
   public int extentX;
   public int extentY;
   public int minX;
   public int maxX;
   public int minY;
   public int maxY;
   public int velocityX;
   public int velocityY;
   public ViewRect viewRect;

   /**
    * Nothing registers a Scroller for touches, so it takes none.
    */
   @Override
   public boolean handleTouch(TouchEvent event) {
      return false;
   }
}
