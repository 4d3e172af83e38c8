/*
 * Starts the game through Player and checks two things: the first scenes the player sees, and the
 * calls the ad controller records. Player.scene() gives the scene on show, and shows() tests
 * whether a sprite id is drawn. The ad test clears the static FyAdControler.calls list before it
 * builds its Player, so calls left by other tests do not count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adControler.FyAdControler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void startedGamePassesTheSplashToTheMainMenuWithPlayAndRate() {
        Player player = new Player();
        player.play(2);
        // After play(2) the splash scene is on show, and sprite id 0 is drawn.
        assertSame(GameRenderer.game.splashScene, Player.scene());
        assertTrue(player.shows(0));

        player.play(4);
        MainMenuScene menu = GameRenderer.game.mainMenuScene;
        assertSame(menu, Player.scene());
        // After four more play steps the main menu must be in state 1, with both its sprites on
        // stage.
        assertEquals(1, menu.state);
        assertTrue(Player.onStage(menu.sprites[0]) && Player.onStage(menu.sprites[1]));
        assertEquals(6, menu.sprites[0].frameSet);
        assertEquals(8, menu.sprites[1].frameSet);
        assertTrue(player.shows(81) && player.shows(90));
    }

    @Test
    public void startedGameAsksForTheBannerStartsAdsAtTheSplashAndPassesItsLifecycleOn() {
        FyAdControler.calls.clear();
        Player player = new Player();
        // Building the Player alone must hand the activity's layout to the controller and record
        // the first four calls in order, before any frame is played.
        assertSame(player.activity.getLayout(), FyAdControler.layout);
        assertEquals(List.of("init", "showBannerBottom", "onStart", "onResume"), FyAdControler.calls);
        player.play(1);
        // Only after play(1) does "start" appear; the pause, stop and destroy steps then add their
        // three lifecycle calls at the end of the list.
        player.controller.pause().stop().destroy();
        assertEquals(List.of("init", "showBannerBottom", "onStart", "onResume", "start", "onPause", "onStop",
                "onDestroy"), FyAdControler.calls);
    }
}
