/*
 * Wraps a string into lines that fit a pixel width and draws them in a bordered, clipped box with
 * a proportional scroll bar. The constructor sizes the inner area from the small monospace font,
 * wraps the text and sizes the thumb; handleKey moves scrollPos through scrollBy, and render draws
 * the lines shifted up by scrollPos and the thumb at thumbTop. Those two fields are static, so all
 * instances share them and each new instance resets them to 0.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScrollText {

	private int scrollBarWidth = 4;
	private int scrollBarHeight = 0;
	public static int thumbTop = 0;
	private int scrollColor = 0xFF;
	private int margin = 1;
	private Font font;
	private int backgroundColor = 0xffffff;
	private int gap = 0;
	private int borderInset = 1;
	private int lineGap = 2;
	private int width = 0;
	private int height = 0;
	public static int scrollPos = 0;
	private int textWidth = 0;
	private int viewHeight = 0;
	private int contentHeight = 0;
	private int outerInset = 0;
	private int topOffset = 20;

	private String[] lines = null;


	public ScrollText(String str, int width, int height) {

		this.width = width;
		this.height = height;

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		this.margin = this.font.getHeight();
		this.outerInset = this.margin-1;

		// With width 240 and a 12-pixel font, margin is 12 and textWidth is 240 - 24 - 2 - 4 - 10
		// = 200; with height 200, viewHeight is 200 - 24 - 2 = 174.
		this.textWidth = width-2*margin-2*borderInset-scrollBarWidth-10;
		this.viewHeight = height-2*margin-2*borderInset;

		try {
			this.lines = wrapText(str, font, this.textWidth);
			this.contentHeight = this.lines.length*(lineGap+this.font.getHeight());

			// Thumb height is viewHeight scaled by the visible share: 20 lines at 14 pixels give
			// contentHeight 280 and a thumb of 174*174/280 = 108. Empty text gives contentHeight
			// 0, the division throws, and the catch leaves the thumb height at 0.
			this.scrollBarHeight = Math.min(viewHeight,viewHeight*this.viewHeight/this.contentHeight);
			this.thumbTop = 0;
			this.scrollPos = 0;
		}
		catch (Exception ex) { 
			System.out.println("Exception in SetText = " + ex);
		}

	}


	/**
	 * Keeps scrollPos between 0 and contentHeight - viewHeight, or at 0 when the content fits,
	 * then places the thumb proportionally: scrollPos 50 with the numbers above gives thumbTop
	 * 174*50/280 = 31.
	 */
	private void scrollBy(int n) {
		this.scrollPos+=n;
		if (this.scrollPos < 0) {
			this.scrollPos = 0;
		}
		else if (this.scrollPos > this.contentHeight-this.viewHeight) {
			this.scrollPos = Math.max(0, this.contentHeight-this.viewHeight);
		}
		this.thumbTop = this.viewHeight*this.scrollPos/Math.max(1, this.contentHeight);
	}


	private static String[] wrapText(String srcText, Font scrollFont,int lineWidth) {
		Vector textLines = new Vector();
		StringBuffer word = new StringBuffer();
		char whitespace = ' ';
		int startIndex = 0;
		int endIndex = srcText.indexOf(whitespace);
		if (endIndex == -1) {
			endIndex = srcText.length();
		}
		int width = 0;
		int wordSize = 0;
		int wSpaceWidth = scrollFont.stringWidth(" ");
		while (endIndex != -1) {
			String strWord = srcText.substring(startIndex, endIndex);

			wordSize = scrollFont.stringWidth(strWord);

			// A lone ">" word ends the current line, pushing it even if it is empty, and moves the
			// scan three characters further on, at most to the end of the text.
			if (strWord.equals(">")) {
				strWord = srcText.substring(startIndex + 1, endIndex);
				endIndex = Math.min(endIndex + 3, srcText.length());
				textLines.addElement(word.toString());
				word.setLength(0);
				width = 0;
			}

			width += wordSize;

			if (word.length() > 0) {
				width += wSpaceWidth;
			}

			if ((word.length() > 0) && (width > lineWidth)) {
				textLines.addElement(word.toString());
				word.setLength(0);
				word.append(strWord);
				width = wordSize;
			} 
			else {
				if (word.length() > 0) {
					word.append(whitespace);
				}
				word.append(strWord);
			}

			if (endIndex == srcText.length()) {
				break;
			}
			else {
				startIndex = endIndex + 1;
				endIndex = srcText.indexOf(whitespace, startIndex);
				if (endIndex == -1) {
					endIndex = srcText.length();
				}
			}
		}

		if(word.length() > 0) {
			textLines.addElement(word.toString());
		}
		String[] lines = new String[textLines.size()];
		textLines.copyInto(lines);

		return lines;
	}


	public void render(Graphics g) {
		g.setColor(0xFF,0x00,0xFF);
		g.fillRect(outerInset,outerInset+topOffset,this.width-(outerInset<<1),this.height-(outerInset<<1));

		g.setColor(this.backgroundColor);
		g.fillRect(margin,margin+topOffset,this.width-2*margin,this.height-2*margin);

		g.setColor(0x000000);
		g.setFont(font);
		// Drawing from here is relative to the inner corner; the matching translate at the end
		// restores the caller's origin.
		g.translate(margin+borderInset,margin+borderInset);
		final int clipWidth = this.textWidth+10;
		// Lines outside the viewHeight band below topOffset are clipped, so scrolling only changes
		// yAdjust.
		g.setClip(0,topOffset,clipWidth,viewHeight);
		int line;
		if (lines!=null) {
			final int yAdjust = -this.scrollPos+topOffset;
			for (line=0; line<lines.length; ++line) {
				g.drawString(lines[line],0,line*(font.getHeight()+lineGap)+yAdjust,Graphics.TOP|Graphics.LEFT);
			}
		}
		g.setClip(0,0,this.width,this.height);


		g.setColor(this.scrollColor);
		g.fillRect(this.textWidth+10,thumbTop+topOffset,scrollBarWidth,scrollBarHeight);

		g.translate(-(margin+borderInset),-(margin+borderInset));

	}


	protected void handleKey(int keyCode) {
		switch (keyCode) {
		case -2:
			// Each key scrolls 25 pixels; other key codes are ignored.
			this.scrollBy(25);
		break;
		case -1:
			this.scrollBy(-25);
		break;
		}
	}

}
