// Stand-in for Huami OAuth (com.huami.android.oauth): outcome of an authorisation (an error or the granted token).
package com.huami.android.oauth;

public class AuthResults {

    private final int errorCode;
    private final String errorMessage;

    AuthResults(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** No token is ever granted here. */
    public String getAccessToken() {
        return null;
    }

    public String getRefreshToken() {
        return null;
    }

    public int getExpiresIn() {
        return 0;
    }

    public String getTokenType() {
        return null;
    }

    public String getSuccessPayload() {
        return null;
    }
}
