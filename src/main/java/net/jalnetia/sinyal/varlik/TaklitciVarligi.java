/*
 * A hostile mob that takes a given player's displayed name and equipped items, targets that
 * player, and can be frozen for a short time by a light-triggered call. isiktaDon and the tick and
 * attack overrides share the freeze counter: isiktaDon sets it, the tick counts it down while
 * cancelling pathing and horizontal motion, and the attack override refuses to hit while it is
 * positive. The freeze sound plays only when the counter was zero. The mob also plays an
 * occasional ambient sound and emits particles when it dies.
 */
package net.jalnetia.sinyal.varlik;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * Bir oyuncunun adını ve donanımını kopyalayıp onu hedef alan düşman.
 * Işığa yakalanınca (isiktaDon) kısa bir süre donar ve bu sürede saldıramaz.
 */
public class TaklitciVarligi extends class_1588 {

    /**
     * Remaining freeze ticks, where 0 means free. isiktaDon sets it to 8 and each tick takes one
     * off, so the mob stays still for 8 ticks after the last call.
     */
    private int donma; // >0: ışıkta donmuş (kıpırtı kesildi)

    public TaklitciVarligi(class_1299<? extends class_1588> tur, class_1937 dunya) {
        super(tur, dunya);
        this.field_6194 = 10;
    }

    /**
     * Starts from the parent's hostile attribute builder and overrides four attributes with the
     * listed values.
     */
    public static class_5132.class_5133 ozellikler() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 40.0);
    }

    /** Verilen oyuncunun adını ve donanımını kopyalar, onu hedef alır. */
    public void taklitEt(class_1657 oyuncu) {
        // The name is flattened to a string and wrapped as new literal text, so any styling on the
        // player's name is not carried over.
        this.method_5665(class_2561.method_43470(oyuncu.method_5477().getString()));
        this.method_5880(true); // isim her zaman görünsün
        this.method_5980(oyuncu);

        // All six slots are written, including empty ones, so an empty player slot also clears the
        // copy's slot.
        for (class_1304 yuva : new class_1304[] {
                class_1304.field_6173, class_1304.field_6171, class_1304.field_6169,
                class_1304.field_6174, class_1304.field_6172, class_1304.field_6166 }) {
            // Works on a copy, so stripping modifiers and changing the count below leave the
            // player's own stack as it was.
            class_1799 esya = oyuncu.method_6118(yuva).method_7972();
            if (!esya.method_7960()) {
                // Kopyanın öznitelik değiştiricilerini kaldır.
                esya.method_57379(class_9334.field_49636, class_9285.field_49326);
                // A stacked item is shown as a single piece.
                esya.method_7939(1); // tek parça
            }
            this.method_5673(yuva, esya);
            // Kopya eşyalar hiç düşmez.
            this.method_5946(yuva, 0.0F);
        }
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.35, true));
        this.field_6201.method_6277(6, new class_1394(this, 0.7));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 32.0F));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    /**
     * Işığa yakalanınca çağrılır: yeni donmaya başlıyorsa ses çıkarır,
     * ardından 8 tik boyunca donar.
     */
    public void isiktaDon() {
        // The sound plays only at the start of a freeze and only on the server world. A call
        // during an ongoing freeze stays silent.
        if (this.donma == 0 && this.method_73183() instanceof class_3218 dunya) {
            dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14726, class_3419.field_15251, 0.6F, 0.5F);
        }
        // Every call resets the counter instead of adding to it. Calls on ticks 0 to 5 keep the
        // mob frozen until 8 ticks after the last one.
        this.donma = 8;
    }

    @Override
    public boolean method_6121(class_3218 dunya, class_1297 hedef) {
        // Returns false without reaching the parent attack, so no damage is dealt during a freeze.
        if (this.donma > 0) return false; // donukken saldırmaz
        return super.method_6121(dunya, hedef);
    }

    @Override
    public void method_5773() {
        // The parent tick runs first, so the freeze below overrides any movement the goals chose
        // on this tick.
        super.method_5773();
        if (this.donma > 0) {
            this.donma--;
            // Donukken yolu bırakır ve yatay olarak kımıldamaz.
            this.method_5942().method_6340();
            // Only horizontal velocity is zeroed, and the vertical part is kept, so a frozen mob
            // still falls.
            this.method_18800(0.0, this.method_18798().field_1351, 0.0);
            this.method_36456(this.field_5982);   // bakış ve beden de dönmesin
            this.method_5636(this.field_6220);
        }

        // Ara sıra (iki saniyede bir, 1/4 olasılıkla) ses çıkarır.
        if (this.method_73183() instanceof class_3218 dunya
                && this.field_6012 % 40 == 0 && this.field_5974.method_43048(4) == 0) {
            dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14726, class_3419.field_15251, 0.7F, 0.8F);
        }
    }

    @Override
    public void method_6078(class_1282 kaynak) {
        super.method_6078(kaynak);
        if (this.method_73183() instanceof class_3218 dunya) {
            // Ten particles are spawned one block above the feet, on the server world only.
            dunya.method_65096(class_2398.field_38002, this.method_23317(), this.method_23318() + 1.0,
                    this.method_23321(), 10, 0.3, 0.6, 0.3, 0.03);
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 kaynak) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14904;
    }

    @Override
    public float method_6017() {
        // Adds a random share of 0.15 to 0.8. A draw of 0.5 gives 0.875.
        return 0.8F + this.field_5974.method_43057() * 0.15F;
    }
}
