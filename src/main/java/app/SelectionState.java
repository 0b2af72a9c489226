/*
 * Holds a starting point and direction flags derived from a GameState's game type. The constructor
 * places the point at the centre of GameState.width and height, then sets one horizontal and one
 * vertical flag.
 */
package app;

public final class SelectionState {

    public int posX = 0;
    public int posY = 0;
    GameState gameState;
    private int frame = 0;
    public String playerName = "Rowan";
    public boolean isLeft;
    public boolean isRight;
    public boolean isTop;
    public boolean isBottom;

    public SelectionState(GameState gameState) {
        this.gameState = gameState;
        posY = (GameState.height / 2);
        posX = (GameState.width / 2);
        if (this.gameState.gameType == 0) {
            isLeft = true;
            isTop = true;
        } else if (this.gameState.gameType == 1) {
            isRight = true;
            isBottom = true;
        } else if (this.gameState.gameType == 2) {
            isLeft = true;
            isBottom = true;
        } else if (this.gameState.gameType == 3) {
            isRight = true;
            isTop = true;
        } else {
            isLeft = true;
            isTop = true;
            // Game types above 3 use left and top and shift posX by gameType*25, to the right for
            // even types and to the left for odd ones; type 4 adds 100 and type 5 subtracts 125.
            if (this.gameState.gameType % 2 == 0) {
                posX += (this.gameState.gameType * 25);
            } else {
                posX -= (this.gameState.gameType * 25);
            }
        }
        frame = 0;
    }
}
