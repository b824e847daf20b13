// Stand-in for the in-app billing wrapper's product details (named l_2 in the files): a() gives the offers,
// an offer's a() its pricing phases, a phase's a() the formatted price and b() the amount. No real billing work.
package o2;

import java.util.List;

public class l_2 {
    private final List<Offer> offers;

    public l_2(List<Offer> offers) { this.offers = offers; }
    public List<Offer> a() { return offers; }

    public static class Offer {
        private final List<PricingPhase> phases;

        public Offer(List<PricingPhase> phases) { this.phases = phases; }
        public List<PricingPhase> a() { return phases; }
    }

    public static class PricingPhase {
        private final String formattedPrice;
        private final double amount;

        public PricingPhase(String formattedPrice, double amount) { this.formattedPrice = formattedPrice; this.amount = amount; }
        public String a() { return formattedPrice; }
        public double b() { return amount; }
    }
}
