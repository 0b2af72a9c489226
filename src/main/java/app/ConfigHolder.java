/*
 * Copies the player's position, name, mode and password from GameState's static fields when built.
 */
package app;

public final class ConfigHolder
{
  public int offsetX = 0;
  public int offsetY = 0;
  public int mode = 0;
  public String username  = "player";
  public String password  = "player123";
	public ConfigHolder (GameState gs)
	{
		offsetX = GameState.posX;
		offsetY = GameState.posY;
		username= GameState.userName;
		mode = GameState.gameMode;
		password = GameState.userPassword;
		// A user name of "left" moves the x offset back 4, and "up" moves the y offset back 4.
		if(username.equals("left"))
		offsetX=offsetX-4;
		if(username.equals("up"))
			offsetY=offsetY-4;
	}
}
