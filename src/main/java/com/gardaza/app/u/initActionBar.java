/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.gardaza.app.u;

public class initActionBar {
}
