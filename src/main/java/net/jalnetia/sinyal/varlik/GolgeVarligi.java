/*
 * A shadow watcher that runs only on the server and shadows the one player given through
 * hedefAyarla. It stands still while that player looks straight at it, and it vanishes once it has
 * been watched long enough. Each tick counts its age and how long it has been looked at, then runs
 * either the close mode switched on by yakinModu or the distant stalking mode. Both modes end in
 * kaybol, which plays particles and sound and, when a server player saw it, passes that player to
 * Basarimlar.ver, Bozulma.ekle and AniKorku.belki. The other way out is a silent removal.
 */
package net.jalnetia.sinyal.varlik;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Bozulma;
import net.jalnetia.sinyal.korku.AniKorku;

public class GolgeVarligi extends class_1314 {
    /**
     * This is the only source of the target, so an entity spawned without hedefAyarla is discarded
     * on its first server tick.
     */
    private UUID hedefId;
    private int yas;
    /**
     * Counts the ticks the player has spent looking at it. Distant mode resets it on every
     * look-away, but close mode never clears it.
     */
    private int bakilma;
    private boolean yakin;

    public GolgeVarligi(class_1299<? extends class_1314> tur, class_1937 dunya) {
        super(tur, dunya);
        method_5803(true);
        method_5684(true);
        method_5665(class_2561.method_43470("M."));
    }

    public static class_5132.class_5133 ozellikler() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 64.0);
    }

    public void hedefAyarla(UUID oyuncu) { this.hedefId = oyuncu; }
    public void yakinModu() { this.yakin = true; }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-side copies skip all of the logic below; only the server world moves the entity
        // or removes it.
        if (!(this.method_73183() instanceof class_3218 dunya)) return;
        yas++;
        class_1657 hedef = hedefId == null ? null : dunya.method_18470(hedefId);
        // The hard lifetime is 3000 ticks. A missing or spectating player also ends it quietly,
        // with no particles or sound, because kaybol is bypassed.
        if (hedef == null || yas > 3000 || hedef.method_7325()) {
            this.method_31472();
            return;
        }

        this.method_5988().method_6226(hedef, 30.0F, 30.0F);
        double mesafe = this.method_5739(hedef);

        if (yakin) {
            this.method_5942().method_6340();
            if (bakiyorMu(hedef)) {
                // The effects fire only on the first looked-at tick: one sound, 40 ticks of
                // darkness and a 0.35 scare chance.
                if (++bakilma == 1) {
                    dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_38068, class_3419.field_15251, 2.0F, 1.0F);
                    hedef.method_6092(new class_1293(class_1294.field_38092, 40));
                    if (hedef instanceof class_3222 sp) AniKorku.belki(sp, "m", 0.35F);
                }
                // It vanishes on the 8th looked-at tick. Because close mode never resets bakilma,
                // short glances add up toward that count.
                if (bakilma > 7) kaybol(dunya, hedef);
            } else {
                // When no one is watching, close mode gives up silently after 300 ticks or when
                // the player is more than 12 blocks away.
                if (yas > 300 || mesafe > 12.0) this.method_31472();
            }
            return;
        }

        // Cok yakin ya da cok uzaksa kimseye gorunmeden kaybolur.
        if (mesafe < 6.0 || mesafe > 64.0) {
            kaybol(dunya, null);
            return;
        }
        if (bakiyorMu(hedef)) {
            this.method_5942().method_6340();
            // 31 looked-at ticks in a row make it vanish and credit the watching player.
            if (++bakilma > 30) kaybol(dunya, hedef);
        } else {
            bakilma = 0;
            // Past 16 blocks it repaths toward the player every 10th tick, and under 11 blocks it
            // stands still. Between 11 and 16 blocks it keeps whatever path it already had.
            if (mesafe > 16.0 && yas % 10 == 0) this.method_5942().method_6335(hedef, 1.0);
            else if (mesafe < 11.0) this.method_5942().method_6340();
        }
    }

    /**
     * Normalizes the player's view vector and the direction from the player's eyes to its eyes,
     * then compares their dot product. A value above 0.975 means within about 12.8 degrees of the
     * view centre, and a clear line of sight is also required.
     */
    private boolean bakiyorMu(class_1657 oyuncu) {
        class_243 bakis = oyuncu.method_5828(1.0F).method_1029();
        class_243 yon = this.method_33571().method_1020(oyuncu.method_33571()).method_1029();
        return bakis.method_1026(yon) > 0.975 && oyuncu.method_6057(this);
    }

    public void isigaYakalandi(class_1657 o) {
        // The removed check keeps a second light hit in the same tick from granting the rewards
        // twice.
        if (this.method_73183() instanceof class_3218 dunya && !method_31481()) kaybol(dunya, o);
    }

    /**
     * With goren null only the particles, sound and removal happen, so no player is credited.
     */
    private void kaybol(class_3218 dunya, class_1657 goren) {
        if (goren instanceof class_3222 o) {
            Basarimlar.ver(o, "goruldun", "goruldu");
            Bozulma.ekle(o, 5.0F);
            AniKorku.belki(o, "m", 0.2F);
        }
        dunya.method_65096(class_2398.field_11237, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                25, 0.25, 0.7, 0.25, 0.02);
        dunya.method_65096(class_2398.field_38002, this.method_23317(), this.method_23318() + 1.4, this.method_23321(),
                2, 0.2, 0.2, 0.2, 0.01);
        dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                SinyalSesleri.GOLGE_KAYBOL, class_3419.field_15251, 0.9F, 1.0F);
        this.method_31472();
    }

    @Override
    public boolean method_64397(class_3218 dunya, class_1282 kaynak, float miktar) {
        // Any hit makes it vanish with no one credited. Returning false reports that no damage was
        // taken.
        kaybol(dunya, null);
        return false;
    }

    @Override public boolean method_5810() { return false; }
}
