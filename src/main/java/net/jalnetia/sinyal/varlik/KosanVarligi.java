/*
 * A runner that chases a player at high speed for a short time and bursts apart on contact. On
 * contact it calls AkilSagligi.sars on the stored target. The target is fixed by hedefle; without
 * it, the target is re-picked each tick as the nearest player within 48 blocks. Each tick it
 * repaths, turns to face the target and forces direct velocity when pathing stalls or it bumps
 * into a wall. It also emits step sounds, particles and a periodic cry. dagil is its single way
 * out.
 */
package net.jalnetia.sinyal.varlik;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.korku.AkilSagligi;

public class KosanVarligi extends class_1314 {
    private UUID hedefId;
    private int omur;

    public KosanVarligi(class_1299<? extends class_1314> tur, class_1937 dunya) {
        super(tur, dunya);
        // Dropping no experience fits the fact that it is never really killed, only dissolved.
        this.field_6194 = 0;
    }

    public static class_5132.class_5133 ozellikler() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.42)
                .method_26868(class_5134.field_47761, 1.1)
                .method_26868(class_5134.field_23717, 64.0);
    }

    /**
     * Only the player's UUID is kept, so the target is looked up again every tick and is lost if
     * that player leaves.
     */
    public void hedefle(class_1657 p) { this.hedefId = p.method_5667(); }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_73183() instanceof class_3218 w)) return;
        omur++;
        // Without a stored id the target can change from tick to tick. Reaching such a target
        // dissolves the runner but shakes no one, because dagil looks the player up only through
        // hedefId.
        class_1657 hedef = hedefId != null ? w.method_18470(hedefId) : w.method_18460(this, 48.0);
        // It ends after 360 ticks or beyond 80 blocks, since 6400 is 80 squared. Dead or
        // spectating targets also end it.
        if (hedef == null || !hedef.method_5805() || hedef.method_7325() || omur > 360 || method_5858(hedef) > 6400.0) {
            dagil(w, false);
            return;
        }

        // Repaths only every 4th tick, at speed 2.4.
        if (omur % 4 == 0) this.method_5942().method_6335(hedef, 2.4);
        this.method_5988().method_6226(hedef, 90.0F, 90.0F);
        double dx = hedef.method_23317() - this.method_23317();
        double dz = hedef.method_23321() - this.method_23321();
        // The yaw comes from atan2 turned into degrees. For a target straight along +z (dx 0, dz
        // 1), atan2 gives 90 and minus 90 gives yaw 0; along +x it gives -90.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        this.method_36456(yaw);
        this.method_5636(yaw);
        // When navigation is idle or it hit a wall, it is pushed straight at the target at 0.55
        // horizontally, keeping its vertical speed. It also jumps when blocked while on the
        // ground.
        if (this.method_5942().method_6357() || this.field_5976) {
            class_243 yon = new class_243(dx, 0.0, dz).method_1029().method_1021(0.55);
            this.method_18800(yon.field_1352, this.method_18798().field_1351, yon.field_1350);
            if (this.field_5976 && this.method_24828()) this.method_6043();
        }
        if (omur % 4 == 0 && this.method_24828()) {
            w.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14548, class_3419.field_15251, 1.1F, 0.5F + this.field_5974.method_43057() * 0.15F);
        }
        if (omur % 3 == 0) {
            w.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                    1, 0.2, 0.05, 0.2, 0.0);
        }
        // The cry plays on the first tick and then every 50th.
        if (omur == 1 || omur % 50 == 0) {
            w.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14713, class_3419.field_15251, 1.4F, 0.45F);
        }
        // 1.96 is 1.4 squared, so being closer than 1.4 blocks counts as reaching the player.
        if (this.method_5858(hedef) < 1.9599999999999997) dagil(w, true);
    }

    private void dagil(class_3218 w, boolean ulasti) {
        w.method_65096(class_2398.field_11237, this.method_23317(), this.method_23323(0.5), this.method_23321(),
                30, 0.3, 0.9, 0.3, 0.04);
        w.method_65096(class_2398.field_38002, this.method_23317(), this.method_23323(0.5), this.method_23321(),
                10, 0.3, 0.8, 0.3, 0.03);
        if (ulasti) {
            w.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14726, class_3419.field_15251, 1.5F, 0.5F);
            w.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    SinyalSesleri.FISILTI, class_3419.field_15251, 1.0F, 0.6F);
            // The sanity hit needs a stored id and that player still being a server player.
            if (hedefId != null && w.method_18470(hedefId) instanceof class_3222 o) {
                AkilSagligi.sars(o, 6.0F);
            }
        }
        this.method_31472();
    }

    @Override
    public boolean method_64397(class_3218 w, class_1282 kaynak, float miktar) {
        // Damage of one specific type is ignored; any other damage dissolves it with no contact
        // effects. Returning false means no damage is taken.
        if (!kaynak.method_49708(class_8111.field_42345)) dagil(w, false);
        return false;
    }

    /**
     * It takes no fall damage.
     */
    @Override public boolean method_5747(double mesafe, float carpan, class_1282 kaynak) { return false; }
    /**
     * It never despawns because of distance.
     */
    @Override public boolean method_5974(double mesafe) { return false; }
}
