/*
 * Runtime-visible marker for types, carrying webview, interact and crash flags (all true by
 * default) plus a version string.
 */
package com.welvilio.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE  })
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassRewriter {
	public abstract boolean webview() default true;
	public abstract boolean interact() default true;
	public abstract boolean crash() default true;
	// The default is the literal text "Null", since annotation values cannot be null.
	public abstract String version() default "Null";

}
