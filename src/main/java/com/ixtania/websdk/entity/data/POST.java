/*
 * Path, under ApiClient's base url, of a POST request. Read by ApiClient at run time.
 */
package com.ixtania.websdk.entity.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    String value();
}
