/*
 * Lays out and draws a vertically scrolling list of labelled rows on a fixed 320 by 240 area, with
 * a scroll bar and optional ads above and below. setup must run before paint or handleKey; it sets
 * the row height, the list position, the scroll range and the starting selection. handleKey moves
 * selected, the first drawn row firstVisible and the scroll-bar thumb position scrollY, and paint
 * reads them to draw up to five rows. With ads on, the ads join the selection ring: up from the
 * first item reaches the top ad, then the bottom ad, then the last item, skipping a missing ad,
 * and down walks the same ring backwards.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class ListMenu
{
    private  Font   labelFont;
    private Font hintFont;
    /**
     * titleFont and selectedFont are static, so each new ListMenu resets them for every instance.
     */
    private static Font titleFont;
    private  static Font selectedFont;
    
    /**
     * scrollMax counts the items beyond the five visible rows; it goes negative for short lists.
     */
    private int     scrollMax;
    private int     scrollY;
  
    private String[] items;
    /**
     * selected is the item index, or out of range while an ad holds focus.
     */
    public  int      selected    = 0;
    private int      itemHeight  = 0;
    private String   title       = " ";

	private int visibleCount = 0;
	private int scrollTop    = 0; 
	private boolean active   = false;
	
	private int screenHeight;
	private int screenWidth;
		
	private int topLimit       = 0;
	private int padding        = 0;
	private int spacing        = 0;
	private String hint        = "";
	private String subtitle    = "";
	private int    offset      = 0;
	private int    boxTop;
	private int    boxBottom;
	private int    boxY;
	private int    firstVisible = 0;
	private static int key;
	
	public ListMenu()
	{
		labelFont   = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		hintFont    = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		titleFont   = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
		selectedFont= Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
		key        = 39423;
	}
	
	/**
	 * Resets the layout for a new list. list and Assets.selectedItemImage must be non-null. The
	 * row height is the selected-item image height plus 3.
	 */
	public final void setup(String hdr,String[] list,String htext,String txt)
	{
		active         = false;
		
		title          = hdr;
	    items          = list;
	    // The layout uses a fixed 320 by 240 area, whatever the canvas size.
	    screenWidth    = 320;
	    screenHeight   = 240;
	    itemHeight     = Assets.selectedItemImage.getHeight();
	    
	    topLimit       = (screenHeight)/8;
	    itemHeight     = itemHeight + 3;
	    visibleCount   = 5;
	    scrollTop      = (screenHeight)/2 - ((items.length/2)*(itemHeight)+(itemHeight)) - 5;
	    boxY = scrollTop;	    
	    // Centres the list vertically. With a 27-pixel selected image (itemHeight 30), five or
	    // more items give 120 - (60 + 15) - 4 = 41, and three items give 120 - 30 - 4 = 86.
	    if(visibleCount <= items.length)	    	
	    {
	    	scrollTop  = (screenHeight)/2 - ((visibleCount/2)*(itemHeight) + itemHeight/2) - 4 ;
	    	boxY = scrollTop;
		}
	    else
	    {
	    	scrollTop  = (screenHeight)/2 - ((items.length/2)*(itemHeight)) - 4 ;
	    	boxY = scrollTop;
		}
	    
	    // boxBottom reserves one extra row: 41 + 6 * 30 = 221 in the five-row example.
	    if(visibleCount <= items.length)
			boxBottom = boxY + (visibleCount*itemHeight+(itemHeight));
		else
			boxBottom = boxY + (items.length*itemHeight+(itemHeight));
		
	    // Keeps the list top at least 30, an eighth of 240; boxY is not clamped.
	    if(scrollTop < topLimit)
	    	scrollTop = topLimit;
	    // With ads on, the selection starts on the top ad with no item chosen.
	    if(AdManager.isEnabled())
	    {
	    	selected = -1;
		    AdManager.setTopFocus(true);
	    }
	    else
	    {
	    	selected = 0;
	    }
	    
	    scrollMax     = items.length - visibleCount;
	    scrollY       = scrollTop;
	    firstVisible  = 0;
	}
   
	public final void paint(Graphics g)
	{
		// With ads on, the free band between the ads runs from boxTop, which is above the list by
		// the top ad's height plus 13, down to boxBottom plus 10. Each ad is then capped at 28
		// pixels high.
		if(AdManager.isEnabled())
	    {
			boxTop  = boxY - AdManager.getTopAdHeight()-13;
		    if(visibleCount <= items.length)
		    {
		    	boxBottom = boxY + (visibleCount*itemHeight+(itemHeight))-5;
			}
			else
				boxBottom = boxY + (items.length*itemHeight+(itemHeight))-3;
		    AdManager.setAdArea(screenWidth,screenHeight,boxTop,boxBottom+10);
		    	
		    if(AdManager.getTopAdHeight()>=28)
		    	AdManager.setTopAdSize(AdManager.getTopAdWidth(), 28);
		    if(AdManager.getBottomAdHeight()>=28)
		    	AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), 28);
	    }
		// Any exception while drawing is caught and dropped, which ends the frame early.
		try
		{
			g.setFont(labelFont);
			g.setColor(0x0066ff);
			g.fillRect(0,0, screenWidth,screenHeight);
			
			if(Assets.backgroundImage != null)
				g.drawImage(Assets.backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
			g.drawImage(Assets.titleImage, (screenWidth/2)-3, screenHeight/2-5, Graphics.HCENTER|Graphics.VCENTER);
		
			// scrollTop is reset each frame because the row loop advances it by itemHeight;
			// without this reset the rows would drift down on every repaint.
			if(visibleCount <= items.length)    	
		    {
		    	scrollTop  = (screenHeight)/2 - ((visibleCount/2)*(itemHeight) + itemHeight/2) - 4 ;
		    	boxY = scrollTop;
			}
		    else
		    {
		    	scrollTop  = (screenHeight)/2 - ((items.length/2)*(itemHeight)) - 4 ;
		    	boxY = scrollTop;
			}
			
		    
			// calculate the scroll box....
			g.setClip(0, scrollTop,screenWidth,visibleCount*itemHeight);
		
			// The scroll bar appears only when the items outnumber the five rows.
			if(visibleCount < items.length)
			{
				g.setColor(0, 0, 255);
				g.drawRoundRect(screenWidth/2 + Assets.selectedItemImage.getWidth()/2+4,scrollTop+4, 4,visibleCount*itemHeight-Assets.selectedItemImage.getHeight()/2,5,5);
				
				g.setColor(255, 0, 0);
				// The thumb's length is the track length less scrollMax image heights. With a
				// 27-pixel image and seven items, the track is 150 - 13 = 137 and the thumb 137 -
				// 54 = 83.
				g.fillRoundRect(screenWidth/2 + Assets.selectedItemImage.getWidth()/2+6,scrollY+4, 2,visibleCount*itemHeight-Assets.selectedItemImage.getHeight()/2-scrollMax*Assets.selectedItemImage.getHeight(),5,5);
			}
			
			// Rows past the fifth are still drawn but fall outside the clip set above.
			for ( int i = firstVisible; i < items.length; i++)
			{
				if(selected == i )
				{
					if(Assets.selectedItemImage != null)
						g.drawImage(Assets.selectedItemImage,screenWidth/2,scrollTop,Graphics.HCENTER|Graphics.TOP);
					g.setColor(255,255,255);
					g.setFont(selectedFont);
					g.drawString(items[i], (screenWidth/2), scrollTop+(itemHeight/6)-3, Graphics.HCENTER | Graphics.TOP);
					g.setFont(labelFont);
				}
				else
				{
					if(Assets.itemImage != null)
						g.drawImage(Assets.itemImage, screenWidth/2, scrollTop, Graphics.HCENTER|Graphics.TOP);
					g.setFont(titleFont);
					// A row whose label equals AdManager's highlighted item gets the highlight
					// image and red text.
					if(items[i].equals(AdManager.getHighlightedItem()))
					{
						g.drawImage(Assets.highlightImage, screenWidth/2, scrollTop , Graphics.HCENTER|Graphics.TOP);
						g.setColor(255,0,0);
					}
					else
						g.setColor(0x000000);
					
					g.setFont(titleFont);
					g.drawString(items[i], (screenWidth/2), scrollTop+(itemHeight/6)-3, Graphics.HCENTER | Graphics.TOP);							
				}
				
				scrollTop = scrollTop + itemHeight;
			}
			// Restores the full-screen clip for later drawing.
			g.setClip(0, 0, screenWidth, screenHeight);	
		}
		catch(Exception e){}
	}
	
	// up/down navigation on the menu and the ads.....
    public final void handleKey(int keycode)
    {
    	// Keycodes -1 and KEY_NUM2 move up, and -2 and KEY_NUM8 move down.
    	if(keycode == -1 || keycode == Canvas.KEY_NUM2)
    	{
    		if(AdManager.isEnabled())
    		{
    			selected--;
        		// Entered when the step falls off the top of the list or an ad already has focus.
        		// Either focus moves to the next ad, or the selection wraps to the last item.
        		if((selected < 0) || AdManager.isBottomFocused() ||AdManager.isTopFocused())
        		{
        			if(AdManager.isTopFocused() || AdManager.isBottomFocused())
        			{
        				if(AdManager.isTopFocused())
            			{
            				// From the top ad, focus goes to the bottom ad if there is one, and
            				// otherwise back to the last item.
            				if(AdManager.hasBottomAd())
            				{
            					AdManager.setTopFocus(false);
            					AdManager.setBottomFocus(true);
            				}
            				else
            				{
            					AdManager.setTopFocus(false);
            					// A list that fits is shown from row 0 with the thumb at boxY. A
            					// longer list shows its last five rows; for example, seven items
            					// give firstVisible 2.
            					if(items.length <= visibleCount)
            					{
            						selected = items.length-1;
            						firstVisible=0;
            						scrollY = boxY;
            					}
            					else
            					{
            						selected     = items.length-1;
            						firstVisible = items.length- visibleCount;
            					}
            					
            					if(selected < firstVisible)
            						firstVisible--;
            				}
            			}
            			else
            			{
            				AdManager.setTopFocus(false);
            				AdManager.setBottomFocus(false);
            				if(items.length <= visibleCount)
        					{
        						selected   = items.length-1;
        						firstVisible=0;
        						scrollY    = boxY;
        					}
        					else
        					{
        						selected     = items.length-1;
        						firstVisible = items.length- visibleCount;
        					}
        					
        					if(selected < firstVisible)
        						firstVisible--;
            			}
        			}
        			else
        			{
        				// Leaving the first item upwards prefers the top ad, then the bottom ad,
        				// and wraps only when neither exists.
        				if(AdManager.hasTopAd())
        					{
        						AdManager.setTopFocus(true);
        						AdManager.setBottomFocus(false);
        					}
        				else	
        					if(AdManager.hasBottomAd())
        					{
        						AdManager.setTopFocus(false);
        						AdManager.setBottomFocus(true);
        					}
        					else
        					{
                				if(items.length <= visibleCount)
            					{
            						selected = items.length-1;
            						firstVisible = 0;
            						scrollY = boxY;
            					}
            					else
            					{
            						selected     = items.length-1;
            						firstVisible = items.length- visibleCount;
            					}
            					if(selected < firstVisible)
            						firstVisible--;
        					}	
        			}
        			if(!AdManager.isTopFocused() && !AdManager.isBottomFocused())
        			if(selected < firstVisible)
        				firstVisible--;
        		}
        		
        		// While an item is selected, moving above the first drawn row scrolls up one row
        		// and moves the thumb up one image height.
        		if(!AdManager.isTopFocused() && !AdManager.isBottomFocused())
        		if(selected < firstVisible)
        		{
        			firstVisible--;
        			scrollY = scrollY - Assets.selectedItemImage.getHeight();
            	}
        		
        		if(!AdManager.isTopFocused() && !AdManager.isBottomFocused())
        		if(selected == items.length-1)
        		{
        			// On the last item the thumb is placed at the track's lower end. With boxY 41,
        			// a 27-pixel image and seven items, this gives 41 + 135 + 4 - 83 = 97.
        			scrollY =  boxY + visibleCount*Assets.selectedItemImage.getHeight()+4 - (visibleCount*itemHeight-Assets.selectedItemImage.getHeight()/2-scrollMax*Assets.selectedItemImage.getHeight());
        		}
    		}
    		else
    		{
    			// Without ads, up from the first item wraps straight to the last.
    			selected--;
        		if(selected < 0)
        		{
        			if(items.length <= visibleCount)
    				{
    					selected = items.length-1;
    					firstVisible = 0;
    					scrollY = boxY;
    				}
    				else
    				{
    					selected     = items.length-1;
    					firstVisible = items.length- visibleCount;
    				}
        		}
        		if(selected < firstVisible)
        		{
        			firstVisible--;
        			scrollY = scrollY - Assets.selectedItemImage.getHeight();
            	}
        		if(selected == items.length-1)
        			scrollY =  boxY + visibleCount*Assets.selectedItemImage.getHeight()+4 - (visibleCount*itemHeight-Assets.selectedItemImage.getHeight()/2-scrollMax*Assets.selectedItemImage.getHeight());
 
    		}
    		
    	}
		else if(keycode == -2 || keycode == Canvas.KEY_NUM8)
    	{
    		if(AdManager.isEnabled())
    		{
    			selected++;
        		// Scrolls down only while an item, not an ad, is selected and the new index is
        		// still inside the list.
        		if(!AdManager.isTopFocused() && !AdManager.isBottomFocused())
        		if(selected <= items.length - 1)
        		if(selected+1>firstVisible+visibleCount)
        		{
        			firstVisible++;
        			scrollY = scrollY + Assets.selectedItemImage.getHeight();
    			}
        		// Past the last item, or with an ad focused, focus moves along the ring: from the
        		// last item to the bottom ad, from the bottom ad to the top ad, and from the top
        		// ad back to item 0 with the view reset.
        		if(selected>items.length-1 || AdManager.isTopFocused() || AdManager.isBottomFocused())
        		{
        			if(AdManager.isTopFocused() || AdManager.isBottomFocused())
        			{
        				if(AdManager.isBottomFocused())
        				{
        					if(AdManager.hasTopAd())
        					{
        						AdManager.setBottomFocus(false);
        						AdManager.setTopFocus(true);
        					}
        					else
        					{
        						AdManager.setTopFocus(false);
        						AdManager.setBottomFocus(false);
        						selected = 0;
        						firstVisible = 0;
        						scrollY = boxY;
        					}
        					
        				}
        				else
        					if(AdManager.isTopFocused())
        					{
        						AdManager.setTopFocus(false);
        						AdManager.setBottomFocus(false);
        						selected = 0;
            					firstVisible = 0;
            					scrollY = boxY;
        					}
        			}
        			else
        			{
        				if(AdManager.hasBottomAd())
        				{
        					AdManager.setBottomFocus(true);
        					AdManager.setTopFocus(false);
        				}
        				else
            			{
            				if(AdManager.hasTopAd())
            				{
            					AdManager.setBottomFocus(false);
            					AdManager.setTopFocus(true);
            				}
            				else
            				{
                				selected = 0;
            					firstVisible = 0;
            					scrollY = boxY;
            				}
            			}
        			}
        			
        		}
    		}
    		else
    		{
    			selected++;
        		// The window scrolls once the selection passes the fifth drawn row; on a wrap,
        		// firstVisible and the thumb are reset just below.
        		if(selected+1 > firstVisible+visibleCount)
        		{
        			firstVisible++;
        			scrollY = scrollY + Assets.selectedItemImage.getHeight();
    	    	}
        		// Down from the last item wraps to the first.
        		if(selected > items.length -1)
        		{
        			selected = 0;
        			firstVisible = 0;
        			scrollY = boxY;
        		}
       		
    		}
    	}
    }
}
