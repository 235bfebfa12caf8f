// Stand-in for the GrowingIO marker annotation on instrumented methods.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
