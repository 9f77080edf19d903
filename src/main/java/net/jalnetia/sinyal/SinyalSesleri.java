/*
 * Registers the mod's sound events as static constants, grouped for radio, entities, ambience,
 * cassette and sudden-scare use. Each constant is created during class initialization by the
 * private kaydet(String), and the empty public kaydet() lets onInitialize trigger that
 * initialization.
 */
package net.jalnetia.sinyal;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class SinyalSesleri {

	// Radyo
	public static final class_3414 PARAZIT = kaydet("radyo.parazit");
	public static final class_3414 STATIK = kaydet("radyo.statik");
	public static final class_3414 ACILIS = kaydet("radyo.acilis");
	public static final class_3414 TAMIR = kaydet("radyo.tamir");
	public static final class_3414 HARF = kaydet("radyo.harf");
	public static final class_3414 FISILTI = kaydet("radyo.fisilti");
	// Varlıklar
	public static final class_3414 GOLGE_KAYBOL = kaydet("golge.kaybol");
	public static final class_3414 YANKI_TIK = kaydet("yanki.tik");
	public static final class_3414 YANKI_DUYDU = kaydet("yanki.duydu");
	public static final class_3414 YANKI_CIGLIK = kaydet("yanki.ciglik");
	// Ortam / jumpscare
	public static final class_3414 KAPI_VUR = kaydet("kapi.vur");
	public static final class_3414 BEDEN_NEFES = kaydet("beden.nefes");
	public static final class_3414 BEDEN_COKUS = kaydet("beden.cokus");
	// Kaset
	public static final class_3414 KASET_TAK = kaydet("kaset.tak");
	/**
	 * Grouped with the cassette sounds but named under radyo, so its identifier is
	 * sinyal:radyo.kayit.
	 */
	public static final class_3414 KAYIT = kaydet("radyo.kayit");
	// Ani korku
	public static final class_3414 ANI_CIGLIK = kaydet("ani.ciglik");
	public static final class_3414 ANI_STATIK = kaydet("ani.statik");
	public static final class_3414 HAYVAN_CIGLIK = kaydet("hayvan.ciglik");

	private SinyalSesleri() {
	}

	/**
	 * Turns a dotted name into a mod identifier and registers a sound event built from that same
	 * identifier under it; for example, "radyo.parazit" becomes sinyal:radyo.parazit.
	 */
	private static class_3414 kaydet(String ad) {
		class_2960 id = Sinyal.id(ad);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	/** Sınıfın yüklenmesini ve seslerin kaydını tetikler. */
	public static void kaydet() {
	}
}
