package com.minovan.callerid.Adapters;

/**
 * Holds no members.
 */
public class Utils {
}
