package stub.device;

import android.security.keystore.KeyGenParameterSpec;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/**
 * Device stand-in for the phone's key store (plain stand-in, own code): the JCA providers "AndroidKeyStore"
 * (a key store holding, in memory, the RSA key pairs the app generates under an alias, each with a bare
 * certificate carrying its public key) and "AndroidKeyStoreBCWorkaround" (the RSA/ECB/PKCS1Padding cipher the
 * app uses with those keys). The keys and the cipher are the JDK's own RSA; nothing is kept past the session.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    private static final Map<String, KeyPair> PAIRS = new ConcurrentHashMap<>();

    /** Registers both providers afresh (a new session starts with an empty key store). */
    public static void install() {
        PAIRS.clear();
        for (String name : new String[] {"AndroidKeyStore", "AndroidKeyStoreBCWorkaround"}) {
            Security.removeProvider(name);
            Security.addProvider(new AndroidKeyStoreStandIn(name));
        }
    }

    private AndroidKeyStoreStandIn(String name) {
        super(name, "1.0", "device stand-in key store");
        if (name.equals("AndroidKeyStore")) {
            service("KeyStore", "AndroidKeyStore", Store::new);
            service("KeyPairGenerator", "RSA", PairGenerator::new);
        }
        service("Cipher", "RSA/ECB/PKCS1Padding", RsaCipher::new);
    }

    private void service(String type, String algorithm, Supplier<Object> make) {
        putService(new Service(this, type, algorithm, make.getClass().getName(), null, null) {
            @Override public Object newInstance(Object parameter) { return make.get(); }
        });
    }

    /** The certificate of a generated pair: only its public key is real. */
    private static final class BareCertificate extends Certificate {
        private final PublicKey key;
        BareCertificate(PublicKey key) { super("X.509"); this.key = key; }
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey k) { }
        @Override public void verify(PublicKey k, String sigProvider) { }
        @Override public String toString() { return "stand-in certificate (" + key.getAlgorithm() + ")"; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyPair p = PAIRS.get(alias);
            return p == null ? null : p.getPrivate();
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            KeyPair p = PAIRS.get(alias);
            return p == null ? null : new Certificate[] {new BareCertificate(p.getPublic())};
        }
        @Override public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            KeyPair p = PAIRS.get(alias);
            return p == null ? null : new KeyStore.PrivateKeyEntry(p.getPrivate(), engineGetCertificateChain(alias));
        }
        @Override public Date engineGetCreationDate(String alias) { return PAIRS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are only generated in the key store");
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are only generated in the key store");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are only generated in the key store");
        }
        @Override public void engineDeleteEntry(String alias) { PAIRS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(PAIRS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return PAIRS.containsKey(alias); }
        @Override public int engineSize() { return PAIRS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return PAIRS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
    }

    /** Generates an RSA pair (the spec's size, 2048 by default) and keeps it under the spec's alias. */
    public static final class PairGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int size = 2048;

        @Override public void initialize(int keysize, SecureRandom random) { size = keysize; }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) size = spec.getKeySize();
        }
        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                g.initialize(size);
                KeyPair pair = g.generateKeyPair();
                if (alias != null) PAIRS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** RSA/ECB/PKCS1Padding over the JDK's own cipher. */
    public static final class RsaCipher extends CipherSpi {
        private Cipher c;

        private Cipher cipher() {
            if (c == null) {
                try { c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE"); } catch (Exception e) { throw new IllegalStateException(e); }
            }
            return c;
        }
        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 0; }
        @Override protected int engineGetOutputSize(int inputLen) { return cipher().getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return null; }
        @Override protected AlgorithmParameters engineGetParameters() { return null; }
        @Override protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher().init(opmode, key, random);
        }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
            cipher().init(opmode, key, random);
        }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException {
            cipher().init(opmode, key, random);
        }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { return cipher().update(input, offset, len); }
        @Override protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset) throws ShortBufferException {
            return cipher().update(input, offset, len, output, outOffset);
        }
        @Override protected byte[] engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len);
        }
        @Override protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len, output, outOffset);
        }
    }
}
