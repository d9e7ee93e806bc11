package unnamed;

/**
 * Per-run difficulty steps; each advance call changes the game and the shared speed in place
 * instead of computing them from the stage.
 */
public class StageProgression {
    public int nextStageDistance;
    int stage;
    GameScreen game;

    public StageProgression(GameScreen game) {
        this.game = game;
        // stage 0
        nextStageDistance = 1000;
        stage = 0;
    }

    /**
     * The doubling only applies when the distance is above 8000, which happens after stage 6.
     * Stages 1 to 6 then set fixed distances that overwrite it. Past stage 6 nothing else changes,
     * so from stage 7 on the distance doubles on each call: 10000, 20000, 40000, and so on.
     */
    public void advance() {
        stage++;
        if (nextStageDistance > 8000) {
            nextStageDistance *= 2;
        }
        switch (stage) {
            case 1:
                nextStageDistance = 2000;
                // The shared normalSpeed and the game's own speed are raised together so they stay
                // in step.
                GameResources.normalSpeed++;
                game.speed++;
                game.obstacleOffset += 15;
                break;
            case 2:
                nextStageDistance = 3000;
                game.obstacleOffset += 15;
                break;
            case 3:
                nextStageDistance = 4000;
                game.obstacleOffset += 15;
                GameResources.normalSpeed++;
                game.speed++;
                break;
            case 4:
                nextStageDistance = 5500;
                GameResources.normalSpeed++;
                game.speed++;
                game.maxGap += 20;
                game.obstacleOffset += 15;
                break;
            case 5:
                nextStageDistance = 7500;
                GameResources.normalSpeed++;
                game.speed++;
                game.turboButton.maxFrames -= 10;
                game.turboButton.turboSpeed += 10;
                game.maxGap += 20;
                game.obstacleOffset += 20;
                break;
            case 6:
                // max
                nextStageDistance = 10000;
                GameResources.normalSpeed += 2;
                game.speed += 2;
                game.turboButton.maxFrames -= 5;
                game.turboButton.turboSpeed += 10;
                game.obstacleOffset += 20;
                break;
            default:
                break;
        }
    }
}
