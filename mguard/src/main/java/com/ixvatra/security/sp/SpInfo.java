/*
 * Holds one number's fields as plain public values, serializable so the whole object can travel as
 * a single intent extra.
 */
package com.ixvatra.security.sp;

import java.io.Serializable;

/**
 * An SP (service-provider) number, a row of table spnum. Passed as the extra "sp_info".
 */
public class SpInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** _id of the row; 0 or less for a number not stored yet. */
	public long id;
	public String number;
	public String owner;
	public String description;
	/** 0 unknown, 1 safe, 2 risk. */
	public int attribute;
	public int status;
}
