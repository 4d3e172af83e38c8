package unnamed;

import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;

/**
 * Scroll state per axis: position may leave [min, max] by up to the overshoot amount. Velocity is
 * added to position once per update call and is not scaled by delta.
 */
public class ScrollController implements TouchHandler {
	public final static int AXIS_X = 0x1;
	public final static int AXIS_Y = 0x2;
	public float posX, posY;
	public float velX, velY;
	public int minY, maxY;	// y-axis range
	public int minX, maxX;	// x-axis range
	public int overshootX, overshootY;	// overscroll values
	public int friction;							// velocity decay rate
	public int axisFlags;
	public boolean dragging, movedX, movedY;
	public Point downPoint = new Point(this);
	public Point curPoint = new Point(this);
	public Bounds mViewRc = new Bounds(this);
	public TouchListener touchListener = null;
	
	public ScrollController() {
		setYRange(-150, 0);
		setXRange(-150, 0);
		setOverscroll(50, 50);
		setFriction(30);
	}
	public final int getPosX() {
		return (int) posX;
	}
	public final int getPosY() {
		return (int) posY;
	}

	public final void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}
	public final int getMinY() {
		return minY;
	}
	public final void setViewRect(int left, int top, int right, int bottom) {
		mViewRc.left = left;
		mViewRc.top = top;
		mViewRc.right = right;
		mViewRc.bottom = bottom;
	}
	// sets the y-axis range
	public final void setYRange(int min, int max) {
		minY = min;
		maxY = max;
	}
	public final void addVelocity(int dx, int dy) {
		// Moves under 3 units count as zero so that jitter neither builds velocity nor marks the
		// axis as moved. A moved axis suppresses the tap release.
		if (Math.abs(dx) < 3)
			dx = 0;
		else 
			movedX = true;
		if (Math.abs(dy) < 3)
			dy = 0;
		else 
			movedY = true;
		// slightly increase speed of fling 
		dx = (int)(dx * 1.25f);
		// Truncates after scaling, e.g. dx = 10 gives 12 and dx = 3 gives 3.
		dy = (int)(dy * 1.25f);
		// now process speed according to direction and current movement
		// x-axis
		if (dx == 0)
			velX = 0;
		else if (dx > 0) {
			// A drag against the current motion stops it dead first rather than subtracting, so a
			// reversal needs a second move event to build speed.
			if (velX < 0)
				velX = 0;
			else
				velX += dx;
		} else {
			if (velX > 0)
				velX = 0;
			else
				velX += dx;
		}
		// y-axis
		if (dy == 0)
			velY = 0;
		else if (dy > 0) {
			if (velY < 0)
				velY = 0;
			else
				velY += dy;
		} else {
			if (velY > 0)
				velY = 0;
			else
				velY += dy;
		}
		// check maximum speed
		if (velX > 0) {
			// Speed is capped at 40 units per step in either direction.
			if (velX >= 40)
				velX = 40;
		} else {
			if (velX <= -40)
				velX = -40;
		}
		if (velY > 0) {
			if (velY >= 40)
				velY = 40;
		} else {
			if (velY <= -40)
				velY = -40;
		}
		// make x-axis velocity conform to y if x-axis only is active and y has a significant velocity
		if ((axisFlags & AXIS_Y) == 0 && (axisFlags & AXIS_X) != 0 && 
				Math.abs(velY) > Math.abs(velX)) {
			// When velX is 0 the copied speed becomes positive.
			if (velX < 0)
				velX = -Math.abs(velY);
			else 
				velX = Math.abs(velY);
		}
		// make y-axis velocity conform to x if y-axis only is active and x has a significant velocity
		if ((axisFlags & AXIS_X) == 0 && (axisFlags & AXIS_Y) != 0 && 
				Math.abs(velY) < Math.abs(velX)) {
			if (velY < 0)
				velY = -Math.abs(velX);
			else 
				velY = Math.abs(velX);
		}
	}
	public final void setXRange(int min, int max) {
		minX = min;
		maxX = max;
	}
	public boolean isOutOfXRange() {
		return (
				posX < minX || posX > maxX
				);
	}
	// sets the overshoot values (beyond-range scrolling capability)
	public final void setOverscroll(int width, int height) {
		overshootX = width;
		overshootY = height;
	}
	/**
	 * Must be called before use: axisFlags decides which axes move and update, and the touch area
	 * becomes the whole app surface.
	 */
	public final void init(int axisFlags) {
		this.axisFlags = axisFlags;
		posX = posY = 0;
		velX = velY = 0;
		this.dragging = false;
		this.movedX = movedY = false;
		setViewRect(0, 0, Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight());
	}
	// advances the x-axis motion by one step
	public final void updateX(float delta) {
		// overshootX must be non-zero, since it divides the overshoot angle below.
		if (posX < minX) {
			// ok treat it as beyond the left edge
			if (posX <= minX - overshootX && velX < 0) {
				// reverse velocity movement direction if beyond max boundary
				velX = -velX;
				// place clamp at maximum reverse overshoot point
				float c = minX - overshootX;
				posX = c;
			}
			// angle within the overshoot zone
			float ang = (posX - (minX - overshootX)) * 1.5707964f / overshootX;
			float rate = 0;
			if (velX < 0)
				// apply positive sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(ang));
			else
				// apply negative sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(1.5707964f - ang));
			// With friction 30 and ang pi/4, rate is about 30 * 10 * 0.707 = 212 per unit of
			// delta.
			float delVel = rate * delta;
			// Moving back towards the range, velocity is replaced, not accumulated, so the return
			// speed follows the sine curve.
			if (velX > 0)
				// keep applying direction
				velX = delVel;
			else
				// reverse applicative direction. will serve to lower positive velocity
				velX += delVel;
		} else if (posX > maxX) {
			// ok treat it as beyond the right edge
			if (posX >= maxX + overshootX && velX > 0) {
				// reverse velocity movement direction if beyond max boundary
				velX = -velX;
				// place clamp at maximum reverse overshoot point
				float c = maxX + overshootX;
				posX = c;
			}
			// angle within the overshoot zone
			float ang = ((maxX + overshootX) - posX) * 1.5707964f / overshootX;
			float rate = 0;
			if (velX > 0)
				// apply positive sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(ang));
			else
				// apply negative sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(1.5707964f - ang));
			float delVel = rate * delta;
			if (velX > 0)
				// keep applying direction
				velX -= delVel;
			else
				// reverse applicative direction
				velX = -delVel;
		} else {
			// within range: decay velocity by friction
			if (velX < 0) {
				// Clamping at zero stops friction from flipping the direction.
				velX += friction*delta;
				if (velX > 0)
					velX = 0;
			}
			else if (velX > 0) {
				velX -= friction*delta;
				if (velX < 0)
					velX = 0;
			}
		}
		// simply interpolate speed over time
		posX += velX;
		if (posX > maxX + overshootX)
			posX = maxX + overshootX;
		else if (posX < minX - overshootX)
			posX = minX - overshootX;
	}
	/**
	 * Same scheme as updateX on the y-axis. overshootY must be non-zero.
	 */
	public final void updateY(float delta) {
		if (posY < minY) {
			// ok treat it as beyond the top edge
			if (posY <= minY - overshootY && velY < 0) {
				// reverse velocity movement direction if beyond max boundary
				velY = -velY;
				// place clamp at maximum reverse overshoot point
				float c = minY - overshootY;
				posY = c;
			}
			// angle within the overshoot zone
			float ang = (posY - (minY - overshootY)) * 1.5707964f / overshootY;
			float rate = 0;
			if (velY < 0)
				// apply positive sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(ang));
			else
				// apply negative sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(1.5707964f - ang));
			float delVel = rate * delta;
			if (velY > 0)
				// keep applying direction
				velY = delVel;
			else
				// reverse applicative direction. will serve to lower positive velocity
				velY += delVel;
		} else if (posY > maxY) {
			// ok treat it as beyond the bottom edge
			if (posY >= maxY + overshootY && velY > 0) {
				// reverse velocity movement direction if beyond max boundary
				velY = -velY;
				// place clamp at maximum reverse overshoot point
				float c = maxY + overshootY;
				posY = c;
			}
			// angle within the overshoot zone
			float ang = ((maxY + overshootY) - posY) * 1.5707964f / overshootY;
			float rate = 0;
			if (velY > 0)
				// apply positive sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(ang));
			else
				// apply negative sine curve until angle = 90
				rate = friction * (0 + 10 * MathUtils.sin(1.5707964f - ang));
			float delVel = rate * delta;
			if (velY > 0)
				// keep applying direction
				velY -= delVel;
			else
				// reverse applicative direction
				velY = -delVel;
		} else {
			// within range: decay velocity by friction
			if (velY < 0) {
				velY += friction*delta;
				if (velY > 0)
					velY = 0;
			}
			else if (velY > 0) {
				velY -= friction*delta;
				if (velY < 0)
					velY = 0;
			}
		}
		// simply interpolate speed over time
		posY += velY;
		if (posY > maxY + overshootY)
			posY = maxY + overshootY;
		else if (posY < minY - overshootY)
			posY = minY - overshootY;
	}
	public final void setFriction(int friction) {
		this.friction = friction;
	}
	/**
	 * Applies a drag directly. Only enabled axes move, and each is clamped only on the side it is
	 * moving towards.
	 */
	public final void move(int dx, int dy) {
		if ((axisFlags & AXIS_X) != 0) {
			posX += dx;
			if (dx < 0) {
				if (posX <= minX - overshootX)
					posX =minX - overshootX;
			} else {
				if (posX >= maxX + overshootX)
					posX = maxX + overshootX;
			}
		}
		if ((axisFlags & AXIS_Y) != 0) {
			posY += dy;
			if (dy < 0) {
				if (posY <= minY - overshootY)
					posY = minY - overshootY;
			} else {
				if (posY >= maxY + overshootY)
					posY = maxY + overshootY;
			}
		}
	}
	/**
	 * Inertia and the overshoot spring run only while no finger is down.
	 */
	public final void update(float delta) {
		if (dragging == false) {
			if ((axisFlags & AXIS_X) != 0)
				updateX(delta);
			if ((axisFlags & AXIS_Y) != 0)
				updateY(delta);
		}
	}
	@Override
	public boolean handleTouch(TouchEvent event) {
		float x = event.x, y = event.y;
		int action = event.action;
		boolean result = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Handled only if the press lies inside the view rect (edges inclusive). Dragging
			// starts regardless.
			result = !(x > mViewRc.right || x < mViewRc.left || y > mViewRc.bottom || y < mViewRc.top);
			if (touchListener != null)
				touchListener.onPress(x, y);
			dragging = true;
			downPoint.x = (int)x;
			downPoint.y = (int)y;
			velX = velY = 0;
			movedX = movedY = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Move events without a preceding down are ignored.
			if (dragging == false) {
				break;
			}
			curPoint.x = (int) x;
			curPoint.y = (int) y;
			// fetch delta
			int dx = curPoint.x - downPoint.x;
			int dy = curPoint.y - downPoint.y;
			// compute both velocities 
			addVelocity(dx, dy);
			// relocate according to indicated position
			move(dx, dy);
			// reidentify last tapped point
			downPoint.x = curPoint.x;
			downPoint.y = curPoint.y;
			result = true;
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			// A release counts as a tap only if no enabled axis moved by 3 or more during the
			// drag.
			if ((axisFlags & AXIS_Y) != 0 && (axisFlags & AXIS_X) != 0) {
				// fire a release event 
				if (!movedX && !movedY) {
					if (touchListener != null)
						touchListener.onRelease(x, y);							
				}
			} else {
				if ((axisFlags & AXIS_Y) != 0) {
					// fire a release event 
					if (!movedY) {
						if (touchListener != null)
							touchListener.onRelease(x, y);
					}
				} else if ((axisFlags & AXIS_X) != 0) {
					// fire a release event 
					if (!movedX) {
						if (touchListener != null)
							touchListener.onRelease(x, y);
					}
				}
			}
			break;
		default:
			// Any other action code is reported as handled.
			result = true;
			break;
		}
		return result;
	}
}
