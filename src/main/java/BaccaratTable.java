import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements a view class for Baccarat.
 */
public class BaccaratTable extends JPanel {
   // aspect ratio of card (width / height)
   private static final double ASPECT = 0.6428571428571429;
   private static final Color FELT_COLOR = new Color(29, 119, 20);
   private static final long serialVersionUID = 1L;

   private static final String CLUB = "\u2663";
   private static final String DIAMOND = "\u2666";
   private static final String HEART = "\u2665";
   private static final String SPADE = "\u2660";

   private static final String BACCARAT = CLUB + DIAMOND + "Baccarat" + HEART
         + SPADE;

   private static final String OK_MESSAGE =
         "Press OK to continue.";
   private static final String YN_MESSAGE = "Play again?";

   private boolean gui;   // true if running a GUI app
   private double height, width;  // height and width of a JPanel

   // array of fonts increasing in size by one point
   private Font fonts[];  

   // current relevant font metrics, which depend on the current Font.
   // They should be re-measured every time Font's are
   // changed/selected.
   private FontMetrics fm;
   private Hand banker, player;
   private int bankerValue, playerValue;
   private int lineHeight;  // ascent of the current font

   private JDialog okDialog, ynDialog;
   private JFrame window;
   private JOptionPane okOptionPane, ynOptionPane;

   private Map<String, Color> colors;

   // maps the 4 suit letters to the corresponding Unicode symbols
   private Map<String, String> suits = 
         new HashMap<String, String>();

   private Scanner keyboard;

   // the outcome of the hand
   private String outcome;

   /**
    * constructs a Baccarat view (console based interface)
    */
   public BaccaratTable() {
      this(false);
   }

   /**
    * constructs a Baccarat view (choice of console or GUI based
    * interface)
    * 
    * @param gui
    *           - true for a GUI interface, false for a console interface
    */
   public BaccaratTable(boolean gui) {
     // the constructor is split into two parts:
      // (a) common to console and GUI interfaces
      // (b) specific to either a console or GUI interface

      // (a) intitialize common fields

      // initialize Dictionary containing the 4 suits
      // and registered Unicode designators
      suits.put("C", CLUB);
      suits.put("D", DIAMOND);
      suits.put("H", HEART);
      suits.put("S", SPADE);

      // initialize Dictionary containing colors to use for each suit
      // (strings, not characters, are the keys)
      colors = new HashMap<String, Color>();
      colors.put("C", Color.BLACK);  // clubs are black
      colors.put("D", Color.RED);    // diamonds are red
      colors.put("H", Color.RED);    // hearts are red
      colors.put("S", Color.BLACK);  // spades are black

      // store parameters
      this.gui = gui;

      // a hand holds at most three cards
      banker = new Hand(3);
      player = new Hand(3);

      if (gui) { // (b1) initialize unique the GUI fields...
         // preallocate fonts of every size so painting does not
         // have to create them
         fonts = new Font[200];
         // Index i holds an i-point font, so setFontAndRelated picks a size by index. These fonts
         // exist only in GUI mode.
         for (int i = 0; i < fonts.length; ++i) {
            fonts[i] = new Font("Serif", Font.PLAIN, i);
         }

         // now set up the main application window
         this.window = new JFrame();
         this.window
               .setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         this.window.setSize(600, 400); // convenient default...
         // window tracks us:
         this.window.setContentPane(this);

         // set up the JDialog used to request acknowledgement
         this.okOptionPane = new JOptionPane(OK_MESSAGE,
               JOptionPane.PLAIN_MESSAGE);
         this.okDialog = this.okOptionPane
               .createDialog(this, "Waiting...");

         // now set up the JDialog used to ask whether to play again
         this.ynOptionPane = new JOptionPane(YN_MESSAGE,
               JOptionPane.QUESTION_MESSAGE, 
               JOptionPane.YES_NO_OPTION);
         this.ynDialog = this.ynOptionPane.createDialog(this,
               "Waiting...");
      } else { // (b2) initialize the unique console fields...
         this.keyboard = new Scanner(System.in);
      }

      // clear() uses the hands and, in GUI mode, the window, so it must run after both are
      // created.
      clear();
   }

   /**
    * Computes the size of the card.
    * 
    * @return array containing card width, height, spacing between cards
    */
   private double[] cardSize() {
      double cardWidth = width / 10;
      double cardHeight = height / 4;
      // The card is fitted into a box of width/10 by height/4 and keeps the card aspect ratio. For
      // example, on a 600x400 panel the box is 60x100. Since 0.6 is below ASPECT, the height
      // shrinks to about 93.3, and the margin is 60/5 = 12.
      if ((cardWidth / cardHeight) < ASPECT) {
         cardHeight = cardWidth / ASPECT;
      } else {
         cardWidth = cardHeight * ASPECT;
      }
      double[] sizes = new double[3];
      sizes[0] = cardWidth;
      sizes[1] = cardHeight;
      // The gap between cards is one fifth of a card width.
      sizes[2] = cardWidth / 5;
      return sizes;
   }

   /**
    * clears the user interface and logical contents of the view
    */
   public void clear() {
      player.clear();
      banker.clear();
      // -1 marks a value as unknown, so paint() and printParticipant() leave it out.
      playerValue = -1;
      bankerValue = -1;
      outcome = null;
      if (gui) {
         this.window.setTitle("Baccarat");
         this.repaint();
      }
   }

   /**
    * close the GUI on the display.
    */
   public void close() {
      if (gui) {
         this.window.setVisible(false);
         this.window.dispose();
      }
   }

   /**
    * Open the GUI on the display.
    */
   public void open() {
      if (gui)
         this.window.setVisible(true);
   }
   
   /**
    * Paints an empty card slot if card is null, else the face of the
    * card, at its position in panel g.
    * 
    * @param card
    *           - card to paint (or null for an empty slot)
    * @param column
    *           - column of the card (0 = player, 1 = banker)
    * @param index
    *           - index is the 0-based position of card in hand
    * @param g
    *           - the graphics object we are painting on
    */
   private void paintCard(Card card, int column, int index, Graphics2D g) {
      // draw the boundary of the card (a round rectangle)
      // and fill it with a solid color.
      double[] sizes = cardSize();
      double cardWidth = sizes[0], cardHeight = sizes[1], margin = sizes[2];
      // Every card's top edge is one card height down. This leaves the band above it for the
      // Player/Banker labels.
      double y = cardHeight, x;
      if (column == 0) {
         x = margin + index * (cardWidth + margin);
      } else {
         // The banker's cards are laid out from the right edge, so index 2 touches the right
         // margin. With the numbers above, banker index 0 sits at x = 600-12-60-2*72 = 384, while
         // player index 0 sits at x = 12.
         x = width - margin - cardWidth - (2 - index)
               * (cardWidth + margin);
      }

      Color borderColor, fillColor;
      if (card == null) {  // paint an empty slot
         borderColor = FELT_COLOR.brighter();
         fillColor = FELT_COLOR.brighter();
      } else {
         borderColor = Color.BLACK;
         fillColor = Color.WHITE;
      }
      RoundRectangle2D.Double rect = 
            new RoundRectangle2D.Double(x, y, cardWidth, cardHeight,
                  cardWidth / 10, cardWidth / 10);
      g.setColor(fillColor);
      g.fill(rect);
      g.setColor(borderColor);
      g.draw(rect);

      // write the suit and rank of the card (only if faceup)
      if (card != null) {
         // get the approriate suit and rank of the card
         String suit = Card.SUITS[card.getSuit()].substring(0, 1);
         String rank = Card.RANKS[card.getRank()];
         // Ranks of one or two characters are drawn as they are, and longer rank names are cut to
         // their first letter.
         if (rank.length() > 2) {
            rank = rank.substring(0, 1);
         }
         // shrink font
         setFontAndRelated(g, cardHeight / 4);
         g.setColor(colors.get(suit));
         // The baseline sits one ascent below the card top, so the suit symbol appears inside the
         // top-left corner.
         g.drawString(suits.get(suit), (float) (x + 2),
               (float) (y + lineHeight));

         // now draw the rank
         setFontAndRelated(g, cardHeight / 2);
         // The rank is centred horizontally, and its baseline is half an ascent below the middle,
         // which centres the glyph vertically.
         g.drawString(rank, (int) (x + cardWidth / 2 
               - fm.stringWidth(rank) / 2.0), 
               (int) (y + cardHeight / 2 
                     + lineHeight / 2.0));
      }
   }

   /**
    * Recompute game view from scratch.
    * 
    * @param graphics
    *           - graphics object used for drawing.
    */
   @Override
   public void paint(Graphics graphics) {
      // extract primary information
      super.paint(graphics); 
      Graphics2D g = (Graphics2D) graphics;
      // tell the Graphics2D object what modes to use:
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
            RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      // cardSize() reads width and height, so these two fields must be updated before it is called
      // below.
      width = getWidth();
      height = getHeight();
      double[] sizes = cardSize();

      // set background image to be a casino table green background
      g.setColor(FELT_COLOR);
      g.fillRect(0, 0, (int) width, (int) height);
      
      // print labels
      g.setColor(FELT_COLOR.brighter());
      // The label font is capped so that "Player" fits within two card slots. "Banker" is then
      // measured and drawn with that same font.
      setFontAndRelated(g, height / 10, "Player", (sizes[0] + sizes[2])*2);
      g.drawString("Player", (int) sizes[0], (int) (sizes[1] - lineHeight / 4.0));
      g.drawString("Banker", (int) (width - fm.stringWidth("Banker") - sizes[0]),
            (int) (sizes[1] - lineHeight / 4.0));
      
      // print the title along the bottom of the table
      setFontAndRelated(g, height / 4, BACCARAT, width);
      g.setColor(FELT_COLOR.brighter());
      double bannerWidth = fm.stringWidth(BACCARAT);
      g.drawString(BACCARAT,
            (int) ((width / 2) - (bannerWidth / 2)),
            (int) (height - 2));
      
      // draw the empty card slots
      for (int column = 0; column < 2; column++) {
         for (int index = 0; index < 3; index++) {            
            // Empty slots are painted first so that face-up cards drawn afterwards cover them.
            paintCard(null, column, index, g);
         }
      }
      
      // paint the player hand faceup
      for (int i = 0; i < player.size(); i++) {
         paintCard(player.getCard(i), 0, i, g);
      }

      // paint the banker hand faceup
      for (int i = 0; i < banker.size(); i++) {
         paintCard(banker.getCard(i), 1, i, g);
      }

      // print the player value under the player's cards
      g.setColor(Color.BLACK);
      // The value is drawn with whatever font was selected last. That is the rank font of the last
      // face-up card, or the title font if no card is shown. A negative value means unknown and
      // nothing is drawn.
      if (playerValue >= 0) {
         String text = String.format("%1d", playerValue);
         double textWidth = fm.stringWidth(text);
         g.drawString(text,
               (int) ((sizes[0] * 1.5) + (sizes[2] * 2) - textWidth / 2),
                (int) (sizes[1] * 3));
      }             

      // print the banker value under the banker's cards
      if (bankerValue >= 0) {
         String text = String.format("%1d", bankerValue);
         double textWidth = fm.stringWidth(text);
         g.drawString(text,
               (int) (width - (sizes[0] * 1.5) - (sizes[2] * 2) - textWidth / 2),
                (int) (sizes[1] * 3));
      }
      
      // print the outcome centered between the values
      if (outcome != null) {
         double textWidth = fm.stringWidth(outcome);
         g.setColor(Color.WHITE);
         g.drawString(outcome,
               (int) ((width / 2) - (textWidth / 2)),
               (int) (sizes[1] * 3));
      }
   }

   /** Set current font to the first font, in increasing size, whose
    * ascent reaches targetHeight or whose rendering of 'prompt' reaches
    * 'maxWidth', and update the font metrics and line height.
    * 
    * @param g
    *           - the Graphics2D object, needed to work with
    *           FontMetrics
    * @param targetHeight
    *           - the desired height of the font.
    * @param prompt - the string whose width is measured
    * @param maxWidth - the maximum allowable width of the prompt
    */
   private void setFontAndRelated(Graphics2D g,
	         double targetHeight, String prompt, double maxWidth) {
      for (int i = 0; i < fonts.length; i++) {
         g.setFont(fonts[i]);
         fm = g.getFontMetrics();
         lineHeight = fm.getAscent();
         double promptWidth = fm.stringWidth(prompt);
         // The loop stops at the first size whose ascent reaches the target height or whose prompt
         // width reaches maxWidth. If neither happens, the largest font (199 points) stays
         // selected. fm and lineHeight always describe the font that is left set.
         if (lineHeight >= (int) (targetHeight) || promptWidth >= maxWidth) {
            break;
         }
      }
   }
   
   /**
    * Set current font by height only, with no width limit.
    * 
    * @param g
    *           - the Graphics2D object, needed to work with
    *           FontMetrics
    * @param targetHeight
    *           - the desired height of the font.
    */
   private void setFontAndRelated(Graphics2D g, double targetHeight) {
      // An empty prompt against an infinite limit never triggers the width test, so only the
      // height decides the size.
      setFontAndRelated(g, targetHeight, "", Double.POSITIVE_INFINITY);
   }

   /**
    * Prints a participant's hand and, if known, its value to the
    * console.
    * 
    * @param title
    *           - the name of the participant
    * @param hand
    *           - hand to print
    * @param value
    *           - the value of the hand or -1 if unknown
    */
   private void printParticipant(String title,
         Hand hand, int value) {
      System.out.printf("%s: %s", title,
            hand.toString());
      if (value >= 0) {
         System.out.printf(" (%1d)\n", value);
      } else {
         System.out.printf("\n");
      }
      System.out.flush();
   }
   
   /**
    * This method provides a way to input or pause in the
    * implementation of a client application.
    */
   public void promptForContinue() {
      if (gui) {
         // The dialog from createDialog is modal, so this call blocks until the user dismisses it.
         okDialog.setVisible(true);
      } else {
         System.out.println("Press [Enter] to continue.");
         if (keyboard.hasNextLine())
            keyboard.nextLine();
      }
   }

   /**
    * This method provides a way to input or pause in the
    * implementation of a client application and
    * requires a y/n or yes/no response from the client in order to
    * continue upon completion of the method.
    * 
    * @return <tt>true</tt> if user requested to continue,
    *         otherwise, <tt>false</tt>
    */
   public boolean promptForYesNo() {
      boolean retval = false;
      if (gui) {
         ynDialog.setVisible(true);
         // A null value means the dialog was closed without choosing an option, and that counts as
         // "no".
         Object result = ynOptionPane.getValue();
         if (result == null) {
            retval = false;
         } else {
            retval = ((int) result == JOptionPane.YES_OPTION);
         }
      } else {
         System.out.println(YN_MESSAGE);
         // the end of the input gives null, which counts as "no"
         String input = keyboard.hasNextLine() ? keyboard.nextLine() : null;
         if ((input == null) || input.equals("")) {
        	 retval = false;
         } else {
        	 // Only the first character is checked, so "y", "yes" and "Yup" all mean yes. An empty
        	 // line means no.
        	 retval = input.substring(0, 1).equalsIgnoreCase("Y");
         }
      }
         
      return retval;
   }

   /**
    * Updates the view to show banker contents and value at time of
    * call.
    * 
    * @param banker
    *           - the banker's hand
    * @param value
    *           - the banker's hand value, or -1 if unknown
    */
   public void showBanker(Hand banker, int value) {
      // The caller's Hand object itself is kept. Any later change to it shows up on the next
      // repaint.
      this.banker = banker;
      this.bankerValue = value;
      if (gui) {
         this.repaint();
      } else {
         printParticipant("Banker",
               this.banker, this.bankerValue);         
      }
   }

   /**
    * Print message in appropriate location.
    * 
    * @param message
    *           - message - the message to print
    */
   public void showMessage(String message) {
      if (gui) {
         // In GUI mode messages go to the window title, which clear() resets to "Baccarat".
         window.setTitle(message);
      } else {
         System.out.println(message);
         System.out.flush();
      }
   }

   /**
    * Updates the view to show player contents and value at time of
    * call.
    * 
    * @param player
    *           - the player's hand
    * @param value
    *           - the player's hand value, or -1 if unknown
    */
   public void showPlayer(Hand player, int value) {
      // The caller's Hand object itself is kept. Any later change to it shows up on the next
      // repaint.
      this.player = player;
      this.playerValue = value;
      if (gui) {
         this.repaint();
      } else {
         printParticipant("Player",
               this.player, this.playerValue);         
      }
   }

   /**
    * shows outcome of the hand
    * 
    * @param out
    *           - the outcome to show
    */
   public void showOutcome(String out) {
      // keep track of the outcome
      outcome = out;
      
      // re-render the view
      if (gui) {
         this.repaint();
      } else {
         // print the outcome
         System.out.printf("%s\n", out);
         System.out.flush();
      }
  }
}
