// Stand-in for the ads library's AdRequest: an empty request; no real ad work is done.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
