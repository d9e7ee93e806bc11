/*
 * Plays both levels in the shared emulated phone by calling the MIDlet's start methods, then
 * writes the level objects' fields directly to force landings, misses, gifts, stages and turbo.
 * Each test starts a fresh level through levelOne or levelTwo, which return only after the level
 * has run a frame, so later field writes land in a running loop. Gift outcomes are steered by
 * swapping the MIDlet's private random source through reflection. Most checks sit behind polling
 * waits, since the game's own threads, not the test thread, change these fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.await;
import static unnamed.Phone.awaitScreen;
import static unnamed.Phone.current;
import static unnamed.Phone.midlet;
import static unnamed.Phone.pause;
import static unnamed.Phone.tap;

import game.UniCornDesh;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class LevelsTest {

    /**
     * Returns the new level one canvas once it has replaced the screen shown before and its score
     * has moved past zero, the sign here that the game loop has run.
     */
    static JumpGame levelOne() {
        Object before = current();
        midlet().startLevel1();
        final JumpGame level = awaitScreen(JumpGame.class, before);
        await("the first frame", () -> level.score > 0);
        return level;
    }

    /**
     * As levelOne, but for level two, where distance rather than score shows that the loop has
     * started.
     */
    static GameScreen levelTwo() {
        Object before = current();
        midlet().startLevel2();
        final GameScreen level = awaitScreen(GameScreen.class, before);
        await("the first frame", () -> level.distance > 0);
        return level;
    }

    @Test
    public void levelOneJumpsOnlyFromAnIslandAndAMissEndsIt() {
        final JumpGame level = levelOne();
        final PlayerSprite player = level.player;
        // A jump may start only from the ground: ready and not active marks a landing.
        await("a landing", () -> player.ready && !player.active);
        tap(level.actionButton);
        await("a jump", () -> player.rising && !player.ready);
        await("the rise", () -> player.jumpOffset >= 15);
        // A second tap while rising is expected to leave the running jump alone rather than
        // restart it.
        tap(level.actionButton);
        // Gives the game thread time to act on the tap before the state is checked.
        pause(150);
        assertTrue("a tap in the air starts no jump", player.rising && player.jumpOffset >= 15);

        // Nothing left to land on: the jump misses.
        for (int i = 1; i <= level.islandCount; i++) {
            // The loop runs from 1 to islandCount inclusive, so slot 0 of obstacles is not
            // touched.
            level.obstacles[i].active = false;
        }
        GameOverScreen over = awaitScreen(GameOverScreen.class, null);
        assertFalse(level.running);
        assertEquals(1, over.level);
        // The game-over screen carries the level number and the score the level reached.
        assertEquals(level.score, over.score);
        // A tap at this point on the game-over screen is expected to restart the same level, so
        // the wait is for a JumpGame other than the old one.
        tap(200, 50);
        awaitScreen(JumpGame.class, level);
    }

    @Test
    public void usingUpTheIslandTableCompletesLevelOneAndATapStartsLevelTwo() {
        JumpGame level = levelOne();
        // Pointing the index at the last entry of the island table and the next island's position
        // at the current score is expected to run the table out on a coming frame and end the
        // level.
        level.islandIndex = level.islandTypes.length - 1;
        level.nextIslandY = level.score;
        awaitScreen(LevelCompleteCanvas.class, null);
        // A tap on the completion canvas is expected to open level two.
        tap(120, 200);
        awaitScreen(GameScreen.class, null);
    }

    @Test
    public void eachGiftDoesWhatItsOutcomeSays() throws Exception {
        final int[] outcome = new int[1];
        // fullRand is private to the MIDlet, so reflection makes it writable for the swap.
        Field random = UniCornDesh.class.getDeclaredField("fullRand");
        random.setAccessible(true);
        // Only the gift draws from five values; every other draw stays random.
        random.set(midlet(), new Random() {
            public int nextInt(int bound) {
                // outcome[0] is read at each call, so raising it in the loop below changes the
                // gift drawn without a new Random.
                return bound == 5 ? outcome[0] : super.nextInt(bound);
            }
        });
        // Outcomes 1 to 4 index effects at outcome minus one: 1 gives bonus points, 2 speeds up, 3
        // slows down, 4 refills turbo.
        for (outcome[0] = 1; outcome[0] <= 4; outcome[0]++) {
            final GameScreen level = levelTwo();
            final Gift gift = level.giftBox;
            final int normal = level.speed;
            // Turbo used up, and not back by its own count while the test runs.
            level.turboButton.looped = false;
            level.turboButton.maxFrames = 1000;
            // The checks are lambdas so that await evaluates them again and again until the game
            // thread applies the gift; each compares with the speed read before the gift or with
            // the gift's own amounts.
            BooleanSupplier[] effects = {
                () -> level.bonusScore == gift.bonusPoints,
                () -> level.speed == normal + gift.speedUp,
                () -> level.speed == normal - gift.slowDown,
                () -> level.turboButton.looped};
            // Gifts float at jump height: this one comes at the top of a jump.
            await("a landing", () -> !level.player.active);
            tap(level.jumpButton);
            await("the top of the jump", () -> level.player.jumpOffset >= 40);
            // The gift is placed before it is made visible, so the game thread never sees a
            // visible gift at its old y.
            gift.y = level.player.posY + 40;
            gift.visible = true;
            await("gift outcome " + outcome[0], effects[outcome[0] - 1]);
            // After it is collected, the gift records the type drawn and is hidden.
            assertEquals(outcome[0], gift.giftType);
            assertFalse(gift.visible);
            if (outcome[0] == 2 || outcome[0] == 3) {
                // Paused, the level cannot end and change the shared normal speed meanwhile.
                Display.getDisplay(midlet()).setCurrent(new Form("call"));
                // Outcomes 2 and 3 change speed for a time; the loop waits for it to return to
                // normal before starting the next round.
                await("normal speed", () -> level.speed == normal);
            }
        }
    }

    @Test
    public void aNewGiftComesItsDelayAfterTheDistanceWhereTheLastCame() {
        final GameScreen level = levelTwo();
        final Gift gift = level.giftBox;
        // The test expects a distance of twice maxDelay to make the first gift due at once.
        level.distance = 2 * gift.maxDelay; // inside the first frame's 500 ms sleep
        await("a gift", () -> gift.visible);
        // spawnX is the distance at which the next gift is due; it must lie beyond the current
        // distance, counted from where this gift came.
        assertTrue("the next gift is still ahead", gift.spawnX > level.distance);
    }

    @Test
    public void turboRaisesTheSpeedForOneFrame() {
        final GameScreen level = levelTwo();
        final int normal = level.speed;
        pause(50); // inside the first frame's 500 ms sleep
        tap(level.turboButton);
        await("turbo", () -> level.turboActive);
        // Read while turbo is active: one frame later distance must have grown by exactly
        // turboSpeed and speed must be back to normal.
        int distance = level.distance;
        assertEquals(level.turboButton.turboSpeed, level.speed);
        await("one frame", () -> !level.turboActive);
        assertEquals(normal, level.speed);
        assertEquals(distance + level.turboButton.turboSpeed, level.distance);
        // The tap used the turbo up, so the counter is no longer looped.
        assertFalse(level.turboButton.looped);
    }

    @Test
    public void levelTwoLandsWithoutATapAndAJumpAtAnIslandsEndReachesTheNext() {
        final GameScreen level = levelTwo();
        final PlayerSprite player = level.player;
        await("a landing", () -> !player.active);
        // Level two lands the player by itself, with no tap, and the landing must not count as a
        // fall.
        assertFalse(player.fallen);
        final Island second = level.obstacles[2];
        // Waits until the second island's far end is within 100 pixels of the player's posY, where
        // a jump from the island's end is expected to clear the gap.
        await("the end of the second island", () -> second.y + second.getHeight() < player.posY + 100);
        tap(level.jumpButton);
        await("a jump", () -> !player.ready);
        await("a landing past the second island", () -> player.ready && !player.active);
        assertFalse(player.fallen);
        // Not fallen and beyond the island's far end means the jump carried the player onto the
        // next island.
        assertTrue(second.y + second.getHeight() < player.posY);
    }

    @Test
    public void anIslandSpawnedAfterAStageStandsTheStageOffsetFurtherAlong() {
        final GameScreen level = levelTwo();
        final Island first = level.obstacles[1];
        final Island second = level.obstacles[2];
        // Together with the wait below, obstacleOffset reaching 15 marks that stage 1 has been
        // applied.
        level.progression.nextStageDistance = 0; // stage 1 on the next frame, before the next island
        await("stage 1", () -> level.obstacleOffset == 15);
        final Island[] spawned = new Island[1];
        await("an island spawned after it", () -> {
            for (Island island : level.obstacles) {
                if (island != null && island.active && island != first && island != second) {
                    spawned[0] = island;
                    return true;
                }
            }
            return false;
        });
        // The second island, spawned before the stage, keeps x 0, while one spawned after it is
        // shifted by the 15-pixel offset.
        assertEquals(0, second.x);
        assertEquals(15, spawned[0].x);
    }

    @Test
    public void aFallInLevelTwoShowsItsScoreAndATapPlaysItAgain() {
        GameScreen level = levelTwo();
        // Deactivating obstacles 1 to obstacleCount leaves nothing to land on, so the player
        // falls.
        for (int i = 1; i <= level.obstacleCount; i++) {
            level.obstacles[i].active = false;
        }
        GameOverScreen over = awaitScreen(GameOverScreen.class, null);
        assertEquals(2, over.level);
        // Level two's final score is the distance plus the bonus plus a flat 2500.
        assertEquals(level.distance + level.bonusScore + 2500, over.score);
        tap(200, 50);
        awaitScreen(GameScreen.class, level);
    }

    @Test
    public void savingTheScoreStoresItUnderThePlayersName() {
        Object before = current();
        // The name set here is the key the score must be saved under; showGameOver is then called
        // directly with level 2 and score 4321.
        UniCornDesh.playerName = "Zed";
        midlet().showGameOver(2, 4321);
        GameOverScreen over = awaitScreen(GameOverScreen.class, before);
        // The button must fit within the canvas height, or the tap below could fall outside the
        // screen.
        assertTrue("the button is on the screen", over.clickArea.getY() + over.clickArea.getHeight() <= over.getHeight());
        tap(over.clickArea);
        final ScoreScreen table = awaitScreen(ScoreScreen.class, null);
        await("the saved score in the table", () -> {
            // scores stays null until the table has loaded, and records are indexed from 1 to
            // count.
            for (int i = 1; table.scores != null && i <= table.scores.count; i++) {
                if ("Zed".equals(table.scores.records[i].key) && "4321".equals(table.scores.records[i].value)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void hidingALevelPausesItAndATapAtTheTopResumesIt() {
        final JumpGame level = levelOne();
        // Showing a Form in place of the canvas hides it, which is expected to set paused.
        Display.getDisplay(midlet()).setCurrent(new Form("call"));
        await("paused", () -> level.paused);
        pause(100); // a frame already under way finishes
        final int score = level.score;
        pause(300);
        // An unchanged score over 300 ms shows the loop no longer advances.
        assertEquals(score, level.score);

        Display.getDisplay(midlet()).setCurrent(level);
        awaitScreen(JumpGame.class, null);
        // A tap near the top-left is where the test expects the resume control; a rising score
        // then shows the loop runs again.
        tap(30, 30);
        await("resumed", () -> !level.paused && level.score > score);
    }
}
