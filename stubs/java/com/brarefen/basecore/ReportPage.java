/*
 * Stand-in for the maker's ad/report layer (com.brarefen.basecore): the pages that report a view.
 */
package com.brarefen.basecore;

public enum ReportPage {
    HOME,
    FILE
}
