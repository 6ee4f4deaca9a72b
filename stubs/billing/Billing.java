// Stand-in for the store's billing service. Billing is not rebuilt here: every purchase answers
// unpaid, and no key is held. Only a test's own call to setPaidForTest makes it answer paid.
package billing;

public class Billing {
    private static boolean paid = false;

    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }

    /** Asks the store to buy the ad removal; true when it is paid. */
    public static boolean purchaseRemoveAds() {
        return paid;
    }
}
