/*
 * Dagger scope; a component annotated with it reuses one instance of each scoped binding.
 */
package com.priraro.themvp.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
