/*
 * An empty final class with no fields, methods or constructors.
 */
package com.velbefen.islam.telawa;

public final class ReservedHolder {
}
