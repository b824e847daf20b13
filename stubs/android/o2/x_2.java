// Stand-in for the in-app billing wrapper's listener (named x_2 in the files): a = prices by product id,
// b = purchased, d = restored, f = failed. The billing stand-in does no real billing work.
package o2;

import java.util.Map;

public interface x_2 {
    void a(Map<String, l_2> prices);
    void b(m_2 purchase);
    void d(m_2 purchase);
    void f(m_2 purchase, Integer error);
}
