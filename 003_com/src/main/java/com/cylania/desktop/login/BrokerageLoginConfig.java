/*
 * Dagger subcomponent in the session scope that injects members into the login header view and
 * gives out the login starter.
 */
package com.cylania.desktop.login;

import com.cylania.util.SessionScope;

import dagger.Subcomponent;

@SessionScope
@Subcomponent
public interface BrokerageLoginConfig {
	void inject(BrokerageLoginHeaderView brokerageHeaderController);

	BrokerageLoginStarter getBrokerageLoginStarter();
}
