/*
 * Note item identified by a not string in its custom data; olustur builds the stack and notId
 * reads the id back. On a server-side use, a note Hikaye knows plays a page sound and is passed to
 * HikayeMotoru.notOkundu. It is then sent to the client as a NotAcPayload when that channel is
 * open, and logged to the journal.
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.ag.NotAcPayload;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;

/** Not — sağ tıkla okunur. */
public class NotEsyasi extends class_1792 {

    public NotEsyasi(class_1792.class_1793 ayarlar) {
        super(ayarlar);
    }

    /** Not kimliğinden yığın oluşturur; imza varsa altına yazar. */
    public static class_1799 olustur(String notId) {
        class_1799 yigin = new class_1799(SinyalBloklari.NOT);
        class_2487 veri = new class_2487();
        veri.method_10582("not", notId);
        yigin.method_57379(class_9334.field_49628, class_9279.method_57456(veri));
        Hikaye.Not not = Hikaye.not(notId);
        // Notes Hikaye does not know, and notes with an empty signature, get no lore line.
        if (not != null && !not.imza().isEmpty()) {
            yigin.method_57379(class_9334.field_49632, new class_9290(List.of(
                    class_2561.method_43470("— " + not.imza())
                            .method_27695(class_124.field_1063, class_124.field_1056))));
        }
        return yigin;
    }

    public static String notId(class_1799 yigin) {
        class_9279 veri = yigin.method_58694(class_9334.field_49628);
        // Falls back to an empty string when the stack has no custom data or no not key.
        return veri == null ? "" : veri.method_57461().method_68564("not", "");
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        // Only server players act; on the client the method just returns success.
        if (oyuncu instanceof class_3222 sunucuOyuncu) {
            String id = notId(oyuncu.method_5998(el));
            // Unknown ids do nothing but still return success, whereas KasetEsyasi passes in that
            // case.
            if (Hikaye.not(id) != null) {
                dunya.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                        class_3417.field_17481, class_3419.field_15248, 0.8f, 0.9f);
                HikayeMotoru.notOkundu(sunucuOyuncu, id);
                // The story engine records the read before the client is told to open the note and
                // before the journal entry is written.
                if (ServerPlayNetworking.canSend(sunucuOyuncu, NotAcPayload.ID))
                    ServerPlayNetworking.send(sunucuOyuncu, new NotAcPayload(id));
                Gunluk.yaz(sunucuOyuncu, "not", id);
            }
        }
        return class_1269.field_5812;
    }
}
