/*
 * Response envelope with a status code, message, data string and sn, all public fields.
 */
package com.syveto.meishi.bean;

public class ResponseBen {

    /**
     * Starts at -1, so an unset code differs from 0.
     */
    public int code = -1;
    public String msg;
    public String data;
    public String sn;
}
