/*
 * Contract each prop class implements: use applies that prop's effect to the given hero.
 */
package com.galdalia.flyisland.entities.props;

import com.galdalia.flyisland.entities.HeroGame;

public interface Useable {

	public void use(HeroGame hero);

}
