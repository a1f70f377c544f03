/*
 * A zero-argument function object that always returns false; super(0) declares its arity as zero.
 */
package com.lornevan.fmhprovider.activities.base;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultBackPressHandler extends Lambda<Boolean> implements Function0<Boolean> {
   public static final DefaultBackPressHandler INSTANCE = new DefaultBackPressHandler();

   public DefaultBackPressHandler() {
      super(0);
   }

   @Override
   public Boolean invoke() {
      return false;
   }
}
