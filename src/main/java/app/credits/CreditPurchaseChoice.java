/*
 * Models a two-way choice, buying credits or not, as an Action with one singleton subclass per
 * outcome. Callers can compare against INSTANCE or use instanceof. Equality depends only on the
 * subclass, so any two instances of the same subclass are equal, even ones not created through
 * INSTANCE.
 */
package app.credits;

import app.base.Action;

public abstract class CreditPurchaseChoice implements Action {

    public static final class BuyCredits extends CreditPurchaseChoice {
        public static final BuyCredits INSTANCE = new BuyCredits();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof BuyCredits;
        }

        @Override
        public int hashCode() {
            // The hash is fixed per subclass, which keeps it consistent with equals, since equals
            // treats every instance of this class as equal.
            return 622731419;
        }


        @Override
        public String toString() {
            return "BuyCredits";
        }
    }

    public static final class DontBuyCredits extends CreditPurchaseChoice {
        public static final DontBuyCredits INSTANCE = new DontBuyCredits();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof DontBuyCredits;
        }

        @Override
        public int hashCode() {
            return -1489923188;
        }


        @Override
        public String toString() {
            return "DontBuyCredits";
        }
    }
}
