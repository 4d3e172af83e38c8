package unnamed;

import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;

/**
 * One vehicle on the 6x6 board of 72 px cells, top-left corner at (24, 166): drawn, dragged along
 * its axis by the player within the free cells, or slid back by an undo. States: 0 idle, 1
 * dragged, 2 sliding, 3 driving off (the red car at the exit), 4 gone.
 */
public class CarSprite implements TouchHandler {
    public static final int BOARD_LEFT = 24;
    public static final int BOARD_TOP = 166;
    public static final int CELL = 72;
    /** Pixels per second of an undo slide and of the red car driving off. */
    public static final float SPEED = 900.0f;

    public Car vehicle;
    public int spriteId = -1;
    public OccupancyGrid grid;
    public boolean locked;
    public int state;
    /** Pixels along the car's axis from its head cell. */
    public float offset;
    public float touchStart;
    public float minOffset;
    public float maxOffset;

    public static boolean isHorizontal(Car car) {
        VehicleType type = car.getType();
        return type == VehicleType.RedCar || type == VehicleType.HorizontalCar || type == VehicleType.HorizontalTruck;
    }

    public static int lengthOf(Car car) {
        VehicleType type = car.getType();
        return type == VehicleType.HorizontalTruck || type == VehicleType.VerticalTruck ? 3 : 2;
    }

    public static float cellCentreX(int cell) {
        return BOARD_LEFT + (cell % 6) * CELL + CELL / 2;
    }

    public static float cellCentreY(int cell) {
        return BOARD_TOP + (cell / 6) * CELL + CELL / 2;
    }

    public void reset() {
        vehicle = null;
        grid = null;
        spriteId = -1;
        locked = false;
        state = 0;
        offset = 0;
    }

    /**
     * The grid is shared by all cars of the board. Two-cell vehicles take GameFlow.carSpriteIds ([0]
     * for the red car), trucks GameFlow.truckSpriteIds.
     */
    public void attach(Car car, OccupancyGrid grid) {
        reset();
        vehicle = car;
        this.grid = grid;
        char name = car.getName();
        if (car.getType() == VehicleType.RedCar) {
            spriteId = GameFlow.carSpriteIds[0];
        } else if (lengthOf(car) == 2) {
            spriteId = GameFlow.carSpriteIds[1 + (name - 'A') % (GameFlow.carSpriteIds.length - 1)];
        } else {
            spriteId = GameFlow.truckSpriteIds[(name - 'O') % GameFlow.truckSpriteIds.length];
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isIdle() {
        return state == 0;
    }

    /**
     * Moves the car at once on the grid and slides its picture there (an undone move).
     */
    public void slideTo(boolean horizontal, int target) {
        int from = vehicle.getPosition();
        moveOnGrid(target);
        offset = horizontal ? (from - target) * CELL : (from - target) / 6 * CELL;
        state = offset == 0 ? 0 : 2;
    }

    public void update(float delta) {
        if (state == 2) {
            float step = SPEED * delta;
            offset = Math.abs(offset) <= step ? 0 : offset - Math.signum(offset) * step;
            if (offset == 0) {
                state = 0;
            }
        } else if (state == 3) {
            offset += SPEED * delta;
            if (cellCentreX(vehicle.getPosition()) + offset - CELL > Gbd.graphics.getAppWidth()) {
                state = 4;
                GameFlow.events.addSimple(vehicle.getName(), 257, 0);
            }
        }
    }

    /**
     * Draws the car only from its head cell, so a row-by-row walk of the board draws it once.
     */
    public void draw(int row, int col) {
        if (vehicle == null || state == 4 || vehicle.getPosition() != row * 6 + col) {
            return;
        }
        int half = lengthOf(vehicle) * CELL / 2;
        float x = BOARD_LEFT + col * CELL;
        float y = BOARD_TOP + row * CELL;
        if (isHorizontal(vehicle)) {
            Gbd.canvas.writeSprite(spriteId, x + half + offset, y + CELL / 2, 1);
        } else {
            Gbd.canvas.writeSprite(spriteId, x + CELL / 2, y + half + offset, 1, 1f, 1f, 1f, 1f, 1f, 1f, 90f, false, false);
        }
    }

    /**
     * A press on the car, while attached, idle and unlocked, starts a drag; moves follow the
     * finger along its axis within the free cells; the release drops it.
     */
    @Override
    public boolean handleTouch(TouchEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (vehicle == null || locked || state != 0 || !contains(event.getX(), event.getY())) {
                return false;
            }
            boolean horizontal = isHorizontal(vehicle);
            int head = vehicle.getPosition();
            int tail = horizontal ? head + lengthOf(vehicle) - 1 : head + (lengthOf(vehicle) - 1) * 6;
            minOffset = -CELL * (horizontal ? grid.countFreeLeft(head) : grid.countFreeAbove(head));
            maxOffset = CELL * (horizontal ? grid.countFreeRight(tail) : grid.countFreeBelow(tail));
            touchStart = horizontal ? event.getX() : event.getY();
            state = 1;
            return true;
        }
        if (state != 1) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float along = isHorizontal(vehicle) ? event.getX() : event.getY();
            offset = Math.max(minOffset, Math.min(maxOffset, along - touchStart));
            return true;
        }
        drop();
        return false;
    }

    public boolean contains(float x, float y) {
        int head = vehicle.getPosition();
        float left = BOARD_LEFT + (head % 6) * CELL;
        float top = BOARD_TOP + (head / 6) * CELL;
        int length = lengthOf(vehicle) * CELL;
        float right = left + (isHorizontal(vehicle) ? length : CELL);
        float bottom = top + (isHorizontal(vehicle) ? CELL : length);
        return x >= left && x < right && y >= top && y < bottom;
    }

    /**
     * Snaps a dragged car to the nearest cell. A changed cell posts event 258 (name, from, to);
     * the red car at column 4 reaches the exit and drives off instead.
     */
    public void drop() {
        int cells = Math.round(offset / CELL);
        int from = vehicle.getPosition();
        int to = from + (isHorizontal(vehicle) ? cells : cells * 6);
        offset = 0;
        state = 0;
        if (to == from) {
            return;
        }
        moveOnGrid(to);
        if (vehicle.getType() == VehicleType.RedCar && to % 6 == 4) {
            state = 3;
        } else {
            GameFlow.events.addDetailed(vehicle.getName(), 258, from, to, 0, 0);
        }
    }

    public void moveOnGrid(int to) {
        grid.setVehicle(vehicle, false);
        vehicle.setPosition(to);
        grid.setVehicle(vehicle, true);
    }
}
