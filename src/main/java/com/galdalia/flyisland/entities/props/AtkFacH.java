/*
 * Applies this prop by handing the hero a new FacBuff built from Constdata.propVar[7] through
 * addActFacProp.
 */
package com.galdalia.flyisland.entities.props;

import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.HeroGame;

public class AtkFacH implements Useable {

	@Override
	public void use(HeroGame hero) {
		hero.addActFacProp(new FacBuff(Constdata.propVar[7]));
	}

}
