/*
 * Draws the splash sprite every frame while loading is spread over several frames, driven by
 * loadStep. restart resets loadStep so that switchScene(0) reruns the whole sequence, and step 0
 * restarts the clock, so the wait counts from the first frame. The switch to scene 5 needs both
 * all ACT parts initialised and splashDurationMs elapsed, so the splash lasts at least five
 * seconds however fast loading is.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;

import java.util.Calendar;

public class SplashScene implements GameListener
{
	public long    	 mStartTime   = 0;

	public int loadStep = 0;
	public int textureStep = 0;

	/**
	 * Minimum splash time in milliseconds, measured from mStartTime.
	 */
	public final int splashDurationMs = 5000;


	
	/**
	 * initACT indexes run from 0 to minTextureSteps - 1: step 0 does index 0 and step 2 the rest,
	 * one per frame.
	 */
	public final int minTextureSteps = 2;

	

	public SplashScene() {
	}

	

	@Override
	public void update(float deltaTime) {
		// Step 0 starts the clock and the first ACT part. Step 1 loads saved data, boards, pars and
		// sounds. Step 2 finishes the ACT parts one per frame.
		switch (loadStep) {
		case 0:
			 mStartTime = System.currentTimeMillis();
			GameFlow.onEnter();
			loadStep = 1;
			Gbd.canvas.loadText(Gbd.graphics.getAppWidth(),
					            Gbd.graphics.getAppHeight(), 0, 0, 0, 0,
					            CCPicture.Format.RGB888);
			GameFlow.loadBackground("bg_mainmenu.tex", 0);
			Gbd.canvas.loadACTBegin("image/sprite.act");
			Gbd.canvas.initACT(0);
			textureStep = 1;
			break;

		case 1:
			SaveManager.startup();

			// Calendar.HOUR is the 12-hour field, so 15:30 stores 3.
			SessionState.launchHour  = Calendar.getInstance().get(Calendar.HOUR);
			SessionState.launchMinute = Calendar.getInstance().get(Calendar.MINUTE);

			FyAdControler.start();

			FontDataLoader loader = new FontDataLoader((Context) Gbd.app);
			loader.ensureFontDb();
			loader.loadAllBoards(GameFlow.levelBoards);
			loader.loadAllPars(GameFlow.levelPars);
			Gbd.audio.loadSound("audio/sound.cfg", 0);
			loadStep = 2;
			break;

		case 2:
			if (textureStep < minTextureSteps) {
				Gbd.canvas.initACT(textureStep++);
			}

			// If loading finishes early, step 2 keeps drawing the splash each frame until the time
			// has passed.
			if (textureStep >= minTextureSteps &&
					(System.currentTimeMillis() - mStartTime) >= splashDurationMs) {
				Gbd.canvas.loadACTEnd();
				SoundManager.noOp();
				GameRenderer.game.switchScene(5);
			}
			break;
		}

		// Drawn in every step, including the frame that switches scenes.
		Gbd.canvas.writeSprite(0, 240,
				               460,
				               3);
	}

	

	public void restart() {
		loadStep = 0;
		 mStartTime = System.currentTimeMillis();
	}

	

	@Override
	public boolean onTouchEvent(MotionEvent event) {return false;}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {return false;}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {return false;}

	@Override
	public void onResume() {}

}
