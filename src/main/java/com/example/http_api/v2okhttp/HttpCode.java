/*
 * Holds two shared integer HTTP status constants, 200 and 0.
 */
package com.example.http_api.v2okhttp;

public class HttpCode {

    public static final int HTTP_200_CODE = 200;
    public static final int HTTP_0_CODE = 0;
}
