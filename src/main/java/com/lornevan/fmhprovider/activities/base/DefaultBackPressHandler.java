package com.lornevan.fmhprovider.activities.base;

import v7.a_2;

import w7.i_2;

/**
 * Shared default back handler. Returning false leaves Back to the dialog.
 */
public final class DefaultBackPressHandler extends i_2 implements a_2<Boolean> {
   public static final DefaultBackPressHandler INSTANCE = new DefaultBackPressHandler();

   public DefaultBackPressHandler() {
      super(0);
   }

   @Override
   public Boolean invoke() {
      return false;
   }
}
