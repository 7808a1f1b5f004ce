/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.zenmedex.house.base.transition;

public class Position {
}
