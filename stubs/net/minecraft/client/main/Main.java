// Stand-in for Minecraft's client entry (net.minecraft.client.main.Main): loads the mod through the stand-in loader, then plays.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.standin.StandInLoader;

public class Main {
	/** Arguments: --username NAME (default Oyuncu), --ticks N (stop after N ticks). Typed lines come from standard input. */
	public static void main(String[] args) throws Exception {
		if (!StandInLoader.start(args)) return;
		String name = "Oyuncu";
		long ticks = -1;
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--username")) name = args[++i];
			else if (args[i].equals("--ticks")) ticks = Long.parseLong(args[++i]);
		}
		StandInGame.play(new StandInGame(name, true), ticks);
	}
}
