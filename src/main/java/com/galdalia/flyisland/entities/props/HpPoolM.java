/*
 * Raises the hero's hp by Constdata.propVar[1], truncated toward zero to an int, through getHp and
 * setHp.
 */
package com.galdalia.flyisland.entities.props;

import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.HeroGame;

public class HpPoolM implements Useable{

	@Override
	public void use(HeroGame hero) {
		hero.setHp(hero.getHp()+(int)Constdata.propVar[1]);
	}

}
