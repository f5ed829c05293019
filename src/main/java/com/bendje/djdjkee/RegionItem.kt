/*
 * Holds a region's province, city and district for search and display; province and city may be
 * null.
 */
package com.bendje.djdjkee

class RegionItem(val province: String?, val city: String?, val district: String)
