/*
 * Runs the main menu: buttons are started from buttonLayoutData, and taps arrive as
 * GameFlow.events codes that start play, toggle sound or music, or call GameRenderer.rateApp.
 * enter(true) shows the background and leaves sprite setup, state 1 and listener registration to
 * FadeCallback after the fade-in; enter(false) does them at once. Input is read only while state
 * is not 0, and after a fade-out FadeCallback calls onExit, which moves to the pack menu or ends
 * the process according to exitMode.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;

public class MainMenuScene implements GameListener {

	public FadeCallback completionListener = null;
	public SpriteAnimator sprites[] = new SpriteAnimator[8];

	/**
	 * 0 on entry and while leaving, which blocks input; 1 once the buttons are up.
	 */
	public int state;
	/**
	 * Read by onExit: 0 opens the pack menu, 1 kills the process.
	 */
	public int exitMode;

	/**
	 * Rows of SpriteAnimator.start arguments; the first value also drives the audio-toggle switch
	 * in setupSprites.
	 */
	public static final float[][] buttonLayoutData = {
			{6, -80, 378, 240, 378, 0.25f, 0.05f, 3, 5, 1f},
			{8, 560, 516, 240, 516, 0.25f, 0.05f, 3, 5, 1f},
	};


	

	public void setExitMode(int mode) {
		exitMode = mode;
	}

	



	public MainMenuScene() {
		completionListener = new FadeCallback(this);

		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new SpriteAnimator();
		}
	}

	

	/**
	 * Ignored while touchManager has no listeners. Back then exits with mode 1, which kills the
	 * process in onExit.
	 */
	public void handleBack() {
		if (SceneManager.touchManager.getListenerCount() == 0) {
			return;
		}
		if (state == 1) {
			GameFlow.fadeOut();
			setState(0);
			setExitMode(1);
		}
	}

	public void handleInput() {
		for (int i = 0; i < GameFlow.events.getCount(); i++) {
			GameEvent input = GameFlow.events.getItem(i);
			switch (input.getCode()) {
			// Code 6 fades out with exitMode left at the 0 that enter set, which leads to the pack
			// menu.
			case 6:
				GameFlow.fadeOut();
				setState(0);
				break;

			case 10:
			case 12: {
				Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
				// The flag is read back from Gbd.audio so the saved value matches the engine;
				// frame set 11 shows sound on and 13 off.
				SaveManager.soundEnabled = Gbd.audio.getSoundEnable();
				SaveManager.saveConfig();

				int frameSet = Gbd.audio.getSoundEnable() ? 11: 13;
				sprites[2].setFrameSet(frameSet);
				break;
			}

			// Codes 9 and 11 turn music on and off, save the engine's resulting flag and swap
			// sprites[3] between frame sets 10 and 12.
			case 9: {
				Gbd.audio.setMusicEnable(true);
				SoundManager.noOp();
				SaveManager.musicEnabled = Gbd.audio.getMusicEnable();
				SaveManager.saveConfig();
				sprites[3].setFrameSet(10);
				break;
			}

			case 11:
				SoundManager.stopMusic();
				Gbd.audio.setMusicEnable(false);
				SaveManager.musicEnabled = Gbd.audio.getMusicEnable();
				SaveManager.saveConfig();
				sprites[3].setFrameSet(12);
				break;

			case 24:
				GameRenderer.rateApp();
				break;

			default:
				break;
			}

			// Runs once per event, whatever its code.
			GameFlow.onHide();
		}

		GameFlow.events.clear();
	}







	@Override
	public void update(float deltaTime) {
		SceneManager.touchManager.drainQueue();

		for (SpriteAnimator sprite : sprites) {
			sprite.update(deltaTime);
		}

		// Events are not read while state is 0, which covers the fade-in and the fade-out.
		if (state != 0)
			handleInput();
	}

	public void registerListeners() {
		for (SpriteAnimator sprite : sprites) {
			SceneManager.touchManager.addListener(sprite);
		}
	}

	/**
	 * Scene 5, the hand-off from the splash, passes false, so the buttons are built and listening
	 * without waiting for a fade.
	 */
	public void enter(boolean hasBackground) {
		for (SpriteAnimator sprite : sprites) {
			sprite.ready();
		}

		SceneManager.touchManager.init();

		if (hasBackground) {
			GameFlow.showBackground("bg_mainmenu.tex");
		}

		Gbd.canvas.setCompletionListener(completionListener);
		setState(0);
		setExitMode(0);

		if (!hasBackground) {
			setupSprites();
			setState(1);
			registerListeners();
		}

		GameFlow.onEnter();
	}

	public void setupSprites() {
		int count = buttonLayoutData.length;
		for (int i = 0; i < count; i++) {
			sprites[i].start((int)buttonLayoutData[i][0], (int)buttonLayoutData[i][1],
					         (int)buttonLayoutData[i][2], (int)buttonLayoutData[i][3],
					         (int)buttonLayoutData[i][4], buttonLayoutData[i][5],
					         buttonLayoutData[i][6], (int)buttonLayoutData[i][7],
					         (int)buttonLayoutData[i][8], (int)buttonLayoutData[i][9]);

			// Shows the off frame for an audio toggle whose engine state is off, so the button
			// matches Gbd.audio on entry.
			switch((int)buttonLayoutData[i][0]) {
			case 10:
				if (!Gbd.audio.getMusicEnable()) {
					sprites[i].setFrameSet(12);
				}
				break;
			case 11:
				if (!Gbd.audio.getSoundEnable()) {
					sprites[i].setFrameSet(13);
				}
				break;
			}
		}

		GameFlow.onShow();
	}

	public void onExit() {
		switch (exitMode) {
		case 1:
			android.os.Process.killProcess(android.os.Process.myPid());
			break;

		case 0:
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
