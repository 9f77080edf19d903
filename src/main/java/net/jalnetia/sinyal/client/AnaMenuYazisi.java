/*
 * Keeps the last ending flag in a static field, loaded once and lazily from a text file in the
 * loader's config directory. sonuKaydet scans a comma-separated list and writes the ending it
 * finds only when that differs from the stored one, while yazi turns the stored flag into a
 * translatable main-menu text with the player's name as its argument. Any read or write exception
 * is swallowed, so a missing or unreadable file just leaves no message.
 */
package net.jalnetia.sinyal.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Ana menü küçük mesajı: "menu.sinyal.<bayrak>" lang dizgesi, oyuncu adıyla
 * biçimlenir. Son bitiş bayrağı diske yazılır ve sonraki açılışlarda menüde
 * gösterilir.
 */
@Environment(EnvType.CLIENT)
public final class AnaMenuYazisi {
    private AnaMenuYazisi() {}

    private static String son;
    private static boolean okundu;

    private static Path dosya() {
        return FabricLoader.getInstance().getConfigDir().resolve("sinyal-son.txt");
    }

    /** Gelen bayraklardan bitiş ("son_..") bayrağını diske yaz. */
    public static void sonuKaydet(String bayraklar) {
        String bulunan = null;
        // If several ending flags appear, the last one in list order wins; for example
        // "a,son_gizli,son_huzur" keeps son_huzur.
        for (String b : bayraklar.split(",")) {
            if (b.equals("son_yanki") || b.equals("son_sessizlik") || b.equals("son_gizli") || b.equals("son_huzur")) {
                bulunan = b;
            }
        }
        // oku() runs before son is overwritten, so the file is loaded first, and an unchanged flag
        // skips the write.
        if (bulunan == null || bulunan.equals(oku())) return;
        son = bulunan;
        try {
            Files.writeString(dosya(), bulunan, StandardCharsets.UTF_8);
        } catch (Exception ignored) {}
    }

    private static String oku() {
        // okundu makes the file read at most once per session; after a write, son already holds
        // the new value.
        if (!okundu) {
            okundu = true;
            try {
                Path p = dosya();
                if (Files.exists(p)) {
                    son = Files.readString(p, StandardCharsets.UTF_8).trim();
                }
            } catch (Exception ignored) {}
        }
        return son;
    }

    public static boolean sonVar() { return oku() != null; }

    public static class_2561 yazi() {
        String s = oku();
        // An empty file gives an empty string, which sonVar still reports as present but which
        // yazi turns into no text.
        if (s == null || s.isEmpty()) return null;
        String ad = class_310.method_1551().method_1548().method_1676();
        return class_2561.method_43469("menu.sinyal." + s, ad).method_27692(class_124.field_1062);
    }
}
