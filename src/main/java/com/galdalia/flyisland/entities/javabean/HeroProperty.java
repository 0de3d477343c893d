/*
 * Derives the hero's combat stats from the role type and level and from the pet type and level.
 * Roles 0 and 1 use different linear formulas for hp and mp and a stepped skill factor. The pet
 * picks a pair of bullet-control ids, and the first one fixes base attack through TableFactory, so
 * its tables must be loaded before construction.
 */
package com.galdalia.flyisland.entities.javabean;

import com.badlogic.gdx.math.MathUtils;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.enemies.TableFactory;

public class HeroProperty {
	public int roleType;
	public int roleLv;
	public int petType;
	public int petLv;
	public int hpUpper;
	public int hp;
	public int mpUpper;
	public int mp;
	public float skillFac;
	public int skillMp;
	public int ATK;
	private int DEF;
	public float DEFFac=1;
	public int skillATK;
	public float fireX = 40;
	public float fireY = 0;
	public String firstBulConId;
	public String secondBulConId;
	
	public HeroProperty(int roleType,int roleLv,int petType,int petLv){
		this.roleType = roleType;
		// Levels are clamped to 1..50, so only level 50 reaches the final else of each
		// skill-factor chain.
		roleLv = MathUtils.clamp(roleLv, 1, 50);
		this.roleLv = roleLv;
		switch (roleType) {
		// Example: role 0 at level 25 gets hpUpper 130, mpUpper 175, skillFac 0.35 and skillMp 65.
		case 0:
			hpUpper = 80 + roleLv*2;
			hp = hpUpper;
			mpUpper = 100 + roleLv*3;
			mp = mpUpper;
			if(roleLv >=1 && roleLv <=9)
				skillFac = 0.2f;
			else if(roleLv >=10 && roleLv <=19)
				skillFac = 0.3f;
			else if(roleLv >=20 && roleLv <=29)
				skillFac = 0.35f;
			else if(roleLv >=30 && roleLv <=39)
				skillFac = 0.45f;
			else if(roleLv >=40 && roleLv <=49)
				skillFac = 0.65f;
			else
				skillFac = 0.85f;
			skillMp = 40 + roleLv;
			break;
		case 1:
			hpUpper = 100 + roleLv*3;
			hp = hpUpper;
			mpUpper = 50 + roleLv*2;
			mp = mpUpper;
			if(roleLv >=1 && roleLv <=9)
				skillFac = 1.2f;
			else if(roleLv >=10 && roleLv <=19)
				skillFac = 1.3f;
			else if(roleLv >=20 && roleLv <=29)
				skillFac = 1.35f;
			else if(roleLv >=30 && roleLv <=39)
				skillFac = 1.45f;
			else if(roleLv >=40 && roleLv <=49)
				skillFac = 1.65f;
			else
				skillFac = 1.85f;
			skillMp = 30 + roleLv;
			break;
		}
		
		this.petType = petType;
		petLv = MathUtils.clamp(petLv, 1, 50);
		this.petLv = petLv;
		// DEF equals the clamped pet level, so a level of 70 gives 50.
		DEF = petLv*1;
		switch (petType) {
		case 0:
			firstBulConId = "contrCatF_"+petLv;
			secondBulConId = "contrCatS_"+petLv;
			break;
		case 1:
			firstBulConId = "contrDogF_"+petLv;
			secondBulConId = "contrDogS_"+petLv;
			break;
		case 2:
			firstBulConId = "contrRabbitF_"+petLv;
			secondBulConId = "contrRabbitS_"+petLv;
			break;
		case 3:
			firstBulConId = "contrBirdF_"+petLv;
			secondBulConId = "contrBirdS_"+petLv;
			break;
		case 4:
			firstBulConId = "contrPandaF_"+petLv;
			secondBulConId = "contrPandaS_"+petLv;
			break;
		}
		// Attack comes from the bullet of the first control id, e.g. "contrCatF_3" for pet 0 at
		// level 3, and the skill deals ten times that.
		String bulletId= TableFactory.getInst().getBulletControl(firstBulConId).bulletId;
		ATK = TableFactory.getInst().getBullet(bulletId).atk;
		
		skillATK = ATK*10;
	}
	
	public HeroProperty(){
		// Reads the saved selection from Datas; petLvs is indexed by the chosen pet type.
		this(Datas.roleType,Datas.roleLv,Datas.petType,Datas.petLvs[Datas.petType]);
	}
	
	public int getDEF(){
		// The cast truncates toward zero: DEF 7 with DEFFac 0.5 gives 3.
		return (int)(DEF*DEFFac);
	}
	
	public void setDEFFac(float DEFFac){
		this.DEFFac = DEFFac;
	}
}
