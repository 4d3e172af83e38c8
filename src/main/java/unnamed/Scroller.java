package unnamed;

import com.rabbit.gbd.Gbd;

/**
 * Scroll state: position, content extent, min/max bounds and velocity, all held as public fields.
 */
public class Scroller implements TouchListener2 {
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
   public _ViewRectHolder unused_placeholder_never_used;
}
