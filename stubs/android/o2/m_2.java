// Stand-in for the in-app billing wrapper's purchase info (named m_2 in the files): a() gives the product id.
// Only a test's own call to BillingConnector creates one; no real billing work.
package o2;

public class m_2 {
    private final String productId;

    public m_2(String productId) { this.productId = productId; }
    public String a() { return productId; }
}
