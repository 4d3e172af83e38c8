/*
 * Relays canvas fade callbacks: the end of a fade-in makes the pack menu's buttons live (state 1),
 * and the end of a fade-out runs its scene exit.
 */
package unnamed;

import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class FadeListener implements OnActionCompleted
{
	public final PackMenu packMenu;

	public FadeListener(PackMenu packMenu)
	{
		this.packMenu = packMenu;
	}

	@Override
	public void fadeInCompleted()
	{
		packMenu.setState(1);
		packMenu.registerButtons();
	}

	@Override
	public void fadeOutCompleted()
	{
		packMenu.onExit();
	}
}
