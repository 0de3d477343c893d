/*
 * Plays one looping background track at a time and fires short sound effects, each gated by the
 * switches in Datas. The current Music and its name are shared by playMusic, both stop methods and
 * pause/resume, and lastTime is shared by both playSound overloads.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.galdalia.flyisland.datas.Datas;

public class SoundUtils {
	private static Music music;
	private static String currMusicName = "";
	private static long lastTime = 0;

	public static void playMusic(String name) {
		// Disposes the current track only when the name differs, so asking again for the track
		// already playing leaves it running without a restart.
		stopMusic(name);
		if (!Datas.isMusicOn || music != null && music.isPlaying())
			return;
		// A paused track of the same name is stopped and disposed before the new one replaces it.
		stopMusic();
		music = Gdx.audio.newMusic(Gdx.files.internal("voice/" + name + ".mp3"));
		music.setVolume(1f);
		music.setLooping(true);
		music.play();
		currMusicName = name;

	}

	private static void stopMusic(String newMusicName) // 切换到其他音乐时停止当前音乐
	{
		if (music == null)
			return;
		if (newMusicName.equals(currMusicName))
			return;
		music.stop(); // 停止
		music.dispose(); // 清除资源(内存)
		music = null; // 置空
		currMusicName = "";
	}
	
	public static void stopMusic(){
		if (music == null)
			return;
		music.stop(); // 停止
		music.dispose(); // 清除资源(内存)
		music = null; // 置空
		currMusicName = "";
	}
	
	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}
	
	public static void resumeMusic() {
		if (music != null) {
			music.play();
		}
	}

	public static void playSound(SoundType soundType) {
		if (!Datas.isSoundOn) {
			return;
		}
		// coin, hit0 and every bang effect share one 100 ms window: a coin at 0 ms plays, a hit0
		// at 50 ms is dropped, and a coin at 120 ms plays.
		if (soundType.name().equals("coin") || soundType.name().equals("hit0") || soundType.name().startsWith("bang")) {
			if (System.currentTimeMillis() - lastTime < 100) {
				return;
			} else {
				lastTime = System.currentTimeMillis();
			}
		}
		Assets.getInst().getSound("voice/sound/" + soundType.name() + ".mp3").play();
	}

	public static void playSound(String name) {
		if (!Datas.isSoundOn) {
			return;
		}
		// Unlike the enum overload, bang names are not throttled here.
		if (name.equals("coin") || name.equals("hit0")) {
			if (System.currentTimeMillis() - lastTime < 100) {
				return;
			} else {
				lastTime = System.currentTimeMillis();
			}
		}
		Assets.getInst().getSound("voice/sound/" + name + ".mp3").play();
	}

	public enum SoundType {
		bang0, bang1, bang2, bang3, bangBoss, bigMapBtn, boyHurt0, boyHurt1, boyHurt2,
		bullet0, bullet1, bullet2, button, buy, coin, getStar, girlHurt0, girlHurt1,
		girlHurt2, hit0, inQuickBar, lose, star, timeOut, timer,
		unitMap, upGrade, win,skill
	}
}
