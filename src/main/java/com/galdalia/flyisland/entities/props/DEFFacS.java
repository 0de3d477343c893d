/*
 * Applies this prop by handing the hero a new FacBuff built from Constdata.propVar[8] through
 * addDEFFacProp.
 */
package com.galdalia.flyisland.entities.props;

import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.HeroGame;

public class DEFFacS implements Useable {

	@Override
	public void use(HeroGame hero) {
		hero.addDEFFacProp(new FacBuff(Constdata.propVar[8]));
	}

}
