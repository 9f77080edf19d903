/*
 * Tape item identified by a kaset string in its custom data. olustur builds a stack with that id,
 * a translated name and, for tapes Hikaye knows, a lore line with the recorder's name. On a
 * server-side use, it checks the id against Hikaye and requires a complete radio in the inventory
 * or off hand. It then plays the insert sound, records a kaset:<id> flag and a journal entry,
 * grants achievements, and sends a KasetPayload if the client can receive it.
 */
package net.jalnetia.sinyal.blok;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.KasetPayload;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/** Kaset — sağ tıkla dinlenir; yanında çalışır bir radyo gerekir. */
public class KasetEsyasi extends class_1792 {

    public KasetEsyasi(class_1792.class_1793 ayarlar) {
        super(ayarlar);
    }

    public static class_1799 olustur(String kasetId) {
        class_1799 yigin = new class_1799(SinyalBloklari.KASET);
        class_2487 veri = new class_2487();
        veri.method_10582("kaset", kasetId);
        yigin.method_57379(class_9334.field_49628, class_9279.method_57456(veri));
        // The name key is item.sinyal.kaset. followed by the id, so each tape id needs its own
        // translation entry.
        yigin.method_57379(class_9334.field_50239, class_2561.method_43471("item.sinyal.kaset." + kasetId));
        // Etikette kaydeden kişinin adı yazar.
        Hikaye.Kaset kaset = Hikaye.kaset(kasetId);
        // Unknown ids still get custom data and a name, but no lore line.
        if (kaset != null) {
            yigin.method_57379(class_9334.field_49632, new class_9290(List.of(
                    class_2561.method_43470("— " + kaset.kisi())
                            .method_27695(class_124.field_1063, class_124.field_1056))));
        }
        return yigin;
    }

    public static String kasetId(class_1799 yigin) {
        class_9279 veri = yigin.method_58694(class_9334.field_49628);
        // Falls back to an empty string when the stack has no custom data or no kaset key.
        return veri == null ? "" : veri.method_57461().method_68564("kaset", "");
    }

    private static boolean radyoVar(class_1657 oyuncu) {
        // A radio counts only when its part count has reached RadyoBlok.TAM. The inventory list is
        // searched first, then the off-hand stack.
        for (class_1799 yigin : oyuncu.method_31548().method_67533()) {
            if (yigin.method_31574(SinyalBloklari.RADYO_ESYA) && RadyoEsyasi.parca(yigin) >= RadyoBlok.TAM) return true;
        }
        class_1799 sol = oyuncu.method_6079();
        return sol.method_31574(SinyalBloklari.RADYO_ESYA) && RadyoEsyasi.parca(sol) >= RadyoBlok.TAM;
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        // The client side returns success without doing anything.
        if (!(oyuncu instanceof class_3222 sunucuOyuncu)) return class_1269.field_5812;
        String id = kasetId(oyuncu.method_5998(el));
        // For an id Hikaye does not know, the use passes on instead of succeeding.
        if (Hikaye.kaset(id) == null) return class_1269.field_5811;
        if (!radyoVar(sunucuOyuncu)) {
            sunucuOyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.kaset.radyo_yok")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }
        dunya.method_43128(null, sunucuOyuncu.method_23317(), sunucuOyuncu.method_23318(), sunucuOyuncu.method_23321(),
                SinyalSesleri.KASET_TAK, class_3419.field_15248, 0.8f, 1.0f);
        // The flag is added only when absent, so playing the same tape again does not duplicate
        // it.
        if (!HikayeVeri.bayraklar(sunucuOyuncu).contains("kaset:" + id))
            HikayeVeri.bayrakEkle(sunucuOyuncu, "kaset:" + id);
        Gunluk.yaz(sunucuOyuncu, "kaset", id);
        Basarimlar.ver(sunucuOyuncu, "kaset_ilk", "olay");
        // This check runs after the flag is added, so the current tape counts. For example, with
        // ids A and B and only A flagged, playing B makes hepsi true. If there are no tape ids at
        // all, hepsi stays true.
        boolean hepsi = true;
        for (String kimlik : Hikaye.kasetIdleri())
            if (!HikayeVeri.bayraklar(sunucuOyuncu).contains("kaset:" + kimlik)) hepsi = false;
        if (hepsi) Basarimlar.ver(sunucuOyuncu, "kaset_hepsi", "olay");
        // Sent only when the client has registered this payload's channel, so a client without it
        // gets no packet.
        if (ServerPlayNetworking.canSend(sunucuOyuncu, KasetPayload.ID))
            ServerPlayNetworking.send(sunucuOyuncu, new KasetPayload(id));
        return class_1269.field_5812;
    }
}
