import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Starts a game of Baccarat (punto banco) and deals its hands.
 */
public class Baccarat {

   /**
    * plays hands until the user declines to play again
    * 
    * @param args
    *           - "gui" to play in a window, nothing to play in the console
    */
   public static void main(String[] args) {
      BaccaratTable table = new BaccaratTable(
            args.length > 0 && args[0].equals("gui"));
      table.open();
      do {
         // a new full deck every hand
         List<Card> deck = new ArrayList<Card>();
         for (int suit = 0; suit < Card.SUITS.length; suit++) {
            for (int rank = 0; rank < Card.RANKS.length; rank++) {
               deck.add(new Card(rank, suit));
            }
         }
         Collections.shuffle(deck);
         play(table, deck.iterator());
      } while (table.promptForYesNo());
      table.close();
   }

   /**
    * Plays one hand on the table.
    * 
    * @param table
    *           - the view that shows the hand
    * @param deck
    *           - the cards to deal from, in order
    */
   static void play(BaccaratTable table, Iterator<Card> deck) {
      Hand player = new Hand(3), banker = new Hand(3);
      table.clear();
      player.add(deck.next());
      banker.add(deck.next());
      player.add(deck.next());
      banker.add(deck.next());
      table.showPlayer(player, value(player));
      table.showBanker(banker, value(banker));
      table.promptForContinue();

      // with a natural (8 or 9) in either hand both stand
      if (value(player) < 8 && value(banker) < 8) {
         // points of the player's third card, or -1 if the player stood
         int third = -1;
         if (value(player) <= 5) {
            Card card = deck.next();
            player.add(card);
            third = points(card);
            table.showMessage("Player draws a third card.");
            table.showPlayer(player, value(player));
         }
         if (bankerDraws(value(banker), third)) {
            banker.add(deck.next());
            table.showMessage("Banker draws a third card.");
            table.showBanker(banker, value(banker));
         }
      }

      if (value(player) > value(banker)) {
         table.showOutcome("Player wins");
      } else if (value(banker) > value(player)) {
         table.showOutcome("Banker wins");
      } else {
         table.showOutcome("Tie");
      }
   }

   /**
    * Decides whether the banker draws a third card.
    * 
    * @param banker
    *           - the value of the banker's two cards
    * @param third
    *           - points of the player's third card, or -1 if the player
    *           stood
    * @return true if the banker draws
    */
   private static boolean bankerDraws(int banker, int third) {
      if (third < 0) {
         return banker <= 5;
      }
      switch (banker) {
      case 0:
      case 1:
      case 2:
         return true;
      case 3:
         return third != 8;
      case 4:
         return third >= 2 && third <= 7;
      case 5:
         return third >= 4 && third <= 7;
      case 6:
         return third == 6 || third == 7;
      default:
         return false;
      }
   }

   /**
    * @param card
    *           - a card
    * @return its points: Ace 1, 2 to 9 their number, 10 and faces 0
    */
   private static int points(Card card) {
      return card.getRank() < 9 ? card.getRank() + 1 : 0;
   }

   /**
    * @param hand
    *           - a hand
    * @return its value: the sum of its cards' points mod 10
    */
   private static int value(Hand hand) {
      int sum = 0;
      for (int i = 0; i < hand.size(); i++) {
         sum += points(hand.getCard(i));
      }
      return sum % 10;
   }
}
