import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Tests the game: its start in the console and the drawing rules.
 */
public class BaccaratTest {
   private final InputStream in = System.in;
   private final PrintStream out = System.out;
   private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

   /**
    * restores the console
    */
   @After
   public void restore() {
      System.setIn(in);
      System.setOut(out);
   }

   /**
    * sets the console's input and captures its output
    * 
    * @param typed
    *           - what the user types
    */
   private void console(String typed) {
      System.setIn(new ByteArrayInputStream(typed.getBytes()));
      System.setOut(new PrintStream(printed, true));
   }

   /**
    * plays one hand in the console from a stacked deck
    * 
    * @param ranks
    *           - the ranks of the cards, in the order dealt
    * @return what the console printed
    */
   private String play(String... ranks) {
      List<Card> deck = new ArrayList<Card>();
      for (String rank : ranks) {
         deck.add(new Card(Arrays.asList(Card.RANKS).indexOf(rank), 0));
      }
      console("\n");
      Baccarat.play(new BaccaratTable(), deck.iterator());
      String result = printed.toString();
      printed.reset();
      return result;
   }

   /**
    * the console plays a hand, plays another on "y" and ends on "n"
    */
   @Test
   public void consolePlaysUntilNo() {
      console("\ny\n\nn\n");
      Baccarat.main(new String[0]);
      String[] hands = printed.toString().split("Play again\\?\n", -1);
      assertEquals(3, hands.length);
      assertEquals("", hands[2]);
      for (int i = 0; i < 2; i++) {
         assertTrue(hands[i].matches("(?s)Player: .* \\(\\d\\)\nBanker: .* \\(\\d\\)\n.*"
               + "(Player wins|Banker wins|Tie)\n"));
      }
   }

   /**
    * the console plays one hand and ends when the input ends
    */
   @Test
   public void consoleEndsWithInput() {
      console("");
      Baccarat.main(new String[0]);
      assertTrue(printed.toString().endsWith("Play again?\n"));
   }

   /**
    * a natural stands; the player draws on 5 and stands on 6
    */
   @Test
   public void playerDraws() {
      String natural = play("4", "2", "5", "3", "Ace", "Ace");
      assertFalse(natural.contains("draws"));
      assertTrue(natural.endsWith("Player wins\n"));
      assertTrue(play("2", "10", "3", "7", "Ace").contains("Player draws a third card."));
      assertFalse(play("3", "10", "3", "7", "Ace").contains("draws"));
   }

   /**
    * the banker's draw depends on its value and the player's third card
    */
   @Test
   public void bankerDraws() {
      // banker on 3: stands when the player's third card is an 8
      assertFalse(play("2", "Ace", "2", "2", "8", "Ace").contains("Banker draws"));
      assertTrue(play("2", "Ace", "2", "2", "9", "Ace").contains("Banker draws"));
      // banker on 6: draws only when the player's third card is 6 or 7
      assertTrue(play("2", "3", "2", "3", "7", "Ace").contains("Banker draws"));
      assertFalse(play("2", "3", "2", "3", "8", "Ace").contains("Banker draws"));
      // banker on 5 when the player stood on 7
      assertTrue(play("3", "2", "4", "3", "Ace").contains("Banker draws a third card."));
   }

   /**
    * tens and faces count 0, values wrap mod 10, equal values tie
    */
   @Test
   public void valuesAndOutcomes() {
      String hand = play("9", "King", "8", "10", "Ace");
      assertTrue(hand.startsWith("Player: 9 of Clubs, 8 of Clubs (7)\n"
            + "Banker: King of Clubs, 10 of Clubs (0)\n"));
      assertTrue(hand.endsWith("Banker: King of Clubs, 10 of Clubs, Ace of Clubs (1)\n"
            + "Player wins\n"));
      assertTrue(play("3", "Jack", "4", "7").endsWith("Tie\n"));
   }
}
