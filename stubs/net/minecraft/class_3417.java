// Stand-in for Minecraft (sound.SoundEvents): the vanilla sounds the mod plays, registered under vanilla-style ids.
package net.minecraft;

/**
 * Builds each sound constant once, when the class loads, by passing its path to of, which makes an
 * id from the path, creates the sound for that id and registers it in the class_7923.field_41172
 * registry; the value that the register call returns is what the field holds.
 */
public class class_3417 {
	public static final class_3414 field_14548 = of("entity.zombie.step");
	public static final class_3414 field_14572 = of("weather.rain");
	public static final class_3414 field_14573 = of("entity.armor_stand.hit");
	public static final class_3414 field_14589 = of("entity.cat.ambient");
	public static final class_3414 field_14593 = of("entity.zombie.hurt");
	public static final class_3414 field_14603 = of("entity.sheep.ambient");
	public static final class_3414 field_14658 = of("block.gravel.break");
	public static final class_3414 field_14664 = of("block.wooden_door.open");
	public static final class_3414 field_14713 = of("entity.ravager.roar");
	public static final class_3414 field_14726 = of("entity.player.breath");
	public static final class_3414 field_14823 = of("block.chest.close");
	public static final class_3414 field_14904 = of("entity.enderman.death");
	public static final class_3414 field_14938 = of("entity.cat.hiss");
	public static final class_3414 field_14962 = of("ui.button.click");
	public static final class_3414 field_14982 = of("block.chest.open");
	public static final class_3414 field_15020 = of("weather.rain.above");
	public static final class_3414 field_15026 = of("block.stone.break");
	public static final class_3414 field_15037 = of("entity.zombie.attack_wooden_door");
	public static final class_3414 field_15057 = of("entity.creeper.primed");
	public static final class_3414 field_15081 = of("entity.elder_guardian.curse");
	public static final class_3414 field_15102 = of("block.fire.extinguish");
	public static final class_3414 field_15115 = of("entity.enderman.scream");
	public static final class_3414 field_15131 = of("item.armor.equip_iron");
	public static final class_3414 field_15174 = of("entity.zombie.ambient");
	public static final class_3414 field_15175 = of("entity.villager.ambient");
	public static final class_3414 field_15197 = of("entity.item.pickup");
	public static final class_3414 field_17265 = of("block.bell.use");
	public static final class_3414 field_17481 = of("item.book.page_turn");
	public static final class_3414 field_26980 = of("block.amethyst_block.chime");
	public static final class_3414 field_28081 = of("block.sculk_sensor.clicking");
	public static final class_3414 field_28082 = of("block.sculk_sensor.clicking_stop");
	public static final class_3414 field_28973 = of("block.rooted_dirt.break");
	public static final class_3414 field_37347 = of("entity.warden.hurt");
	public static final class_3414 field_37357 = of("block.sculk.spread");
	public static final class_3414 field_37359 = of("entity.warden.death");
	public static final class_3414 field_37364 = of("block.sculk_shrieker.shriek");
	public static final class_3414 field_38060 = of("entity.warden.heartbeat");
	public static final class_3414 field_38065 = of("entity.warden.ambient");
	public static final class_3414 field_38066 = of("entity.warden.dig");
	public static final class_3414 field_38067 = of("entity.warden.emerge");
	public static final class_3414 field_38068 = of("entity.warden.nearby_close");
	public static final class_3414 field_38075 = of("entity.warden.roar");
	public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
	public static final class_3414 field_38831 = of("entity.warden.sonic_charge");

	private static class_3414 of(String path) {
		class_2960 id = class_2960.method_60656(path);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}
}
