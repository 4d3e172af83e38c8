/*
 * Runs the level-pack selection screen. load counts the solved levels per pack, starts the buttons
 * and installs the fade listener. Each frame, update drains touches, updates the buttons, draws
 * the pack tiles with their solved counts and handles queued events. Event 13 or the back key
 * starts a fade-out with nextScreen 1, and a pack event starts one with nextScreen left at 0. When
 * the fade ends, FadeListener calls onExit, which switches to scene 3 for nextScreen 0 or to scene
 * 1 for nextScreen 1.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;

public class PackMenu implements GameListener
{
	public int state;
	public int nextScreen;
	public SpriteAnimator[] buttons;
	public int[] levelCounts;
	/**
	 * Created in the constructor and installed on the canvas by load; its fade-in callback sets
	 * state 1 and registers the buttons.
	 */
	public FadeListener completionListener = null;
	
	public void setNextScreen(int state)
	{
		this.nextScreen = state;
	}

	@Override
	public void onResume()
	{

	}

	/**
	 * Acts only in state 1, so back presses before the fade-in finishes or during a fade-out are
	 * ignored.
	 */
	public void goBack()
	{
		if(state == 1)
		{
			GameFlow.fadeOut();
			setState(0);
			setNextScreen(1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			goBack();
		}

		// Returns false even when back was handled, so the key is never reported as consumed.
		return false;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void processEvents()
	{
		for(int i = 0; i < GameFlow.events.getCount(); i++)
		{
			GameEvent event = GameFlow.events.getItem(i);

			switch(event.getCode())
			{
			case 13:
				GameFlow.fadeOut();
				setState(0);
				setNextScreen(1);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// Codes 14..19 map to 0..5. nextScreen stays as load set it, so the exit goes
				// to scene 3.
				SessionState.currentPack = event.getCode() - 14;
				GameFlow.fadeOut();
				setState(0);
				break;
			}
		}
		
		// Cleared after the whole pass so the next frame does not handle the same events again.
		GameFlow.events.clear();
	}
	
	public void drawPacks()
	{
		int xPos = 0;
		int yPos = 190;
		
		for(int i = 0; i < levelCounts.length; i++)
		{
			// Even i goes in the left column (x 128), odd i in the right (x 352); yPos grows by
			// 190 after each odd i, so six packs fill rows at y 190, 380 and 570.
			xPos = (i & 1) == 0 ? 128 : 352;
			Gbd.canvas.writeSprite(packSprites[i],xPos,yPos,3);
			Gbd.canvas.writeSprite(110,xPos,yPos - 54,3);
			// Solved count sits left of sprite 110 and the fixed total 300, matching the per-pack
			// loop in load, sits to its right.
			NumberRenderer.drawNumber(levelCounts[i],xPos - 24,yPos - 54,3,24,1,3,digitSprites);
			NumberRenderer.drawNumber(300,xPos + 24,yPos - 54,3,24,0,3,digitSprites);
			
			if((i & 1) == 1)
			{
				yPos += 190;
			}
		}
	}

	@Override
	public void update(float frameTime)
	{
		SceneManager.touchManager.drainQueue();

		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].update(frameTime);
		}

		drawPacks();
		processEvents();
	}

	public void load()
	{
		for(int i = 0; i < levelCounts.length; i++)
		{
			int count = 0;
			
			// Reads 300 levels for each pack from SaveManager.allLevels; the pack count comes from
			// levelCounts, sized from GameFlow.groupSizes.
			for(int j = 0; j < 300; j++)
			{
				if(SaveManager.allLevels[i][j].solved)
				{
					count++;
				}
			}
			
			levelCounts[i] = count;
		}
		
		createButtons();
		SceneManager.touchManager.init();
		GameFlow.showBackground("bg_packmenu.tex");
		Gbd.canvas.setCompletionListener(completionListener);
		// State 0 keeps the back key inert until the fade-in callback sets state 1, and nextScreen
		// 0 makes a pack pick exit to scene 3.
		setState(0);
		setNextScreen(0);
		GameFlow.onReset();
	}

	public void registerButtons()
	{
		for(int i = 0; i < buttons.length; i++)
		{
			SceneManager.touchManager.addListener(buttons[i]);
		}
	}

	public void createButtons()
	{
		// Row i starts buttons[i]; columns 5 and 6 are passed as floats, and the other columns are
		// cast to int.
		for(int i = 0, l = buttonLayouts.length; i < l; i++)
		{
			buttons[i].start((int)buttonLayouts[i][0],(int)buttonLayouts[i][1],(int)buttonLayouts[i][2],(int)buttonLayouts[i][3],(int)buttonLayouts[i][4],buttonLayouts[i][5],buttonLayouts[i][6],(int)buttonLayouts[i][7],(int)buttonLayouts[i][8],(int)buttonLayouts[i][9]);
		}
	}

	public void onExit()
	{
		switch(nextScreen)
		{
		case 0:
			GameRenderer.game.switchScene(3);
			break;
		case 1:
			GameRenderer.game.switchScene(1);
			break;
		}
	}

	public PackMenu()
	{
		this.completionListener = new FadeListener(this);
		this.buttons = new SpriteAnimator[8];
		
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i] = new SpriteAnimator();
		}

		// One solved count per pack group.
		int[] arr = GameFlow.groupSizes;
		this.levelCounts = new int[arr.length];
	}
	
	public static final int[] digitSprites = {
		100,
		101,
		102,
		103,
		104,
		105,
		106,
		107,
		108,
		109
	};
	
	public static final int[] packSprites = {
		111,
		112,
		113,
		114,
		115,
		116
	};
	
	/**
	 * Each row holds the ten start arguments for one button, consumed in order by createButtons.
	 */
	public static final float[][] buttonLayouts = {
		{15f,128f,230f,128f,230f,0.55f,0.05f,3f,5f,1f},
		{16f,352f,230f,352f,230f,0.55f,0.05f,3f,5f,1f},
		{17f,128f,420f,128f,420f,0.55f,0.05f,3f,5f,1f},
		{18f,352f,420f,352f,420f,0.55f,0.05f,3f,5f,1f},
		{19f,128f,610f,128f,610f,0.55f,0.05f,3f,5f,1f},
		{20f,352f,610f,352f,610f,0.55f,0.05f,3f,5f,1f},
		{14f,526f,695f,426f,695f,0.25f,0.05f,3f,5f,1f}
	};
}
