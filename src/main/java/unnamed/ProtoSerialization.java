/*
 * Groups several Tink proto serializers and measurement flag readers in one class; the int kind
 * fixed at construction picks the branch in each method. c turns AES-EAX parameters into a key
 * template and ignores kind. d writes an AES-SIV key (kind 11) or an HMAC key (any other kind)
 * into a serialized key record. e parses ChaCha20Poly1305 parameters (kind 9) or XChaCha20Poly1305
 * parameters from a template. g parses AES-GCM keys (kind 8), HPKE public keys (kind 12) or ECIES
 * public keys. zza_2 reads the flag that matches kinds 0 to 6.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.List;
import java.util.Map;

public final class ProtoSerialization implements fx5, oi6, bg6, ji6, ig6 {
    /**
     * Shared instances for zza_2, holding kinds 0 through 6 in declaration order.
     */
    public static final ProtoSerialization FLAG_BATCH;
    public static final ProtoSerialization FLAG_DELAY;
    public static final ProtoSerialization FLAG_ATTRIBUTION;
    public static final ProtoSerialization FLAG_SDK;
    public static final ProtoSerialization FLAG_UUID;
    public static final ProtoSerialization FLAG_DELAY_FALLBACK;
    public static final ProtoSerialization FLAG_FALLBACK;

    static {
        FLAG_BATCH = new ProtoSerialization(0);
        FLAG_DELAY = new ProtoSerialization(1);
        FLAG_ATTRIBUTION = new ProtoSerialization(2);
        FLAG_SDK = new ProtoSerialization(3);
        FLAG_UUID = new ProtoSerialization(4);
        FLAG_DELAY_FALLBACK = new ProtoSerialization(5);
        FLAG_FALLBACK = new ProtoSerialization(6);
    }
    /**
     * Chooses the branch in d, e, g and zza_2; c never reads it.
     */
    public final int kind;

    public ProtoSerialization(int serialized) {
        this.kind = serialized;
    }

    @Override
    public qj6 c(hz5 parameters) throws GeneralSecurityException {
        d16 eaxParameters = (d16) parameters;
        cw6 keyTemplate = dw6.t();
        keyTemplate.i("type.googleapis.com/google.crypto.tink.AesEaxKey");
        bt5 formatBuilder = qp6.x();
        wp6 eaxParams = k56.c(eaxParameters);
        // Every field write is a builder.e() call followed by a static setter on builder.b; the
        // same pairing repeats in every builder below.
        formatBuilder.e();
        qp6.w((qp6) formatBuilder.b, eaxParams);
        int keySize = eaxParameters.a;
        formatBuilder.e();
        qp6.v((qp6) formatBuilder.b, keySize);
        keyTemplate.l(((qp6) formatBuilder.d()).b());
        keyTemplate.h(k56.b(eaxParameters.d));
        return qj6.K((dw6) keyTemplate.d());
    }

    @Override
    public rj6 d(ek5 key) throws GeneralSecurityException {
        // The key must be an aa6 for kind 11 and an fl6 otherwise; a mismatch throws
        // ClassCastException at the cast.
        switch (kind) {
            case 11: {
                aa6 sivKey = (aa6) key;
                bt5 keyBuilder = ar6.w();
                byte[] keyBytes = ((m17) sivKey.f.b).b();
                // The raw key bytes are wrapped by hs5.e over their full range, 0 to length,
                // placed in the ar6 message, and then serialized.
                ls5 keyValue = hs5.e(keyBytes, 0, keyBytes.length);
                keyBuilder.e();
                ar6.v((ar6) keyBuilder.b, keyValue);
                ls5 serializedKey = ((ar6) keyBuilder.d()).b();
                ga6 variant = sivKey.e.b;
                Map variants = oa6.e;
                // A variant that is not a key in the oa6.e map stops serialization with a
                // GeneralSecurityException naming it; otherwise the mapped value goes out together
                // with sivKey.h.
                if (!variants.containsKey(variant)) {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                }
                return rj6.P("type.googleapis.com/google.crypto.tink.AesSivKey", serializedKey, 2, (wx6) variants.get(variant), sivKey.h);
            }
            default: {
                fl6 hmacKey = (fl6) key;
                bt5 keyBuilder = rt6.x();
                vl6 hmacParameters = hmacKey.e;
                // The HMAC parameters are built first, with the tag size from hmacParameters.b and
                // the hash type mapped through sm6.b. They are nested into the key message before
                // the key bytes are added.
                bt5 paramsBuilder = cu6.x();
                int tagSize = hmacParameters.b;
                paramsBuilder.e();
                cu6.u((cu6) paramsBuilder.b, tagSize);
                st6 hashType = (st6) sm6.b.l(hmacParameters.d);
                paramsBuilder.e();
                cu6.v((cu6) paramsBuilder.b, hashType);
                cu6 params = (cu6) paramsBuilder.d();
                keyBuilder.e();
                rt6.w((rt6) keyBuilder.b, params);
                byte[] keyBytes = ((m17) hmacKey.f.b).b();
                ls5 keyValue = hs5.e(keyBytes, 0, keyBytes.length);
                keyBuilder.e();
                rt6.v((rt6) keyBuilder.b, keyValue);
                // The fourth argument maps hmacKey.e.c through sm6.a, and hmacKey.g is passed
                // last.
                return rj6.P("type.googleapis.com/google.crypto.tink.HmacKey", ((rt6) keyBuilder.d()).b(), 2,
                        (wx6) sm6.a.l(hmacKey.e.c), hmacKey.g);
            }
        }
    }

    @Override
    public hz5 e(qj6 input) throws GeneralSecurityException {
        int kind = this.kind;
        m06 parameters = null;
        switch (kind) {
            case 9: {
                dw6 template = (dw6) input.c;
                // Only the ChaCha20Poly1305 type URL is accepted. The template value is parsed
                // with qr6.t only to validate it, and the result is dropped. A parse error is
                // rethrown as GeneralSecurityException with its cause kept. The parameters then
                // depend only on the variant from template.z().
                if (template.B().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        qr6.t(template.A(), ws5.a);
                    } catch (zzale zzale) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", zzale);
                    }
                    rx5 variant = j76.a(template.z());
                    parameters = new k26(variant);
                } else {
                    // If ErrorLogger.fail returns, parameters is still null and null is returned.
                    ErrorLogger.fail(StringConcat.concat("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ",
                            template.B()));
                }
                return parameters;
            }
            default: {
                dw6 template = (dw6) input.c;
                if (template.B().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    xy6 format;
                    try {
                        format = xy6.u(template.A(), ws5.a);
                    } catch (zzale zzale) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", zzale);
                    }
                    // Only t() equal to 0 yields parameters. Any other value calls
                    // SecurityErrors.fail with the version message, and if that call returns, the
                    // result stays null.
                    if (format.t() == 0) {
                        y16 variant = f96.a(template.z());
                        parameters = new z46(variant);
                    } else {
                        SecurityErrors.fail("Only version 0 parameters are accepted");
                    }
                } else {
                    ErrorLogger.fail(StringConcat.concat("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ",
                            template.B()));
                }
                return parameters;
            }
        }
    }

    @Override
    public ek5 g(final rj6 rj6) throws GeneralSecurityException {
        int kind = this.kind;
        ek5 key = null;
        switch (kind) {
            case 8:
                // rj6.b holds the type URL string, d the bytes parsed as the key, e a wx6 value
                // and f an Integer; every branch reads them the same way.
                if (((String) rj6.b).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        aq6 gcmKey = aq6.u((hs5) rj6.d, ws5.a);
                        // This GeneralSecurityException is thrown inside the try but is not a
                        // zzale, so it leaves the method uncaught.
                        if (gcmKey.t() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The parameters are rebuilt from the parsed key. D receives x().b(), u
                        // and H are called with no arguments, and field e gets rj6.e converted by
                        // a66.a.
                        pn4 parametersBuilder = s16.b();
                        parametersBuilder.D(gcmKey.x().b());
                        parametersBuilder.u();
                        parametersBuilder.H();
                        parametersBuilder.e = a66.a((wx6) rj6.e);
                        s16 param = parametersBuilder.r();
                        // The holder's three fields are set to null and then filled: primary with
                        // the parameters, secondary with the key bytes wrapped in a
                        // MultiTypeHolder, and tertiary with the Integer from rj6.f.
                        // buildAesGcmKey then combines them.
                        final TaggedHolder ex = new TaggedHolder(22, false);
                        ex.secondary = null;
                        ex.tertiary = null;
                        ex.primary = param;
                        byte[] keyBytes = gcmKey.x().p();
                        ex.secondary = new MultiTypeHolder(m17.a(keyBytes), 29);
                        ex.tertiary = (Integer) rj6.f;
                        key = ex.buildAesGcmKey();
                    } catch (zzale zzale) {
                        // A parse error goes to SecurityErrors.fail; if that call returns, key
                        // stays null and null is returned.
                        SecurityErrors.fail("Parsing AesGcmKey failed");
                    }
                } else {
                    ErrorLogger.fail("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
                }
                return key;
            case 12: {
                final String typeUrl = (String) rj6.b;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.HpkePublicKey")) {
                    try {
                        final pv6 publicKey = pv6.u((hs5) rj6.d, ws5.a);
                        if (publicKey.t() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The HPKE parameters come from rj6.e and publicKey.y(). The key is then
                        // made from those parameters, from the public key bytes passed through
                        // sb6.c with hpkeParameters.a, and from the Integer n.
                        final nb6 hpkeParameters = sb6.a((wx6) rj6.e, publicKey.y());
                        key = vb6.R(hpkeParameters, sb6.c(hpkeParameters.a, publicKey.B().p()), (Integer) rj6.f);
                    } catch (zzale zzale) {
                        SecurityErrors.fail("Parsing HpkePublicKey failed");
                    }
                } else {
                    ErrorLogger.fail(StringConcat.concat("Wrong type URL in call to HpkeProtoSerialization.parsePublicKey: ", typeUrl));
                }
                return key;
            }
            default: {
                final String typeUrl2 = (String) rj6.b;
                final Integer n = (Integer) rj6.f;
                if (typeUrl2.equals("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey")) {
                    try {
                        final ws6 publicKey = ws6.u((hs5) rj6.d, ws5.a);
                        if (publicKey.t() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        final gb6 eciesParameters = id6.b((wx6) rj6.e, publicKey.y());
                        // There are two point shapes. When eciesParameters.a equals db6.e, only
                        // the C() bytes are used and D() must be empty, or a
                        // GeneralSecurityException is thrown. Otherwise an ECPoint is built with
                        // C() as x and D() as y, each converted by ParcelReader.toBigInteger.
                        if (eciesParameters.a.equals(db6.e)) {
                            if (publicKey.D().b() != 0) {
                                throw new GeneralSecurityException("Y must be empty for X25519 points");
                            }
                            key = pb6.S(eciesParameters, m17.a(publicKey.C().p()), n);
                        } else {
                            key = pb6.R(eciesParameters, new ECPoint(ParcelReader.toBigInteger(publicKey.C().p()),
                                    ParcelReader.toBigInteger(publicKey.D().p())), n);
                        }
                    } catch (zzale | IllegalArgumentException ex2) {
                        // An IllegalArgumentException raised inside the try also ends here,
                        // together with parse errors.
                        SecurityErrors.fail("Parsing EcdsaPublicKey failed");
                    }
                } else {
                    ErrorLogger.fail(StringConcat.concat("Wrong type URL in call to EciesProtoSerialization.parsePublicKey: ", typeUrl2));
                }
                return key;
            }
        }
    }

    @Override
    public Object zza_2() {
        switch (this.kind) {
            case 0: {
                List flags = g46.a;
                op5.b.get();
                // The long read for the flag name is narrowed to int by a plain cast, so 65536
                // stays 65536 while a value above Integer.MAX_VALUE would wrap.
                return (int) ((Long) qp5.a.o("measurement.upload.max_batch_size", 65536L, 75).get()).longValue();
            }
            case 1: {
                List flags = g46.a;
                op5.b.get();
                return (int) ((Long) qp5.a.o("measurement.rb.attribution.notify_app_delay_millis", 3000L, 30).get())
                        .longValue();
            }
            case 2: {
                List flags = g46.a;
                fs5 flagSource = (fs5) ds5.b.a.a;
                return (Boolean) fs5.a.get();
            }
            case 3: {
                List flags = g46.a;
                mq5 flagSource = (mq5) kq5.b.a.a;
                return (Boolean) mq5.b.get();
            }
            case 4: {
                List flags = g46.a;
                gr5.b.get();
                return (Boolean) hr5.a.l("measurement.rb.attribution.uuid_generation", true, 8).get();
            }
            case 5: {
                List flags = g46.a;
                mr5 flagSource = (mr5) kr5.b.a.a;
                return (Boolean) mr5.b.get();
            }
            default: {
                pr5 flagSource = (pr5) nr5.b.a.a;
                // Kind 6 and any kind outside 0 to 5 reach this branch; the unboxed boolean is
                // boxed again with new Boolean.
                boolean booleanValue = (Boolean) pr5.a.get();
                return new Boolean(booleanValue);
            }
        }
    }
}
