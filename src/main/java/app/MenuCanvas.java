/*
 * Runs the main menu screen. It builds the menu entries from AdManager options, paints the
 * background, the list and an overlay, and turns the confirm key into screen changes: starting or
 * resuming a game, the score view, help, or the exit screen. keyPressed maps the selected index to
 * an action using the two flags that createMainMenu sets, so the mapping matches the menu only
 * after createMainMenu has run. A shared static Timer calls tick once a second through
 * CanvasTickTask, which repaints and refreshes ads after a set number of ticks. After sizeChanged
 * sees a size other than 320 by 240, the canvas paints a notice and ignores keys.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class MenuCanvas extends Canvas  {

    /**
     * Created in the constructor and reused for every game; startGame either shows it to resume a
     * game or replaces its game to start a new one.
     */
    private GameMenu gameHolder;
    /**
     * keyPressed prints this field but chooses its actions from menu.selected.
     */
    public int selectionIndex = 0;
    public SplashCanvas splash;
    /**
     * Icon sizes in pixels, both derived from the canvas height in the constructor; they are
     * static, so the last constructed canvas sets them.
     */
    private static int iconWidth;
    private static int iconHeight;
    private HelpCanvas helpScreen;
    public GameScreen gameView;
    public DownloadPrompt downloadPrompt;
    /**
     * Static fonts set in the constructor; the height of boldFont sizes the notice box that paint
     * draws for an unsupported size.
     */
    public static Font smallFont;
    public static Font boldFont;
    /**
     * Seconds counted by tick since the last ad refresh, since the timer fires once per second.
     */
    private int tickCount = 0;
    /**
     * Static, so at most one timer runs across all instances; null means stopped, and startTimer
     * tests for that.
     */
    private static Timer tickTimer;
    private ListMenu menu = new ListMenu();
    /**
     * Set by createMainMenu from AdManager and read by keyPressed to decide which index triggers
     * which action; they must agree with the order of the items in menuItems.
     */
    private boolean extraOptionEnabled;
    private boolean removeAdsEnabled;
    private String[] menuItems;
    /**
     * Becomes true after sizeChanged sees a size other than 320 by 240; paint then shows a notice
     * and keyPressed ignores every key. Starts false.
     */
    private boolean unsupportedSize;

    /**
     * Cancels and clears the shared timer only while ads are enabled. A cancelled java.util.Timer
     * cannot schedule again, so the field is nulled to let a later showNotify create a new one.
     */
    public final void hideNotify() {

        if(AdManager.isEnabled())
        {
            if (tickTimer != null)
	    {
                tickTimer.cancel();
                tickTimer = null;
            }
        }
    }

    /**
     * Restarts the per-second tick when the canvas appears, only while ads are enabled; startTimer
     * does nothing if a timer already exists.
     */
    public final void showNotify() {

        if(AdManager.isEnabled())
        {
            startTimer();
        }
    }

    /**
     * Picks one of four item lists from the two AdManager options: Start and Score come first,
     * then the extra option label if offered, then Remove Ads if offered, then About, Help and
     * Exit. For example, the extra option without Remove Ads gives six items, with the extra label
     * at index 2. The lists are the same whether ads are enabled or not; that setting only changes
     * screenMode at the end.
     */
    public final void createMainMenu() {

        System.out.println("....................Create Main Menu get Called.......................");

        try {
            if (AdManager.isEnabled()) {


                if (AdManager.hasExtraOption()) {

                    if (AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = true;
                        removeAdsEnabled = true;
                        System.out.println("3333333333333333333333333333333");

                        menuItems = new String[]{
                            "Start",
                            "Score",
                            AdManager.getExtraOptionLabel(),
                           "Remove Ads",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK--- 3--------------");

                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }

                    else if (!AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = true;
                        removeAdsEnabled = false;
						 System.out.println("444444444444444444444444");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            AdManager.getExtraOptionLabel(),
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK--- 4--------------");

                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }
                } else if (!AdManager.hasExtraOption()) {


                    if (AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = false;
                        removeAdsEnabled = true;
			            System.out.println("111111111111111111111");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            "Remove Ads",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK---- 1--------------");
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }

                    else if (!AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = false;
                        removeAdsEnabled = false;
						    System.out.println("2222222222222222222222");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK--- 2--------------");
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }
                }
            }


            else if (!AdManager.isEnabled()) {

                 if (AdManager.hasExtraOption()) {

                    if (AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = true;
                        removeAdsEnabled = true;
                        System.out.println("77777777777777777777");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            AdManager.getExtraOptionLabel(),
                           "Remove Ads",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK--- 3--------------");
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }

                    else if (!AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = true;
                        removeAdsEnabled = false;
                        System.out.println("888888888888888888888");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            AdManager.getExtraOptionLabel(),
                            "About",
                            "Help",
                            "Exit"
                        };
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }


                }
                else if (!AdManager.hasExtraOption()) {

                    if (AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = false;
                        removeAdsEnabled = true;
                        System.out.println("555555555555555555555555");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            "Remove Ads",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK---- 1--------------");
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }

                    else if (!AdManager.hasRemoveAdsOption()) {
                        extraOptionEnabled = false;
                        removeAdsEnabled = false;
                        System.out.println("666666666666666666666666");

                        menuItems = new String[] {
                            "Start",
                            "Score",
                            "About",
                            "Help",
                            "Exit"
                        };
                        System.out.println("OK--- 2--------------");
                        this.menu.setup( " ",this.menuItems,"Select"," " );
                    }
                }



            }
        } catch (Exception ex) {
            // Any exception is printed and swallowed. The flags may already be updated while
            // menuItems and the ListMenu still hold the previous list, and screenMode below is
            // still set.
            ex.printStackTrace();
            System.out.println("..............Error in CreateMenu....................");
        }

        // Runs after the try block even when it fails: screenMode becomes 28 with ads enabled and
        // 4 without.
        if (AdManager.isEnabled()) {
            GameState.screenMode = 28;
        } else {
            GameState.screenMode = 4;

        }
    }

    /**
     * Sets up the fonts and scaled icons before creating the four sub-screens, each of which
     * receives this canvas.
     */
    public MenuCanvas(SplashCanvas splash) {
        this.splash = splash;
        this.setFullScreenMode(true);
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Both sizes come from the height alone: a height of 240 gives icons 240*80/100 = 192 wide
        // and 240*9/100 = 21 high, since integer division drops the 0.6.
        iconWidth = this.getHeight() * 80 / 100;
        iconHeight = this.getHeight() * 9 / 100;
        // A failure while scaling is ignored; if icon1 throws, icon2 is never attempted and both
        // stay unscaled.
        try {
            Assets.icon1 = scaleImage(Assets.icon1, iconWidth, iconHeight);
            Assets.icon2 = scaleImage(Assets.icon2, iconWidth, iconHeight);
        } catch (Exception ex) {
        }
        gameHolder = new GameMenu(this);
        helpScreen = new HelpCanvas(this);
        this.gameView = new GameScreen(this);
        downloadPrompt = new DownloadPrompt(this);

    }

    // Nearest-neighbour resize; a missing source yields a blank image of the target size.
    static Image scaleImage(Image source, int targetWidth, int targetHeight) {
        if (source == null) {
            return Image.createImage(targetWidth, targetHeight);
        }
        // Returns the same instance, not a copy, when the size already matches.
        if (source.getHeight() == targetHeight && source.getWidth() == targetWidth) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Reads the whole source as ARGB ints so that each target pixel can be copied by array
        // index.
        int[] rgb1 = new int[sourceWidth * sourceHeight];
        int[] rgb2 = new int[targetWidth * targetHeight];
        source.getRGB(rgb1, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < targetWidth; x++) {
                // Each target pixel takes the source pixel at x*sourceWidth/targetWidth,
                // y*sourceHeight/targetHeight, rounded down. For example, shrinking a source 100
                // wide to 50 wide maps x=10 to source column 20. Integer division keeps both
                // indices below the source size.
                rgb2[x + y * targetWidth] = rgb1[(x * sourceWidth / targetWidth) + ((y * sourceHeight / targetHeight) * sourceWidth)];
            }
        }

        // Passing true keeps the alpha channel read by getRGB, so transparent pixels stay
        // transparent.
        return Image.createRGBImage(rgb2, targetWidth, targetHeight, true);
    }

    /**
     * Ignores the w and h arguments and reads the current canvas size; any size except exactly 320
     * wide by 240 high, including 240 by 320, marks the canvas unsupported.
     */
    public final void sizeChanged(int w, int h) {
        if (this.getWidth() != 320 || this.getHeight() != 240) {
            unsupportedSize = true;
        } else {
            unsupportedSize = false;
        }
    }

    public final void paint(Graphics g) {
        if (!unsupportedSize) {

            // Background first, then the menu, so the list is drawn over the image.
            drawBackground(g);
            menu.paint(g);
            // Resets the clip to the whole canvas so that the ScreenPainter overlay is not cut by
            // any clip left over from drawing the menu.
            g.setClip(0, 0, getWidth(), getHeight());
            ScreenPainter.paintScreen(g, getWidth(), getHeight());
 
        } 
        else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.setColor(255, 255, 255);
            g.setFont(boldFont);
            // The white rounded box is four font heights tall, starting at height/2 - 2*fh. On a
            // canvas 320 high with fh 16, it spans 128 to 192, and the two text lines at 144 and
            // 160 fall inside it.
            g.fillRoundRect(0, getHeight() / 2 - (boldFont.getHeight() << 1), getWidth(), boldFont.getHeight() << 2, 10, 10);
            g.setColor(0);
            // Each line is centred by subtracting half its measured width from the canvas
            // midpoint.
            g.drawString("Not supported in this mode", getWidth() / 2 - boldFont.stringWidth("Not supported in this mode") / 2, getHeight() / 2 - boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);

            g.drawString("Please turn into Normal mode", getWidth() / 2 - boldFont.stringWidth("Please turn into Normal mode") / 2, getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }

    }

    /**
     * Draws the shared background image unscaled at the top-left corner without clearing first, so
     * any area the image does not cover keeps its earlier pixels.
     */
    public static void drawBackground(Graphics g) {
       g.drawImage(Assets.background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    /**
     * Calls gameView.prepare, then either resumes the existing holder from the stored score, level
     * and bonus, or replaces its GameState with a new game.
     */
    private void startGame() {
        gameView.prepare();

        // Both conditions are needed. Score 500 at level 3 resumes; score 500 at level 1, or any
        // level with score 0, starts a new game.
        if (GameScreen.score > 0 && GameScreen.level > 1) {

            GameState.level = GameScreen.level;
            Settings.score = GameScreen.score;
            Settings.bonus = GameScreen.bonus;

            // With ads enabled the holder's selected starts at -1, without ads at 0.
            if (AdManager.isEnabled()) {
                gameHolder.selected = -1;
            } else {
                gameHolder.selected = 0;

            }
            splash.midlet.showScreen(gameHolder);

        } else {

            // Clears the old scene's target and the cutter's start before that game is replaced.
            if(gameHolder!=null && gameHolder.game!=null && gameHolder.game.scene!=null)
            {
              gameHolder.game.scene.target = null;

             if(gameHolder.game.cutter!=null)
               gameHolder.game.cutter.cutStart = null;

            }

            // The new GameState is created before gameView.save and resetGame run, so both act on
            // it rather than the old game.
            gameHolder.game = new GameState(gameHolder);
            gameView.save(1, 0, 0);
            gameHolder.resetGame();

            // With ads enabled the new game canvas is shown through AdManager.showCanvas rather
            // than through the midlet's showScreen.
            if (AdManager.isEnabled()) {
                AdManager.showCanvas(gameHolder.game);
            } else {
                splash.midlet.showScreen(gameHolder.game);
            }
        }

        // Reached on both the resume path and the new-game path, after the next screen has been
        // requested.
        if (AdManager.isEnabled()) {
            AdManager.setScreenChanged(true);
        }
    }

    private void showHelp() {
        if (AdManager.isEnabled()) {
            AdManager.setScreenChanged(true);
        }
        // Resets the shared scroll state before the text is set, so help opens at the top rather
        // than where it was last left.
        ScrollText.thumbTop = 0;
        ScrollText.scrollPos = 0;
        helpScreen.setHelpText("Image Unveiler Nature1 is an Application / Game where you need to work your way to check out the Amazing Covered Image. It has a very simple rule: Clear the covered Picture to get the Image  >       > -   Avoid the Killer moving balls to save your life.   > -   To make the picture clear, you need to cut the covered image into sections with the help of 2, 4, 6, 8 or Up, Down, Left, & Right keys.   > -   Use Right soft key to Pause & to Continue the game.   > -   There are both Bonuses and Killer baits, so be careful while clearing the image.  >        > -   There are five levels & each level contains a different image.   > -   The Killer moving Balls get more intensive with each increasing level.  >      > -   The first two levels may be a cakewalk with a retreat, but the last three will force you to move strategically and to act very fast...");
        splash.midlet.showScreen(helpScreen);
    }

    /**
     * Shows gameView, the same GameScreen that startGame prepares, after flagging the screen
     * change for AdManager.
     */
    private void showStatusScreen() {

        if (AdManager.isEnabled()) {
            AdManager.setScreenChanged(true);
        }
        splash.midlet.showScreen(gameView);
    }


    /**
     * While the size is supported, the confirm keys act on the current menu.selected. Then every
     * key, confirm keys included, goes to menu.handleKey and a repaint, so an action sees the
     * selection as it was before this key.
     */
    public final void keyPressed(int keyCode) {
        if (!unsupportedSize) {


            switch (keyCode) {
                // Key codes -6, -5 and the 5 key all confirm; any other key only reaches
                // menu.handleKey below.
                case -6:
                case -5:
                case Canvas.KEY_NUM5:

                    int index = selectionIndex;

                    // With ads enabled, a focused ad is opened first. The top ad is checked when
                    // one exists, and the bottom ad only when there is no top ad. The menu action
                    // below still runs afterwards.
                    if (AdManager.isEnabled()) {

                        System.out.println("........................Check there...........................");

                        if (AdManager.hasTopAd()) {
                            if (AdManager.isTopAdFocused()) {
                               System.out.println("----------TOP ADD HIT----------");
                                AdManager.openTopAd();
                            }
                        } else if (AdManager.hasBottomAd()) {
                            if (AdManager.isBottomAdFocused()) {
                              System.out.println("----------BOTTOM ADD HIT----------");
                               AdManager.openBottomAd();
                            }
                        }
                    }

                                  System.out.println(".........................start ok key pressed   index............................"+index);
                                  System.out.println(".........................start ok key pressed   selectionIndex............................"+selectionIndex);


                    // The eight branches below pair the two option flags with ads on or off. Each
                    // index list follows the menuItems order that createMainMenu builds for the
                    // same flags, so reordering the menu means changing both places. The ads-off
                    // branches repeat the ads-on ones.
                    if (AdManager.isEnabled()) {

                        if (!extraOptionEnabled) {

                            // Items are Start, Score, Remove Ads, About, Help, Exit. Index 2 calls
                            // StartMidlet.shutdownEngine, index 3 calls releaseResources, index 4
                            // shows help and index 5 shows the exit screen.
                            if (removeAdsEnabled) {
                                    System.out.println("...................Ok Keyy Pressed  1..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    StartMidlet.shutdownEngine();
                                }
                                else if (menu.selected == 3) {

                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 4) {
                                    showHelp();
                                } else if (menu.selected == 5) {
                                    // The exit screen is shown through AdManager when ads are
                                    // enabled; otherwise it is set directly on the midlet's
                                    // display.
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            } else if (!removeAdsEnabled) {
                                 // Items are Start, Score, About, Help, Exit. About at index 2
                                 // calls releaseResources, and Exit moves to index 4.
                                 System.out.println("...................Ok Keyy Pressed  2..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 3) {
                                    showHelp();
                                } else if (menu.selected == 4) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            }
                        } else if (extraOptionEnabled) {
                            // Seven items, with the extra label at index 2, which calls
                            // openExtraOption. Remove Ads at 3 calls shutdownEngine, About at 4
                            // calls releaseResources, Help is 5 and Exit is 6.
                            if (removeAdsEnabled) {
                                System.out.println("...................Ok Keyy Pressed  3..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    AdManager.openExtraOption();
                                } else if (menu.selected == 3) {
                                    StartMidlet.shutdownEngine();
                                } else if (menu.selected == 4) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 5) {
                                    showHelp();
                                } else if (menu.selected == 6) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            } else if (!removeAdsEnabled) {
                                // Six items: the extra option at 2, About at 3 calling
                                // releaseResources, Help at 4 and Exit at 5.
                                System.out.println("...................Ok Keyy Pressed  4..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    AdManager.openExtraOption();
                                } else if (menu.selected == 3) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 4) {
                                    showHelp();
                                } else if (menu.selected == 5) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            }
                        }
                    } else if (!AdManager.isEnabled()) {

                        // For each flag pair, the index mapping here is the same as in the
                        // ads-enabled branches above.
                        if (!extraOptionEnabled) {

                            if (removeAdsEnabled) {
                                 System.out.println("...................Ok Keyy Pressed  5..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    StartMidlet.shutdownEngine();
                                }
                                else if (menu.selected == 3) {

                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 4) {
                                    showHelp();
                                } else if (menu.selected == 5) {
                                    // With ads off, the else path sets the exit screen directly on
                                    // the midlet's display.
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            } else if (!removeAdsEnabled) {
                                 System.out.println("...................Ok Keyy Pressed  6..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 3) {
                                    showHelp();
                                } else if (menu.selected == 4) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            }
                        } else if (extraOptionEnabled) {
                            if (removeAdsEnabled) {
                            System.out.println("...................Ok Keyy Pressed  7..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    AdManager.openExtraOption();
                                } else if (menu.selected == 3) {
                                    StartMidlet.shutdownEngine();
                                } else if (menu.selected == 4) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 5) {
                                    showHelp();
                                } else if (menu.selected == 6) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            } else if (!removeAdsEnabled) {
                                System.out.println("...................Ok Keyy Pressed  8..........");

                                if (menu.selected == 0) {
                                    startGame();
                                } else if (menu.selected == 1) {
                                    showStatusScreen();
                                } else if (menu.selected == 2) {
                                    AdManager.openExtraOption();
                                } else if (menu.selected == 3) {
                                    splash.midlet.releaseResources();
                                } else if (menu.selected == 4) {
                                    showHelp();
                                } else if (menu.selected == 5) {
                                    if (AdManager.isEnabled()) {
                                        AdManager.showScreen(AdManager.getExitScreen());
                                    } else {
                                        splash.midlet.display.setCurrent(AdManager.getExitScreen());
                                    }
                                }
                            }
                        }

                    }
                      System.out.println("........................Check there...........................");
                    break;
            }

            // Every key, including the confirm keys handled above, is passed to the list menu, so
            // the selection moves here, after any action.
            menu.handleKey(keyCode);
               // A repaint is requested even when an action has already switched to another
               // screen.
               repaint();
        }
    }

    /**
     * Called from the Timer thread each second. It counts ticks and, with ads enabled, refreshes
     * ads once tickCount reaches AdManager.getRefreshTicks, then restarts the count; a value of 30
     * refreshes about every 30 seconds.
     */
    public final void tick() {

        tickCount++;

        if (AdManager.isEnabled()) {


            // Using >= rather than == still triggers a refresh if the threshold drops below the
            // current count.
            if (tickCount >= AdManager.getRefreshTicks()) {
                AdManager.refreshAds(false);
                // With ads disabled, the count is never reset and only grows.
                tickCount = 0;
            }
        }

        this.repaint();
        // serviceRepaints processes the pending paint before returning, so each tick's frame is
        // drawn before the next tick.
        this.serviceRepaints();
    }

    /**
     * Creates the shared timer only when none exists, so repeated calls from showNotify do not
     * stack timers; the first tick fires at once and then every 1000 ms.
     */
    public final void startTimer() {

            if (tickTimer == null) {

                tickTimer = new Timer();
                tickTimer.schedule(new CanvasTickTask(this), 0, 1000);
            }
    }

}
