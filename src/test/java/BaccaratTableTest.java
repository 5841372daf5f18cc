import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests the Baccarat view in the console and in the window.
 */
public class BaccaratTableTest {

   /**
    * makes a hand of the given cards
    * 
    * @param cards
    *           - the cards to add
    * @return the hand
    */
   private static Hand hand(Card... cards) {
      Hand hand = new Hand(3);
      for (Card card : cards) {
         hand.add(card);
      }
      return hand;
   }

   /**
    * the console prints a hand and its value on one line
    */
   @Test
   public void consolePrintsHandAndValue() {
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      try {
         new BaccaratTable().showPlayer(hand(new Card(0, 3), new Card(9, 2)), 1);
      } finally {
         System.setOut(out);
      }
      assertEquals("Player: Ace of Spades, 10 of Hearts (1)\n",
            printed.toString());
   }

   /**
    * the window paints a card face in each dealt slot and an empty slot
    * in the rest, laid out on the whole panel when only a band of it is
    * repainted
    */
   @Test
   public void windowPaintsCardsAndEmptySlot() {
      BaccaratTable table = new BaccaratTable(true);
      table.showPlayer(hand(new Card(0, 0), new Card(9, 1), new Card(12, 2)), 3);
      table.showBanker(hand(new Card(10, 3), new Card(4, 2)), 5);
      table.setSize(600, 400);
      BufferedImage image = new BufferedImage(600, 400,
            BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setClip(0, 150, 600, 100);
      table.paint(g);
      g.dispose();
      table.close();
      // on 600x400 a card is 60 wide and 93.3 high, one card height
      // down; player slots start at x = 12, banker slots at x = 384,
      // 72 apart. The point tested is near each slot's bottom right.
      int[] slots = { 12, 84, 156, 384, 456, 528 };
      for (int i = 0; i < slots.length; i++) {
         Color expected = i < 5 ? Color.WHITE : new Color(29, 119, 20).brighter();
         assertEquals("slot " + i, expected.getRGB(),
               image.getRGB(slots[i] + 52, 180));
      }
   }
}
