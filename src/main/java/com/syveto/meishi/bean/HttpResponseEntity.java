/*
 * Empty class with no fields or methods, adding nothing beyond Object.
 */
package com.syveto.meishi.bean;

public class HttpResponseEntity {
}
