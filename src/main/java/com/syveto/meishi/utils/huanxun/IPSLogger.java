package com.syveto.meishi.utils.huanxun;

/**
 * Logger handle of the IPS (HuanXun) pay screen.
 */
public class IPSLogger {
    private static final IPSLogger INSTANCE = new IPSLogger();

    private IPSLogger() {
    }

    public static IPSLogger ipsLog() {
        return INSTANCE;
    }
}
