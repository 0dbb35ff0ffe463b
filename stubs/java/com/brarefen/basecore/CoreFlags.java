/*
 * Stand-in for the maker's ad/report layer (com.brarefen.basecore): the flag a tab passes to
 * AppCore.onFragmentResume.
 */
package com.brarefen.basecore;

public class CoreFlags {
    public static final int FLAG = 0;
}
