/*
 * Holds the block states and flags one structure style uses, chosen from the biome at a position.
 * bul takes the biome key's path and tests substrings in a fixed order. Badlands comes first;
 * deserts and hot beaches get "col". Everything else goes through snow, swamp, jungle/bamboo, dark
 * forest, cherry, mountain and savanna checks, and falls back to varsayilan. denizSali is a
 * separate preset that bul never returns. duvarSec and disSec add random variety to walls and
 * outer blocks while the main block stays most common.
 */
package net.jalnetia.sinyal.dunya;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

/**
 * Biyomdan seçilen yapı malzeme paketi.
 * <p>
 * kazik: temel yerine direklere oturur; sal: yalnızca kenarlara kütük konan yüzen taban; kar: kar serpilir.
 */
public record Tema(String ad, class_2680 duvar, class_2680 duvar2, class_2680 duvar3,
                   class_2680 zemin, class_2680 dis, class_2680 dis2, class_2680 temel,
                   class_2680 cati, class_2248 kapi, class_2680 tabure,
                   class_2248 tabela, class_2680 kutuk, class_2680 yun, class_2680 cit,
                   boolean kazik, boolean sal, boolean kar) {

    /** Duvar rengini dekor için rastgele seç (çoğunluk ana malzeme). */
    public class_2680 duvarSec(class_5819 rnd) {
        // s ranges 0..5: 0 gives duvar2, 1 gives duvar3, and the other four values give duvar.
        int s = rnd.method_43048(6);
        return s == 0 ? duvar2 : s == 1 ? duvar3 : duvar;
    }

    /**
     * One draw in three picks dis2; the rest pick dis.
     */
    public class_2680 disSec(class_5819 rnd) {
        return rnd.method_43048(3) == 0 ? dis2 : dis;
    }

    /**
     * Shorthand for a block's default state, keeping the presets below compact.
     */
    private static class_2680 d(class_2248 b) {
        return b.method_9564();
    }

    /**
     * "ova" has all three flags false. It is the fallback at the end of bul.
     */
    public static Tema varsayilan() {
        return new Tema("ova",
                d(class_2246.field_10056), d(class_2246.field_10416), d(class_2246.field_10065),
                d(class_2246.field_10093), d(class_2246.field_10253), d(class_2246.field_10255),
                d(class_2246.field_10566), d(class_2246.field_10136), class_2246.field_10521,
                d(class_2246.field_10569), class_2246.field_10088, d(class_2246.field_10431),
                d(class_2246.field_10446), d(class_2246.field_10620), false, false, false);
    }

    /**
     * The only preset here with sal true, so YerSecici.temel places kutuk only under the edges
     * instead of filling a foundation.
     */
    public static Tema denizSali() {
        return new Tema("deniz",
                d(class_2246.field_9975), d(class_2246.field_10436), d(class_2246.field_10161),
                d(class_2246.field_9975), d(class_2246.field_9975), d(class_2246.field_10161),
                d(class_2246.field_9975), d(class_2246.field_10071), class_2246.field_10521,
                d(class_2246.field_10569), class_2246.field_10088, d(class_2246.field_10037),
                d(class_2246.field_10446), d(class_2246.field_10020), false, true, false);
    }

    /**
     * id is the biome key's path, or "" when the entry has no key. "" matches no check and ends at
     * varsayilan.
     */
    public static Tema bul(class_3218 dunya, class_2338 p) {
        String id = dunya.method_23753(p).method_40230().map(k -> k.method_29177().method_12832()).orElse("");
        // Checked first, so any badlands variant takes this preset before any later check.
        if (id.contains("badlands")) {
            return new Tema("kizil",
                    d(class_2246.field_10415), d(class_2246.field_10184), d(class_2246.field_10328),
                    d(class_2246.field_10483), d(class_2246.field_10534), d(class_2246.field_10253),
                    d(class_2246.field_10344), d(class_2246.field_10624), class_2246.field_10232,
                    d(class_2246.field_10256), class_2246.field_10401, d(class_2246.field_10533),
                    d(class_2246.field_10314), d(class_2246.field_10144), false, false, false);
        }
        // Sıcak kumsallar da çöl sayılır.
        if (!(id.contains("desert") || (id.contains("beach") && dunya.method_23753(p).comp_349().method_8712() > 1.5f))) {
            // Reached only for biomes that are neither desert nor hot beach. A cool "snowy_beach"
            // lands here, and "frozen_peaks" matches "frozen" before the peak check.
            // "cherry_grove" is excluded from the grove test so that it reaches kiraz.
            if (id.contains("snow") || id.contains("frozen") || id.contains("ice") || (id.contains("grove") && !id.contains("cherry"))) {
                return new Tema("kar",
                        d(class_2246.field_9975), d(class_2246.field_10436), d(class_2246.field_10445),
                        d(class_2246.field_9975), d(class_2246.field_10491), d(class_2246.field_10225),
                        d(class_2246.field_10566), d(class_2246.field_10071), class_2246.field_10521,
                        d(class_2246.field_10569), class_2246.field_10088, d(class_2246.field_10037),
                        d(class_2246.field_10222), d(class_2246.field_10020), false, false, true);
            }
            // This is the only preset with kazik set, so temel raises posts instead of a solid
            // foundation. Any path containing "swamp" matches.
            if (id.contains("swamp")) {
                return new Tema("bataklik",
                        d(class_2246.field_37557), d(class_2246.field_37556), d(class_2246.field_37577),
                        d(class_2246.field_37577), d(class_2246.field_37576), d(class_2246.field_37546),
                        d(class_2246.field_37576), d(class_2246.field_37562), class_2246.field_37566,
                        d(class_2246.field_37561), class_2246.field_37552, d(class_2246.field_37545),
                        d(class_2246.field_10113), d(class_2246.field_37565), true, false, false);
            }
            // Bamboo biomes share the jungle style.
            if (id.contains("jungle") || id.contains("bamboo")) {
                return new Tema("cengel",
                        d(class_2246.field_10065), d(class_2246.field_9989), d(class_2246.field_10416),
                        d(class_2246.field_9989), d(class_2246.field_28681), d(class_2246.field_10253),
                        d(class_2246.field_10566), d(class_2246.field_10024), class_2246.field_10627,
                        d(class_2246.field_10122), class_2246.field_10587, d(class_2246.field_10306),
                        d(class_2246.field_10170), d(class_2246.field_10319), false, false, false);
            }
            // The pale garden shares the dark forest preset.
            if (id.contains("dark_forest") || id.contains("pale_garden")) {
                return new Tema("karanlik",
                        d(class_2246.field_28900), d(class_2246.field_29222), d(class_2246.field_29031),
                        d(class_2246.field_10075), d(class_2246.field_10520), d(class_2246.field_10253),
                        d(class_2246.field_10566), d(class_2246.field_28902), class_2246.field_10403,
                        d(class_2246.field_10616), class_2246.field_10265, d(class_2246.field_10010),
                        d(class_2246.field_10146), d(class_2246.field_10132), false, false, false);
            }
            // Only cherry biomes reach this point, because "cherry_grove" was kept out of the snow
            // test above.
            if (id.contains("cherry")) {
                return new Tema("kiraz",
                        d(class_2246.field_10056), d(class_2246.field_42751), d(class_2246.field_10065),
                        d(class_2246.field_42751), d(class_2246.field_10219), d(class_2246.field_10253),
                        d(class_2246.field_10566), d(class_2246.field_42746), class_2246.field_42748,
                        d(class_2246.field_42744), class_2246.field_42736, d(class_2246.field_42729),
                        d(class_2246.field_10459), d(class_2246.field_42747), false, false, false);
            }
            // Mountain-like names share one stone-style preset. "windswept_savanna" matches
            // "windswept" here before the savanna check, so it gets "dag".
            if (id.contains("peak") || id.contains("slope") || id.contains("windswept")
                    || id.contains("stony") || id.contains("meadow")) {
                return new Tema("dag",
                        d(class_2246.field_10445), d(class_2246.field_10340), d(class_2246.field_10115),
                        d(class_2246.field_10340), d(class_2246.field_10255), d(class_2246.field_10340),
                        d(class_2246.field_10340), d(class_2246.field_10351), class_2246.field_10521,
                        d(class_2246.field_10569), class_2246.field_10088, d(class_2246.field_10037),
                        d(class_2246.field_10423), d(class_2246.field_10020), false, false, false);
            }
            // Only savanna paths without "windswept" reach this check.
            if (id.contains("savanna")) {
                return new Tema("savan",
                        d(class_2246.field_10056), d(class_2246.field_10218), d(class_2246.field_10416),
                        d(class_2246.field_10218), d(class_2246.field_10253), d(class_2246.field_10194),
                        d(class_2246.field_10566), d(class_2246.field_10031), class_2246.field_10232,
                        d(class_2246.field_10256), class_2246.field_10401, d(class_2246.field_10533),
                        d(class_2246.field_10490), d(class_2246.field_10144), false, false, false);
            }
            // Any biome matching none of the checks above, plus the empty id, ends here.
            return varsayilan();
        }
        // Reached for any path containing "desert", or for a beach whose biome value checked
        // against 1.5 is above it.
        return new Tema("col",
                d(class_2246.field_9979), d(class_2246.field_10467), d(class_2246.field_10361),
                d(class_2246.field_10467), d(class_2246.field_10102), d(class_2246.field_9979),
                d(class_2246.field_9979), d(class_2246.field_10007), class_2246.field_10352,
                d(class_2246.field_10408), class_2246.field_10391, d(class_2246.field_10622),
                d(class_2246.field_10095), d(class_2246.field_10299), false, false, false);
    }
}
