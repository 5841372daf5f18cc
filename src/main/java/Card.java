/**
 * Implements a playing card of a standard 52-card deck.
 */
public class Card {
   // suit names, indexed by getSuit(); the view keys its maps by the first letter
   public static final String[] SUITS = { "Clubs", "Diamonds", "Hearts",
         "Spades" };

   // rank names, indexed by getRank()
   public static final String[] RANKS = { "Ace", "2", "3", "4", "5", "6",
         "7", "8", "9", "10", "Jack", "Queen", "King" };

   private int rank, suit;

   /**
    * constructs a card
    * 
    * @param rank
    *           - index of the rank in RANKS
    * @param suit
    *           - index of the suit in SUITS
    */
   public Card(int rank, int suit) {
      this.rank = rank;
      this.suit = suit;
   }

   /**
    * @return the index of the card's rank in RANKS
    */
   public int getRank() {
      return rank;
   }

   /**
    * @return the index of the card's suit in SUITS
    */
   public int getSuit() {
      return suit;
   }

   /**
    * @return the card as "rank of suit", e.g. "10 of Hearts"
    */
   @Override
   public String toString() {
      return RANKS[rank] + " of " + SUITS[suit];
   }
}
