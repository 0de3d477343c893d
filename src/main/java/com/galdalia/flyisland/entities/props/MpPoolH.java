/*
 * Raises the hero's mp by Constdata.propVar[5], truncated toward zero to an int, through getMp and
 * setMp.
 */
package com.galdalia.flyisland.entities.props;

import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.HeroGame;

public class MpPoolH implements Useable{

	@Override
	public void use(HeroGame hero) {
		hero.setMp(hero.getMp() + (int) Constdata.propVar[5]);
	}

}
