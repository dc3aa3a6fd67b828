/*
 * Declares an empty public class that has no fields or methods.
 */
package com.solravio.open.main;

public class OpenUtils {
}
