/*
 * Custom network payload bundling five strings, a boolean and an int into one message. A
 * seven-field tuple codec writes and reads them in record-component order.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Radyonun o anki durumu. */
public record RadyoDurumPayload(
        String gecmis,
        String aktif,
        String bekleyen,
        String bayraklar,
        String degiskenler,
        boolean nether,
        int ac) implements class_8710 {

    public static final class_8710.class_9154<RadyoDurumPayload> ID = new class_8710.class_9154<>(Sinyal.id("v4/radyo_durum"));
    /**
     * The codec order must match the constructor's parameter order exactly: gecmis, aktif,
     * bekleyen, bayraklar, degiskenler, nether, ac. The five string fields share one codec, so a
     * misordering there decodes without error but into the wrong fields.
     */
    public static final class_9139<class_9129, RadyoDurumPayload> CODEC = class_9139.method_64265(
            class_9135.field_48554, RadyoDurumPayload::gecmis,
            class_9135.field_48554, RadyoDurumPayload::aktif,
            class_9135.field_48554, RadyoDurumPayload::bekleyen,
            class_9135.field_48554, RadyoDurumPayload::bayraklar,
            class_9135.field_48554, RadyoDurumPayload::degiskenler,
            class_9135.field_48547, RadyoDurumPayload::nether,
            class_9135.field_48550, RadyoDurumPayload::ac,
            RadyoDurumPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
