/*
 * Routes the engine's renderer callbacks to one SceneManager kept in a static field, which other
 * code reaches as GameRenderer.game. The constructor creates it and onCreate initializes it. Each
 * frame caps the delta time, then lets it draw; key, touch and resume events go to it too.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements CCUserRenderer {
	
	// Scene
	public static SceneManager game;

    public GameRenderer()
    {		
		game = new SceneManager();
	
    }
	@Override
	public void onCreate() {
		
		game.init();
		
		CCDebug.SetDebugEn(false);
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onDrawFrame() {
	    
        // Caps elapsed time at 1/30 s (a 0.05 s frame becomes about 0.033 s) and writes it back,
        // so later CCTimer reads see the capped value.
        float dt = CCTimer.getDeltaTime();
        float limitRate = 1.0f / 30.0f;
        dt = (dt >= limitRate)?limitRate:dt;     
        CCTimer.setDeltaTime(dt);		
	    
		game.onDrawFrame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return game.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Volume keys make the activity's volume keys adjust the music stream and return false
		// without reaching the scene.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:			
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			{
				((Activity)Gbd.app).setVolumeControlStream(AudioManager.STREAM_MUSIC);
			} return false;	
		}
		
		return game.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {

	}
	@Override
	public void onResume() {
		game.onResume();
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Touch coordinates are converted to screen space in place before the scene sees the
		// event.
		event.setLocation(Gbd.graphics.convertToScreenX(event.getX()), Gbd.graphics.convertToScreenY(event.getY()));
		
		return game.onTouchEvent(event);
	} 

	public static void showAd() {
    	
        FyAdControler.showInterstitialAd();
    }
    
    public static void rateApp() {
    	
    	AdUiHelper.showOnUiThread();
    }
    
}
