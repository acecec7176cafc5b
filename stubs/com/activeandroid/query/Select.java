/* Part of the small ActiveAndroid replacement in stubs/: the start of a query. */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

	public <T extends Model> From<T> from(Class<T> table) {
		return new From<T>(table);
	}
}
