package com.syveto.meishi.base;

import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.UncaughtExceptionUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Logs every uncaught crash with main-thread and main-process flags. A non-main process is
 * killed here. In the main process the handler exits the VM.
 */
public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // The trace is printed twice: once to stderr, and once into this buffer so it goes through
        // LogUtil.
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        StringBuffer buffer = new StringBuffer();
        buffer.append("是否在主线程中发生异常" + UncaughtExceptionUtil.isInMainThread() + "\n");
        buffer.append("是否在主进程中发生异常" + UncaughtExceptionUtil.isMainProcess(MeiShiApp.mContext)+"\n");
        String exception = buffer.toString();
        exception +=result.toString();
        LogUtil.e("EXCEPTION", "exception:"+ exception);
        // 非主进程中的异常直接结束该进程
        if(!UncaughtExceptionUtil.isMainProcess(MeiShiApp.mContext)){
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            System.exit(1);
        }
    }
}
