/*
 * Declares a class with no fields, methods or constructors beyond Java's implicit default one.
 */
package com.meltetec.model;

public class JSON2CSV {
}
