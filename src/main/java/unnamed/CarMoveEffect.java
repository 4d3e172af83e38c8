package unnamed;

import com.rabbit.gbd.Gbd;

/**
 * Shows where the hinted car goes: a marker over its destination cells until the car stands
 * there. A red car's exit step is marked on the last cells of its row.
 */
public class CarMoveEffect {
    public int boardIndex = -1;
    public CarSprite sprite;

    public void start(CarSprite sprite, int destination) {
        this.sprite = sprite;
        boardIndex = destination;
    }

    public boolean isArrived() {
        return sprite != null && sprite.vehicle != null && sprite.vehicle.getPosition() == boardIndex;
    }

    public void update(float delta) {
        if (sprite == null || sprite.vehicle == null || isArrived()) {
            return;
        }
        int length = CarSprite.lengthOf(sprite.vehicle);
        int row, col;
        if (CarSprite.isHorizontal(sprite.vehicle)) {
            row = sprite.vehicle.getPosition() / 6;
            col = Math.min(boardIndex - row * 6, 6 - length);
        } else {
            row = boardIndex / 6;
            col = boardIndex % 6;
        }
        for (int i = 0; i < length; i++) {
            int cell = CarSprite.isHorizontal(sprite.vehicle) ? row * 6 + col + i : (row + i) * 6 + col;
            Gbd.canvas.writeSprite(12, CarSprite.cellCentreX(cell), CarSprite.cellCentreY(cell), 2);
        }
    }

    public void reset() {
        sprite = null;
        boardIndex = -1;
    }
}
