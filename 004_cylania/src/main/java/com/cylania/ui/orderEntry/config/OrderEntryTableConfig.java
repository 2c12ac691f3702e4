/*
 * Singleton-scoped Dagger subcomponent exposing one object, the table's expiration range state,
 * through a single getter.
 */
package com.cylania.ui.orderEntry.config;

import com.cylania.ui.orderEntry.table.TableExpirationRangeState;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent
public interface OrderEntryTableConfig {

	TableExpirationRangeState getTableExpirationRangeState();
}
