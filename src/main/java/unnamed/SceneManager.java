package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.utils.CCTimer;

public class SceneManager implements GameListener
{
	/**
	 * Created once and shared by every scene; each scene registers its own listeners on it.
	 */
	public static TouchManager gameTextures;
	public GameListener     currentScene;
	public SplashScene  	   splashScene;
	public PackMenu         loadingScene;
	public LevelSelectScene levelSelectScene;
	public GameScene        gameScene;
	public MainMenuScene    mainMenuScene;

	static {
		SceneManager.gameTextures = new TouchManager();
	}

    /**
     * Scenes are built once and reused; their enter methods reset them.
     */
    public SceneManager() {
    	currentScene = null;
		splashScene = new SplashScene();
		gameScene = new GameScene();
		levelSelectScene = new LevelSelectScene();
		mainMenuScene = new MainMenuScene();
		loadingScene = new PackMenu();

    	SceneManager.gameTextures.init();
    }

	public final void setScene(GameListener scene) {
		currentScene = scene;
	}

	/**
	 * Scene ids: 0 splash, 1 main menu with background, 2 PackMenu, 3 level select, 4 game, 5 main
	 * menu straight from the splash. gameTextures.init runs before each new scene enters.
	 */
	public final void switchScene(int sceneId) {
		SceneManager.gameTextures.init();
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
			setScene(loadingScene);
			loadingScene.load();
			break;

		case 0:
			setScene(splashScene);
			splashScene.restart();
			break;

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

  		// Runs every frame, even before a scene is set.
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
    	// gameTextures always sees the touch first. The scene's answer is ignored and false is
    	// returned.
    	SceneManager.gameTextures.onTouchEvent(motionEvent);
 		if (currentScene != null) {
 			currentScene.onTouchEvent(motionEvent);
 		}
 		return false;
    }
    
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
