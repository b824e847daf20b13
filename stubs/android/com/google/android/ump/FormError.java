// Stand-in for the consent library's FormError: a code and a message; the stand-in never reports one itself.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) { this.errorCode = errorCode; this.message = message; }
    public String getMessage() { return message; }
}
