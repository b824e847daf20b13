// Stand-in for the ads library's LoadAdError: the stand-in loads never fail, so nothing creates one but a test.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }
}
