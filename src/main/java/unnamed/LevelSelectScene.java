/*
 * Shows the levels of the pack in SessionState.currentPack as a vertically scrolled column of
 * rows, each with title, number, best move count and stars read from SaveManager. enter sets up
 * the scroller, the starting scroll position, the offset into GameFlow.levelBoards and the star
 * total. Each update then drains touches, advances the animator and scroller, draws the frame and
 * consumes GameFlow.events. Picking a row in selectLevelAt stores it as the current level and sets
 * state 2, which blinks that row for four ticks and fades out. onExit then picks the next scene
 * from exitMode.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * Scrollable list of levels for group SessionState.currentPack, in 90-pixel rows inside a view from y
 * 78 to 660.
 */
public class LevelSelectScene implements GameListener {

	/**
	 * Given to the canvas as its completion listener and to the scroller as its touch listener in
	 * enter.
	 */
	public GameCallbacks completionListener = null;

	/**
	 * Indexed by SessionState.currentPack, so that value must stay within 0 to 5.
	 */
	public static final int[] badgeSpriteIds = new int[] {
			148, 149, 150, 151,
			152, 153,
	};


	/**
	 * Created on the first enter and reused on later entries.
	 */
	public FontDataLoader resourceLoader;

	/**
	 * Ten sprite ids handed to NumberRenderer.drawNumber for the level number shown in each row.
	 */
	public static final int[] levelNumberSpriteIds = new int[] {
			122, 123, 124, 125,
			126, 127, 128, 129,
			130, 131,
	};

	/**
	 * Ten sprite ids handed to NumberRenderer.drawNumber for the best move count.
	 */
	public static final int[] numberSpriteIds = new int[] {
			133, 134, 135, 136,
			137, 138, 139, 140,
			141, 142,
	};

	/**
	 * Set to 300 in enter; it bounds the scroll range and how many rows are drawn or hit-tested.
	 */
	public int levelCount;
	public ScrollController levelScroller;


	/**
	 * Started from levelLayoutData in setupSprites, so it needs at least as many entries as that
	 * table has rows.
	 */
	public SpriteAnimator sprites[] = new SpriteAnimator[1];
	/**
	 * Time and tick count for the selection blink: one tick per 0.1 seconds, and the fourth tick
	 * ends it.
	 */
	public float elapsedTime = 0;
	public int frameCounter = 0;

	/**
	 * Star total for the pack, summed in enter and drawn by drawStarCounter.
	 */
	public int currentChapterStars;
	public int scrollLimit;
	public int levelOffset;

	/**
	 * One row of SpriteAnimator.start arguments; setupSprites casts every value to int except
	 * those at positions 5 and 6, which stay floats.
	 */
	public static final float[][] levelLayoutData = {
			{14, 526, 695, 426, 695, 0.25f, 0.05f, 4, 5, 1f},
	};

	/**
	 * handleBack acts only in 1; 2 runs the blink; 0 is set whenever the scene starts leaving.
	 */
	public int state;
	/**
	 * Read by onExit: 0 opens the game, 1 the pack menu.
	 */
	public int exitMode;

	

	public void setExitMode(int mode) {
		exitMode = mode;
	}

	

	public LevelSelectScene() {
		completionListener = new GameCallbacks(this);
		levelScroller = new ScrollController();

		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new SpriteAnimator();
		}
	}

	

	/**
	 * Registers each sprite and the scroller as listeners on SceneManager.touchManager.
	 */
	public void registerListeners() {
		for (SpriteAnimator sprite : sprites) {
			SceneManager.touchManager.addListener(sprite);
		}

		SceneManager.touchManager.addListener(levelScroller);
	}

	/**
	 * Only in state 1, so back is ignored during the blink and after a fade-out has begun.
	 */
	public void handleBack() {
		if (state == 1) {
			GameFlow.fadeOut();
			setState(0);
			setExitMode(1);
		}
	}

	/**
	 * Code 13 leaves for the pack menu like back, but in any state; all events are cleared
	 * afterwards, so other codes are dropped.
	 */
	public void handleInput() {
		for (int i = 0; i < GameFlow.events.getCount(); i++) {
			GameEvent input = GameFlow.events.getItem(i);
			if (input.getCode() == 13) {
				GameFlow.fadeOut();
				setState(0);
				setExitMode(1);
			}
		}
		GameFlow.events.clear();
	}

	public void drawFrame() {
		drawLevelList();
		drawLevelBadge();
		drawStarCounter();
	}

	public void drawLevelBadge() {
		// Six overlay sprites go at the screen centre, then the pack badge chosen by
		// badgeSpriteIds at a fixed spot.
		int x = Gbd.graphics.getAppWidth() >> 1;
		int y = Gbd.graphics.getAppHeight() >> 1;

		Gbd.canvas.writeSprite(154, x, y, 3);
		Gbd.canvas.writeSprite(155, x, y, 3);
		Gbd.canvas.writeSprite(156, x, y, 3);
		Gbd.canvas.writeSprite(157, x, y, 3);
		Gbd.canvas.writeSprite(158, x, y, 3);
		Gbd.canvas.writeSprite(159, x, y, 3);
		Gbd.canvas.writeSprite(badgeSpriteIds[SessionState.currentPack], 240, 694, 3);
	}

	public void drawStarCounter() {
		Gbd.canvas.writeSprite(120, 26, 692, 3,
				1.0f, 1.0f, 1.0f, 1.0f, 1.4f, 1.4f, 0.0f, false, false);
		NumberRenderer.drawNumberScaled(currentChapterStars, 66, 692, 3,
				20, 0, 3, 0.8f, 0.8f, PackMenu.digitSprites);
	}

	public void drawLevelList() {
		// Integer division truncates toward zero: posY -200 gives scrolledRow -2, so offset 2 and
		// rowY 78 + (-200 % 90) = 58, and level 2 is drawn from y 58, partly above the view top.
		// For posY 1 to 89 the list moves down by posY; from 90 up rows start at 78 with level 0.
		int scrolledRow = levelScroller.getPosY() / 90;
		int offset = 0;
		int rowY = 13 * 6;

		if (scrolledRow > 0) {
			offset = 0;
		} else {
			offset -= scrolledRow;
			rowY += levelScroller.getPosY() % 90;
		}

		// Share of the scroll range covered, clamped to 0 to 1; posY -200 with a minimum of -1000
		// gives 0.2.
		float posRatio = Math.abs((levelScroller.getPosY() / (float)levelScroller.getMinY()));
		if (posRatio >= 1.0f) {
			posRatio = 1.0f;
		} else if (posRatio < 0.0f) {
			posRatio = 0.0f;
		}

		int scrollBarHeight = (int)Gbd.canvas.getSprite(146).getHeight();
		// Thumb centre: the track starts at 78 and spans 580 less the thumb height, so ratio 0.5
		// with a 40-pixel thumb gives 78 + 270 + 20 = 368.
		int scrollBarY = (int) ((78.0f + (580 - scrollBarHeight) * posRatio) + (scrollBarHeight >> 1));

		// The do-while always draws at least one row; drawing stops once the next top edge reaches
		// 660 or the levels run out.
		do {
			drawLevelItem(rowY, offset);
			rowY += 90;
			offset++;
		} while (rowY < 660 && offset < levelCount);

		Gbd.canvas.writeSprite(145, 450, 480, 3,
				1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 18.0f, 0.0f, false, false);
		Gbd.canvas.writeSprite(146, 451, scrollBarY, 3);
	}

	

	@Override
	public void update(float deltaTime) {
		// Queued touches are handled before the animator and scroller advance and the frame is
		// drawn.
		SceneManager.touchManager.drainQueue();

		for (SpriteAnimator sprite : sprites) {
			sprite.update(deltaTime);
		}

		levelScroller.update(deltaTime);

		if (state == 2) {
			updateBlink(deltaTime);
		}

		drawFrame();
		handleInput();
	}

	/**
	 * Subtracting 0.1 instead of zeroing keeps leftover time, so a 0.35-second frame gives one
	 * tick and leaves 0.25 for the next frames. Setting state 0 on the fourth tick stops further
	 * calls from update.
	 */
	public void updateBlink(float delta) {
		elapsedTime += delta;
		if (elapsedTime >= 0.1f) {
			elapsedTime -= 0.1f;
			frameCounter++;
			if (frameCounter >= 4) {
				GameFlow.fadeOut();
				setState(0);
			}
		}
	}

	

	public void enter() {
		if (resourceLoader == null) {
			resourceLoader = new FontDataLoader((Context) Gbd.app);
		}

		Gbd.canvas.setCompletionListener(completionListener);
		GameFlow.showBackground("bg_levelmenu00.tex");
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.3f);

		levelCount = 300;
		levelScroller.setTouchListener(completionListener);
		levelScroller.init(ScrollController.AXIS_Y);
		// Range from 0, first row at the view top, down to 300 * -90 + 660 - 78 = -26418, where
		// level 299 spans y 570 to 660 at the view bottom.
		levelScroller.setYRange((levelCount * -90 + 660 - 13 * 6), 0);
		levelScroller.setViewRect(0, 13 * 6, 480, 660);

		// packProgress holds the index selectLevelAt last stored; one less puts the row above it
		// at the top, clamped to 0.
		int lastPlayed = SaveManager.packProgress[SessionState.currentPack] - 1;
		if (lastPlayed < 0) {
			lastPlayed = 0;
		}

		// Near the end the start is capped to keep seven rows below it: lastPlayed 295 becomes 293
		// and posY -26415; lastPlayed 10 simply gives -900.
		if (lastPlayed + 7 >= levelCount) {
			lastPlayed = levelCount - 7;
			levelScroller.posY = -lastPlayed * 90 - 45;
		} else {
			levelScroller.posY = -lastPlayed * 90;
		}

		// Sum of group sizes before this group. drawLevelItem adds the level index to it to pick
		// the entry in GameFlow.levelBoards.
		levelOffset = 0;
		for (int i = 0; i < SessionState.currentPack; i++) {
			levelOffset += GameFlow.groupSizes[i];
		}

		scrollLimit = 900;

		currentChapterStars = 0;
		// Covers all 300 stored levels of the group, matching levelCount, and totals the stars
		// shown by drawStarCounter.
		for (int i = 0; i < 300; i++) {
			LevelProgress levelState = SaveManager.allLevels[SessionState.currentPack][i];
			currentChapterStars += levelState.stars;
		}

		// Animators are reset here; setupSprites starts them from levelLayoutData.
		for (SpriteAnimator sprite : sprites) {
			sprite.ready();
		}

		// A finished pick then leads to the game unless back or code 13 sets exitMode 1.
		setExitMode(0);
	}

	public void setupSprites() {
		int count = levelLayoutData.length;
		for (int i = 0; i < count; i++) {
			sprites[i].start((int) levelLayoutData[i][0], (int) levelLayoutData[i][1],
					(int) levelLayoutData[i][2], (int) levelLayoutData[i][3],
					(int) levelLayoutData[i][4], levelLayoutData[i][5],
					levelLayoutData[i][6], (int) levelLayoutData[i][7],
					(int) levelLayoutData[i][8], (int) levelLayoutData[i][9]);
		}
	}

	/**
	 * Draws one row whose top edge is y; levelIndex is the level's place within the pack, and
	 * levelOffset adds the earlier packs for the board text.
	 */
	public void drawLevelItem(int y, int levelIndex) {
		Gbd.canvas.writeSprite(147, 238, y + 45, 3);

		TextRenderer.drawText(28.0f, y, 3,
				(String) GameFlow.levelBoards.get(levelOffset + levelIndex));

		Gbd.canvas.writeSprite(121, 186, y + 31, 3);
		// Shown numbers are 1-based: index 0 appears as 1.
		NumberRenderer.drawNumber(1 + levelIndex, 196, y + 31, 3,
				11, 0, levelNumberSpriteIds);

		LevelProgress levelState = SaveManager.allLevels[SessionState.currentPack][levelIndex];
		Gbd.canvas.writeSprite(132, 194, y + 60, 3);

		if (levelState.solved) {
			int score = levelState.bestMoves;
			// Clamps the best move count to 0 to 9999: 12345 shows as 9999 and -3 as 0.
			score = score <= 9999 ? (score >= 0 ? score : 0) : 9999;

			NumberRenderer.drawNumber(score, 202, y + 60, 3,
					9, 0, numberSpriteIds);

			int x = 304;
			int i = 0;
			// Draws a filled mark per star, then empty ones up to three, 40 pixels apart. More
			// than three stars leave no empty marks.
			for (; i < levelState.stars; i++) {
				Gbd.canvas.writeSprite(120, x, y + 40, 3);
				x += 40;
			}

			for (; i < 3; i++) {
				Gbd.canvas.writeSprite(119, x, y + 40, 3);
				x += 40;
			}

			Gbd.canvas.writeSprite(117, 423, y + 68, 3);
			Gbd.canvas.writeSprite(118, 421, y + 68, 3);
		} else {
			Gbd.canvas.writeSprite(143, 202, y + 60, 3);
		}

		// On the row of SessionState.currentLevel the highlight shows on ticks 0 and 2 and hides
		// on 1 and 3.
		if (state == 2 && SessionState.currentLevel == levelIndex) {
			if ((frameCounter & 1) == 0) {
				Gbd.canvas.writeSprite(144, 238, y + 45, 3);
			}
		}
	}

	/**
	 * Repeats drawLevelList's row placement and tests a 32-pixel square around the touch against
	 * sprite 144 at each row centre; if no visible row is hit it returns with nothing changed.
	 */
	public void selectLevelAt(int x, int y) {
		int scrolledRow = levelScroller.getPosY() / 90;
		int offset = 0;
		int rowY = 13 * 6;

		if (scrolledRow > 0) {
			offset = 0;
		} else {
			offset -= scrolledRow;
			rowY += levelScroller.getPosY() % 90;
		}

		while (!Gbd.canvas.collideRectonSprite(x - 16, y - 16, x + 16, y + 16,
				144, 238, rowY + 45)) {
			rowY += 90;
			offset++;
			if (rowY < 660 && offset < levelCount) {
				continue;
			} else {
				return;
			}
		}

		SceneManager.touchManager.init();
		SessionState.currentLevel = offset;
		// The saved index is what enter reads next time to choose the starting scroll position.
		SaveManager.packProgress[SessionState.currentPack] = SessionState.currentLevel;
		SaveManager.saveConfig();

		elapsedTime = 0;
		frameCounter = 0;
		setState(2);
	}

	public void onExit() {
		// Scene ids as in SceneManager.switchScene; other exitMode values do nothing.
		switch (exitMode) {
		case 0:
			GameRenderer.game.switchScene(4);
			break;

		case 1:
			GameRenderer.game.switchScene(2);
			break;

		default:
			break;
		}
	}

	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return false;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResume() {
	}

}
