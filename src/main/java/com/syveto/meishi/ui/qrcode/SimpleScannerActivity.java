/*
 * Empty activity on BaseAty that adds no behaviour of its own.
 */
package com.syveto.meishi.ui.qrcode;

import com.syveto.meishi.base.BaseAty;

public class SimpleScannerActivity extends BaseAty  {



}
