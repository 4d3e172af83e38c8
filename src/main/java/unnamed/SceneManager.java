/*
 * Owns one instance of each scene and routes the frame loop and input to whichever is current.
 * switchScene resets the shared touchManager, makes the chosen scene current and calls its entry
 * method; init starts at the splash. onDrawFrame takes the frame time from CCTimer and hands it to
 * the current scene's update, and key, touch and resume calls are forwarded only while a scene is
 * set.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.utils.CCTimer;

public class SceneManager implements GameListener
{
	/**
	 * Static and built in the static block, so all scenes reach the same instance through
	 * SceneManager.touchManager.
	 */
	public static TouchManager touchManager;
	public GameListener     currentScene;
	public SplashScene  	   splashScene;
	public PackMenu         packMenu;
	public LevelSelectScene levelSelectScene;
	public GameScene        gameScene;
	public MainMenuScene    mainMenuScene;

	static {
		SceneManager.touchManager = new TouchManager();
	}

    public SceneManager() {
    	currentScene = null;
		splashScene = new SplashScene();
		gameScene = new GameScene();
		levelSelectScene = new LevelSelectScene();
		mainMenuScene = new MainMenuScene();
		packMenu = new PackMenu();

    	// No scene is current until init or switchScene runs, so frames and input do nothing
    	// before then.
    	SceneManager.touchManager.init();
    }

	public final void setScene(GameListener scene) {
		currentScene = scene;
	}

	/**
	 * Scene ids: 0 splash, 1 main menu with background, 2 PackMenu, 3 level select, 4 game, 5 main
	 * menu straight from the splash. touchManager.init runs before each new scene enters.
	 */
	public final void switchScene(int sceneId) {
		SceneManager.touchManager.init();
		switch (sceneId) {
		case 5:
			setScene(mainMenuScene);
			mainMenuScene.enter(false);
			break;

		case 4:
			setScene(gameScene);
			gameScene.enter();
			break;

		case 3:
			setScene(levelSelectScene);
			levelSelectScene.enter();
			break;

		case 1:
			setScene(mainMenuScene);
			mainMenuScene.enter(true);
			break;

		case 2:
			setScene(packMenu);
			packMenu.load();
			break;

		case 0:
			setScene(splashScene);
			splashScene.restart();
			break;

		// An unknown id keeps the current scene, though touchManager has already been reset.
		default:
			break;
		}
	}

    public void init() {
    	switchScene(0);
    }

    // Advances the current scene by one frame.
  	public final void onDrawFrame()
  	{
  		float deltaTime = CCTimer.getDeltaTime();

  		// Runs every frame, even before any scene is set.
  		SoundManager.ready();
  		if (currentScene != null) {
  			currentScene.update(deltaTime);
  		}
  	}

  	// ---------------------------------------------------------------- /
  	// Input controls
  	// ---------------------------------------------------------------- /
 	@Override
 	public boolean onKeyDown(int i, KeyEvent keyevent) {
 		if (currentScene != null) {
 			return currentScene.onKeyDown(i, keyevent);
 		} else {
 			return false;
 		}
 	}

 	@Override
 	public boolean onKeyUp(int i, KeyEvent keyevent) {
 		if (currentScene != null) {
 			return currentScene.onKeyUp(i, keyevent);
 		} else {
 			return false;
 		}
 	}
 	
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
    	// touchManager always sees the touch first. The scene's answer is ignored and false is
    	// returned.
    	SceneManager.touchManager.onTouchEvent(motionEvent);
 		if (currentScene != null) {
 			currentScene.onTouchEvent(motionEvent);
 		}
 		return false;
    }
    
	/**
	 * Scenes are driven through onDrawFrame, so this update does nothing.
	 */
	@Override
	public void update(float f) {
	}
	
	@Override
	public void onResume() {
		if (currentScene != null) {
			currentScene.onResume();
		}
	}
}
