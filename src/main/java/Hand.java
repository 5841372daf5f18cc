import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Implements a hand of cards.
 */
public class Hand {
   private List<Card> cards;

   /**
    * constructs an empty hand
    * 
    * @param capacity
    *           - the most cards the hand holds
    */
   public Hand(int capacity) {
      cards = new ArrayList<Card>(capacity);
   }

   /**
    * adds a card to the hand
    * 
    * @param card
    *           - the card to add
    */
   public void add(Card card) {
      cards.add(card);
   }

   /**
    * removes all cards from the hand
    */
   public void clear() {
      cards.clear();
   }

   /**
    * @param index
    *           - 0-based position of the card in the hand
    * @return the card at that position
    */
   public Card getCard(int index) {
      return cards.get(index);
   }

   /**
    * @return the number of cards in the hand
    */
   public int size() {
      return cards.size();
   }

   /**
    * @return the cards joined by ", "
    */
   @Override
   public String toString() {
      StringJoiner joined = new StringJoiner(", ");
      for (Card card : cards) {
         joined.add(card.toString());
      }
      return joined.toString();
   }
}
