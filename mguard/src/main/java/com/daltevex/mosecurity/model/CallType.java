/*
 * The four lists a number or record can belong to. Rows store name(), so reading back with valueOf
 * needs the constant names to stay unchanged.
 */
package com.daltevex.mosecurity.model;

/**
 * The list a number or a record belongs to: blocked (BLACK), allowed (WHITE), suspected
 * (SHADINESS) or private people (FRIEND). The app database stores it by name.
 */
public enum CallType {
	BLACK, WHITE, SHADINESS, FRIEND
}
