/*
 * Runs a 10×10 minesweeper game on a touch canvas, with all board and game state held in static
 * fields. A start menu picks a mine count, placeMines lays out the board, and pointerPressed then
 * opens or flags cells according to the mode chosen with two buttons below the grid. It ends the
 * game as lost when a mine is opened and as won when every mine is flagged. Each tap ends with
 * repaint, and paint draws the board, the status line and, while set, the start menu from that
 * shared state. Paint also measures the time since its first call and hands off to the midlet
 * after 35 seconds.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MinefieldCanvas 
    extends Canvas
{
    // [x][y][0]: -1 for a mine, else the number of neighbouring mines
    // [x][y][1]: 0 covered, 1 flagged, 2 opened
    private static int[][][] cells = new int[10][10][2];
    
    
    private static Image background;
    private static Image plate;
    private static Image openTile;
    private static Image flag;
    private static Image bomb;
    private static Image markup;
    private static Image markdown;
    private static Image revup;
    private static Image revdown;
    private static Image box;
    private static Image newGame;
    
    /**
     * 0 means taps open cells and 1 means taps toggle flags; the two buttons between y 209 and 249
     * set it.
     */
    private static short menuMode = 0; 
    private static boolean showStartMenu = true;
    
    private static Random random = new Random();
    /**
     * Counts the flags currently placed, while mineCount holds the count chosen on the start menu.
     */
    private static int marked = 0;
    private static int mineCount = 0;
    /**
     * 1 is won and 2 is lost; any tap in either state returns to the start menu.
     */
    private static int gameState = 0; // playing
    private static long gameStart;
    /**
     * Stays -1 until the first paint, which stores the time of that call.
     */
    private static long sessionStart = -1;
    
    private static MinesT midlet;
    
    MinefieldCanvas(MinesT midlet) {
        MinefieldCanvas.midlet = midlet;
		clearCounts();
		
        try {
        	background = Image.createImage("/bck.png");
        	plate = Image.createImage("/plate.png");
        	openTile = Image.createImage("/clear.png");
        	markup = Image.createImage("/markup.png");
        	markdown = Image.createImage("/markdown.png");
        	revup = Image.createImage("/revup.png");
        	revdown = Image.createImage("/revdown.png");
    		flag = Image.createImage("/flag.png");
    		box = Image.createImage("/box.png");
    		bomb = Image.createImage("/bomb.png");
    		newGame = Image.createImage("/newgame.png");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Resets both layers of every cell to 0, leaving all cells covered with no mines.
     */
    private static void clearCounts() {
        for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				for (int m = 0; m < 2; m++)
					cells[x][y][m] = 0;
    }
    
    /**
     * Restarts the game clock and the board, then places m distinct mines while keeping each
     * non-mine cell's neighbour count in layer 0.
     */
    private static void placeMines(int m)
    {
    	gameState = 0;
    	gameStart = System.currentTimeMillis();
        clearCounts();
        
        marked = 0;
        
        for (int i = 0; i < m; i++) {
        	long l;
            int x, y;
			// Scales a signed int to a tenth of its range and flips negatives. For example,
			// 1073741824 * 10 / 2147483647 gives 5, and -1073741824 gives -5, which becomes 5.
			if ((l = ((random.nextInt() * 10L) / Integer.MAX_VALUE)) < 0)
				x = (int)(l * -1);
			else
				x = (int)l;
			
			if ((l = ((random.nextInt() * 10L) / Integer.MAX_VALUE)) < 0)
				y = (int)(l * -1);
			else
				y = (int)l;
				
			// Landing on an existing mine repeats this iteration, so exactly m cells end up mined.
			if (cells[x][y][0] == -1) {
			    i--;
			} else {
			    // A count already stored here is overwritten because a mine shows no number, and
			    // neighbouring mines are skipped so they keep -1.
			    cells[x][y][0] = -1;
			    for (int x0 = x - 1; x0 < x + 2; x0++)
			        for (int y0 = y - 1; y0 < y + 2; y0++)
			            if (x0 > -1 && x0 < 10 && y0 > -1 && y0 < 10)
			                if (x0 != x || y0 != y)
			                    if (cells[x0][y0][0] != -1)
			                        cells[x0][y0][0]++;
			                    	
			}
		}
    }
    
    /**
     * Used on a loss so that paint shows every mine and every count.
     */
    private static void revealAll() {
        for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				cells[x][y][1] = 2;
    }

    protected final void paint(Graphics g) {
		g.drawImage(background, 0, 0, 0);
		
		// The session timer starts at the first paint, not at construction.
		if (sessionStart == -1) {
			sessionStart = System.currentTimeMillis();
		}

		// Each cell is a 20-pixel tile offset 5 pixels from the corner, so cell (2,3) is drawn at
		// (45,65). Covered and flagged cells show the plate, and opened cells show their mine or
		// their non-zero count.
		for (int y = 0; y < 10; y++)
			for (int x = 0; x < 10; x++) {
				if (cells[x][y][1] < 2) {
					g.drawImage(plate, 5 + x * 20, 5 + y * 20, 0);
					if (cells[x][y][1] == 1)
					    g.drawImage(flag, 5 + x * 20, 5 + y * 20, 0);
				} else {
					g.drawImage(openTile, 5 + x * 20, 5 + y * 20, 0);
					if (cells[x][y][0] == -1)
					    g.drawImage(bomb, 5 + x * 20, 5 + y * 20, 0);
					else if (cells[x][y][0] > 0) {
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
						g.drawString(cells[x][y][0] + "", 13 + x * 20, 7 + y * 20, 0);
					}
				}
			}
        
        // The two mode buttons swap their up and down images to show which mode is active.
        switch(menuMode) {
            case 0: 
                g.drawImage(markup, 163, 209, 0);
                g.drawImage(revdown, 119, 209, 0);
                break;
            case 1: 
                g.drawImage(markdown, 163, 209, 0);
                g.drawImage(revup, 119, 209, 0);
                break;
        }

        g.drawImage(box, 5, 209, 0);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        switch (gameState) {
            case 1:
                g.setColor(50, 200, 50);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("You won", 10, 213, 0);
                break;
            case 2:
                g.setColor(255, 0, 0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("You lost", 10, 213, 0);
                break;
            default:
                g.setColor(0, 0, 0);
                g.drawString("mines: " + mineCount + "  marked: " + marked, 10, 213, 
                    0);
                long l;
                // Before the first game gameStart is 0, so the elapsed seconds come out huge; any
                // value over 4000 is shown as 0.
                if ((l = (System.currentTimeMillis() - gameStart) / 1000) > 4000) {
                    l = 0;
                }
                g.drawString("sec. elapsed: " + l, 10, 226, 0);
                break;
        }
        
        // Five 20-pixel buttons sit at x 46 + 25i, y 100, matching the hit test in pointerPressed.
        if (showStartMenu) {
			g.drawImage(newGame, 30, 40, 0);
	        g.setColor(194, 222, 169);
	        for (int i = 0; i < 5; i++) {
	            g.fillRect(46 + 25 * i, 100, 20, 20);
	        }
	        g.setColor(0, 0, 0);
	        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	        g.drawString("5", 55, 102, 0);
	        g.drawString("10", 77, 102, 0);
	        g.drawString("20", 101, 102, 0);
	        g.drawString("35", 126, 102, 0);
	        g.drawString("46", 151, 102, 0);	        
        }
        long nowx;
        // Once 35 seconds have passed since the first paint, every later paint hands the display
        // to the midlet's notice form.
        if ((nowx = (System.currentTimeMillis() - sessionStart) / 1000) > 35) {
            midlet.showTrialNotice();
        }
	}
    
    /**
     * Returns 1 only if every mine cell is flagged. Flags on safe cells aren't checked here, so
     * the caller also compares marked with mineCount.
     */
    private static int allMinesFlagged() {
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                if (cells[x][y][0] == -1 && cells[x][y][1] != 1)
                    return 0;
        return 1;
    }
    
    /**
     * Opens up to eight cells around (x, y) and removes any flags on them from marked. It is
     * called only for a zero-count cell, so none of these cells is a mine, and it doesn't cascade
     * any further.
     */
    private static void openNeighbors(int x, int y) {
        for (int x1 = x - 1; x1 < x + 2; x1++)
            for (int y1 = y - 1; y1 < y + 2; y1++)
                if (x1 > -1 && x1 < 10 && y1 > -1 && y1 < 10)
                    if (x1 != x || y1 != y) {
                        if (cells[x1][y1][1] == 1)
                            marked--;
                        cells[x1][y1][1] = 2; 
                    }
    }

	protected final void pointerPressed(int x, int y) {
	    // After a win or loss, any tap just brings back the start menu, and the board stays until
	    // a size is picked.
	    if (gameState != 0) {
	        showStartMenu = true;
            gameState = 0;
	        repaint();
	        return;
	    }
	    
	    if (showStartMenu) {
	        for (int i = 0; i < 5; i++) {
	            int sx = 46 + i * 25;
	            // Bounds are strict; for example, a tap at x 80 falls inside button 1 (71 to 91)
	            // and starts a 10-mine game.
	            if (x > sx && x < sx + 20 && y > 100 && y < 120) {
	                showStartMenu = false;
	                switch (i) {
	                    case 0: placeMines(5); 
	                        mineCount = 5;
	                        break;
	                    case 1: placeMines(10); 
	                        mineCount = 10;
	                        break;
	                    case 2: placeMines(20); 
	                        mineCount = 20;
	                        break;
	                    case 3: placeMines(35); 
	                        mineCount = 35;
	                        break;
	                    case 4: placeMines(46); 
	                        mineCount = 46;
	                        break;
	                }
	                break;
	            }
	            
	        }
	    } else {
            // Taps in the button bar only switch mode: x 163 to 203 selects flagging and x 119 to
            // 159 selects opening.
            if (y > 209 && y < 249) {
                
                if (x > 163 && x < 203) {
                    menuMode = 1;
                } else if (x > 119 && x < 159) {
                    menuMode = 0;
                }
            } else {
                // Integer division truncates toward zero, so x from 0 to 24 maps to column 0, and
                // x 47 maps to column 2.
                int nx = (x - 5) / 20, ny = (y - 5) / 20;
                if (nx > -1  && nx < 10 && ny > -1 && ny < 10) {
                    switch(menuMode) {
                        case 0:
                            // Opening a flagged cell removes its flag from the count.
                            if (cells[nx][ny][1] == 1)
                                marked--;
                            cells[nx][ny][1] = 2;
                            if (cells[nx][ny][0] == 0) {
                                openNeighbors(nx, ny);
                            } 
                            // Hitting a mine reveals the whole board and ends the game as lost.
                            if (cells[nx][ny][0] == -1) {
                                revealAll();
                                gameState = 2;
                            } 
                            break;
                        case 1:
                            // Only covered and flagged cells toggle, so opened cells ignore flag
                            // taps.
                            switch(cells[nx][ny][1]) {
                                case 0:
                                    cells[nx][ny][1] = 1;
                                    marked++;
                                    break;
                                case 1:
                                    cells[nx][ny][1] = 0;
                                    marked--;
                                    break;
                            }
                            
                            break;
                    }
                    // A win needs the flag count to equal the mine count and every mine to be
                    // flagged, so no flag can sit on a safe cell.
                    if (marked == mineCount && allMinesFlagged() == 1) {
                        gameState = 1;
                    }
                }
            }
	    }
	    
		repaint();
	}
}
