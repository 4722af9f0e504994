package com.gardaza.app.model;

/**
 * Subclass of SupplierEntity that adds nothing, so it behaves exactly like its parent.
 */
public class SupplierBoothEntity extends SupplierEntity {
}
