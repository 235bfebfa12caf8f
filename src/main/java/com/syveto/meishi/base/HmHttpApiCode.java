/*
 * Response code values. HmBaseHttpApiCallback treats every code other than SUCCESS (200) as an
 * error.
 */
package com.syveto.meishi.base;

public class HmHttpApiCode {
    public static final int SUCCESS = 200;
    /**
     * EXCEPTION shares the value 101 with HmApi.NetworkReturnCode.CODE_OF_FAILURE.
     */
    public static final int EXCEPTION = 101;
}
