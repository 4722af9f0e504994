/*
 * Empty base class that several entity models extend; it declares no members.
 */
package com.gardaza.app.model;

public class BaseEntity {
}
